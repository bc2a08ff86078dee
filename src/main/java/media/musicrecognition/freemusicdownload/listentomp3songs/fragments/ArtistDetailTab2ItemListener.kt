/*
 * Maps player states for one CTrack to its status in the fragment's adapter, looked up by the
 * track's id.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.fragments

import app.artist.home.ArtistTopFragment
import media.musicrecognition.freemusicdownload.listentomp3songs.model.CTrack

class ArtistDetailTab2ItemListener(fragment: ArtistTopFragment, track: CTrack) : Function1<Int, Unit> {
    private val fragment: ArtistTopFragment = fragment
    private val track: CTrack = track

    /**
     * A state other than 20 or 5 changes nothing, and a null adapter or player is skipped.
     */
    override fun invoke(state: Int) {
        if(state == 20){
            fragment.adapter?.setMusicStatusById(track.id, 0)
        }
        if(state == 5){
            fragment.adapter?.setMusicStatusById(track.id, 20)
            fragment.player?.start()
        }
    }
}
