/*
 * Glide helpers that skip loading when the context is a finishing or destroyed activity; blurImage
 * shrinks the image before blurring it.
 */
package app.image.glide

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import app.glide.blur.BlurTransformation
import com.bumptech.glide.Glide
import media.musicrecognition.freemusicdownload.listentomp3songs.R

object GlideImageLoader {

    /**
     * Glide throws for a finishing or destroyed activity, so such a context is not valid.
     */
    @JvmStatic
    fun isValidContext(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isDestroyed || context.isFinishing))

    /**
     * The same drawable serves as placeholder and error image, so a failed or null url leaves it
     * showing; it defaults to album_placeholder.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context, url: String?, imageView: ImageView, placeholder: Int = R.drawable.album_placeholder) {
        if (!isValidContext(context)) return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /**
     * Loads [model] (a URL or a drawable id) at [sampling] of the view's size, blurred by [radius].
     */
    @JvmStatic
    fun blurImage(context: Context, model: Any?, imageView: ImageView, radius: Float, sampling: Float) {
        if (!isValidContext(context)) return
        // Glide requires sizeMultiplier between 0 and 1. For example, 0.25 on a 400 px wide view
        // decodes at 100 px before the blur runs.
        Glide.with(context).load(model).sizeMultiplier(sampling).transform(BlurTransformation(radius)).into(imageView)
    }
}
