/*
 * Serializable song details with the same text fields as the history entry, plus isrc, but without
 * its id and time.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

class ACRMusicDetailsModel:Serializable {
    var title:String=""
    var artisName:String=""
    var artistId:String=""
    var albumId:String=""
    var url:String=""
    var preview_url:String=""
    var external_urls:String=""
    var youTobeId:String=""
    var spotifyId:String=""
    var isrc:String=""
}
