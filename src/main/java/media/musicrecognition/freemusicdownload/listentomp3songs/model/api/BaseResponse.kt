/*
 * Generic response envelope holding a status code, a message and an optional typed payload.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model.api

import java.io.Serializable

class BaseResponse<T> : Serializable {

    var code: Int? = null

    var msg: String? = null

    var data: T? = null

    /**
     * Only a code of exactly 1 counts as success, so a null code fails.
     */
    fun isSuccess(): Boolean {
        return code == 1
    }
}
