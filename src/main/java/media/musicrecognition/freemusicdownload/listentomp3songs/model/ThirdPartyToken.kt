/*
 * Serializable holder for a token with its type and lifetime, a host URL and two access/secret key
 * pairs; any unset field stays empty or zero.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

class ThirdPartyToken : Serializable {
    var access_token: String = ""
    var token_type: String = ""
    var expires_in:Long = 0L
    var acr_host_url:String = ""
    var acr_access_key: String = ""
    var acr_secret_key: String = ""
    var acr_hum_access_key :String = ""
    var acr_hum_secret_key :String = ""

}
