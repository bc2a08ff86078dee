/*
 * Groups singer, song and song-list results into one object whose three parts are all non-null.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class SearchModel(
    val singerData: SingerData,
    val songData: SongData,
    val songListsData: SongListsData
)
