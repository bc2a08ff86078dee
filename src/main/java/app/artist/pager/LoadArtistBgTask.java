/*
 * Loads the artist's header background with Glide. It takes the URL of the first image in the
 * detail model, if there is one. It starts the load only while the activity is neither destroyed
 * nor finishing, because Glide refuses to start a request for a destroyed activity.
 */
package app.artist.pager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;


import media.musicrecognition.freemusicdownload.listentomp3songs.R;
import media.musicrecognition.freemusicdownload.listentomp3songs.activitys.ArtistDetailActivity;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.ArtistsDetailModel;
import media.musicrecognition.freemusicdownload.listentomp3songs.model.Images;

public final class LoadArtistBgTask implements Runnable {
    public final ArtistDetailActivity activity;
    public final ArtistsDetailModel model;

    @Override
    public final void run() {
        final ArtistDetailActivity activity = this.activity;
        final ArtistsDetailModel model = this.model;

        // This stays null when the model, its image list or the first image is missing. Glide then
        // shows the error drawable, which is the same default background as the placeholder.
        String imageUrl = null;
        if (model != null) {
            List<Images> images = model.getImages();
            if (images != null && !images.isEmpty()) {
                Images firstImage = images.get(0);
                if (firstImage != null) {
                    imageUrl = firstImage.getUrl();
                }
            }
        }

        ImageView imageView = (ImageView) activity.findViewCached(R.id.ivArtistBg);
        boolean isAlive = false;
        // A finishing or destroyed activity skips the load entirely and leaves the view as it is.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            isAlive = true;
        }

        if (isAlive) {
            Context context = (Context) new WeakReference<>(activity).get();
            if (context != null) {
                Glide.with(context).load(imageUrl).placeholder(R.drawable.artist_bg_default).error(R.drawable.artist_bg_default).into(imageView);
            }
        }
    }

    public LoadArtistBgTask(ArtistDetailActivity activity, ArtistsDetailModel artistsDetailModel) {
        this.activity = activity;
        this.model = artistsDetailModel;
    }
}
