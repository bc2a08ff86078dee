/*
 * Serializable wrapper around a single vid string, compared by value.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Youtube(
	val vid:String
):Serializable{
}
