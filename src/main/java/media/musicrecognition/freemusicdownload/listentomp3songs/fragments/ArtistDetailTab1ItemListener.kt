/*
 * Maps player states for one GItem to its status in the fragment's adapter, looked up by the
 * item's id.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.fragments

import app.artist.home.ArtistTab1Fragment
import media.musicrecognition.freemusicdownload.listentomp3songs.model.GItem

class ArtistDetailTab1ItemListener(fragment: ArtistTab1Fragment, model: GItem) : Function1<Int, Unit> {
    private val fragment: ArtistTab1Fragment = fragment
    private val model: GItem = model

    /**
     * A state other than 20 or 5 changes nothing, and a null adapter or player is skipped.
     */
    override fun invoke(state: Int) {
        if(state == 20){
            fragment.adapter?.setMusicStatusById(model.id, 0)
        }
        if(state == 5){
            fragment.adapter?.setMusicStatusById(model.id, 20)
            fragment.player?.start()
        }
    }
}
