/*
 * A click listener that closes the music playback screen by finishing the activity passed to its
 * constructor, which it holds for as long as it lives.
 */
package app.artist.pager;

import android.view.View;

import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.MusicPlaybackActivity;

public final class MusicPlaybackCloseListener implements View.OnClickListener {
    public final MusicPlaybackActivity activity;

    @Override
    public final void onClick(View view) {
        MusicPlaybackActivity musicPlaybackActivity = this.activity;
        musicPlaybackActivity.finish();
    }

    public MusicPlaybackCloseListener(MusicPlaybackActivity musicPlaybackActivity) {
        this.activity = musicPlaybackActivity;
    }
}
