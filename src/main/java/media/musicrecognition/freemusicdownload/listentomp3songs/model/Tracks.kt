/*
 * Paged list of items; items may be null, and next/previous are untyped.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model

data class Tracks(
	val href: String,
	val items: List<Item>?,
	val limit: Int,
	val next: Any,
	val offset: Int,
	val previous: Any,
	val total: Int
)
