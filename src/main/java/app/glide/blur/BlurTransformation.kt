/*
 * A Glide bitmap transformation that produces a blurred copy of an image. transform shrinks the
 * bitmap to 3% of its size and runs a RenderScript Gaussian blur on the small copy. It then scales
 * the result back up to the source dimensions. equals, hashCode and updateDiskCacheKey all rely on
 * one fixed ID, so Glide treats every instance as the same transformation for caching.
 */
package app.glide.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.FloatRange
import app.util.AppUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(
    @FloatRange(
        from = 0.0,
        fromInclusive = false,
        to = 25.0
    ) private val radius: Float
) : BitmapTransformation() {
    /**
     * Any two BlurTransformation instances compare equal, whatever their radius. This matches
     * hashCode and the disk cache key.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is BlurTransformation
    }

    /**
     * outWidth and outHeight are not used. The result always has the source bitmap's own width and
     * height.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (toTransform.width == 0 || toTransform.height == 0) {
            // an empty bitmap yields no blurred result
            throw NullPointerException("fastBlur(toTransform, 0.03f, radius) must not be null")
        }
        val width = toTransform.width
        val height = toTransform.height
        // Blurring a tiny copy and upscaling it spreads the blur widely and cheaply. For example,
        // a 1000x800 source becomes about 30x24 before blurring.
        val scaleFactor = 0.03f // 缩小的比例
        val matrix = Matrix()
        matrix.setScale(scaleFactor, scaleFactor)
        // Passing true enables filtering, so the shrink averages pixels instead of dropping them.
        val bitmap1 = Bitmap.createBitmap(
            toTransform,
            0,
            0,
            toTransform.width,
            toTransform.height,
            matrix,
            true
        )
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val canvas = Canvas()
        paint.colorFilter = PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
        canvas.scale(scaleFactor, scaleFactor)
        canvas.drawBitmap(bitmap1, 0f, 0f, paint)
        // The copy is mutable because outAlloc.copyTo writes the blurred pixels back into this
        // bitmap.
        val outputBitmap = bitmap1.copy(bitmap1.config, true)
        var rs: RenderScript? = null
        try {
            // A RenderScript context is created for each call. The finally block destroys it even
            // when the blur throws.
            rs = RenderScript.create(AppUtils.getApp())
            rs.messageHandler = RenderScript.RSMessageHandler()
            val inAlloc = Allocation.createFromBitmap(
                rs,
                outputBitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            val outAlloc = Allocation.createTyped(rs, inAlloc.type)
            val theIntrinsic =
                ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            theIntrinsic.setInput(inAlloc)
            theIntrinsic.setRadius(radius) // radius must be 0 < r <= 25
            // The blur reads inAlloc and writes outAlloc. The two share one type, so their sizes
            // match.
            theIntrinsic.forEach(outAlloc)
            outAlloc.copyTo(outputBitmap)
        } finally {
            rs?.destroy()
        }
        // 创建高斯模糊后的bitmap
        val outBitmap = Bitmap.createScaledBitmap(outputBitmap, width, height, true)
        // The small blurred bitmap is no longer needed once the scaled copy exists, so it is
        // recycled. Only outBitmap is returned.
        if (!outputBitmap.isRecycled) {
            outputBitmap.recycle()
        }
        return outBitmap
    }

    /**
     * The cache key uses only the fixed ID bytes, so results with different radii share cache
     * entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    companion object {
        private const val ID =
            "media.musicrecognition.freemusicdownload.listentomp3songs.third.glide.transformations.BlurBitmapTransformation"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }

}
