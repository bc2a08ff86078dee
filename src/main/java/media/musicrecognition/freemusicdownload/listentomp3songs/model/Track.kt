/*
 * Serializable track with an id and a name, compared by value.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

import java.io.Serializable

data class Track(
	val id:String,
	val name:String
):Serializable
