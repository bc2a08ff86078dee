/*
 * A serializable history entry for one recognised song, with link and service ids held as strings
 * plus a creation time.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

class ACRHisModel : Serializable {
    var  hisId = 0
    var title:String=""
    var artisName:String=""
    var artistId:String=""
    var albumId:String=""
    var url:String=""
    var preview_url:String=""
    var external_urls:String=""
    var youTobeId:String=""
    var spotifyId:String=""
    var createTime:Long=0

}
