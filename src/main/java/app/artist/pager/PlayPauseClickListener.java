/*
 * Play/pause button handler for the recognized song details page. With a preview URL and a
 * connection, the first tap creates an AudioPlayer, loads the preview and shows a spinner in place
 * of the button. Later taps start or pause playback, swap the icon and log an event. The
 * activity's isFirstStart, isPlaying and player fields carry the state between taps.
 */
package app.artist.pager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.image.glide.ConnectionLevel;
import app.player.AudioPlayer;
import app.settings.Analytics;


import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ACRDetailsActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.PlayerProgressHandler;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ACRMusicDetailsModel;

/**
 * the play pause click listener
 *
 * @param activity ACRDetailsActivity
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final ACRDetailsActivity activity;

    @Override
    public final void onClick(View it) {
        final ACRDetailsActivity activity = this.activity;

        ACRMusicDetailsModel model = activity.getMusicModel();
        // Nothing happens at all when the model or its preview URL is missing or empty.
        if (!TextUtils.isEmpty(model != null ? model.getPreview_url() : null)) {
            // Without a connection only a toast is shown, and nothing is loaded or played.
            ConnectionLevel level = ConnectionLevel.getLevel(activity);
            boolean playing = false;
            if (level == ConnectionLevel.NONE) {
                Toast.makeText(activity, activity.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
            } else if (activity.isFirstStart) {
                try {
                    ((ProgressBar) activity.findViewCached(R.id.progressBar1)).setVisibility(View.VISIBLE);
                    ((ImageView) activity.findViewCached(R.id.ivPlayPause)).setVisibility(View.GONE);
                    // The new player is stored on the activity before loading, so later taps in
                    // the toggle branch find it.
                    AudioPlayer newPlayer = activity.player = new AudioPlayer(activity);
                    ACRMusicDetailsModel current = activity.getMusicModel();
                    newPlayer.loadSource(current != null ? current.getPreview_url() : null);
                    AudioPlayer player = activity.player;
                    if (player != null) {
                        player.setStateCallback(new PlayerProgressHandler(activity));
                    }
                } catch (Exception e) {
                    // Any failure while creating or loading hides the spinner and restores the
                    // button. The flag stays true, so the next tap tries the setup again.
                    activity.isFirstStart = true;
                    ((ProgressBar) activity.findViewCached(R.id.progressBar1)).setVisibility(View.GONE);
                    ((ImageView) activity.findViewCached(R.id.ivPlayPause)).setVisibility(View.VISIBLE);
                }
            } else {
                AudioPlayer player = activity.player;
                // in state 20 the player no longer counts as playing
                if (player != null && player.state == 20) {
                    activity.isPlaying = false;
                }
                // If isPlaying was true but the player is in state 20, the flag was cleared just
                // above, so this tap starts the player again instead of pausing it.
                if (!activity.isPlaying) {
                    if (player != null) {
                        player.start();
                    }
                    ((ImageView) activity.findViewCached(R.id.ivPlayPause)).setImageResource(R.drawable.music_stop);
                    Analytics.logEvent("click_acr_details_play_music");
                    playing = true;
                } else {
                    if (player != null) {
                        player.pause();
                    }
                    ((ImageView) activity.findViewCached(R.id.ivPlayPause)).setImageResource(R.drawable.music_play);
                    Analytics.logEvent("click_acr_details_pause_music");
                }

                // Records the new state: true only after a start, false after a pause.
                activity.isPlaying = playing;
            }
        }
    }

    public PlayPauseClickListener(ACRDetailsActivity activity) {
        this.activity = activity;
    }
}
