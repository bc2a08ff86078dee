package media.musicrecognition.freemusicdownload.listentomp3songs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws concentric ripples from the center. Each ripple grows from initialRadius to maxRadius and
 * fades out over duration.
 */
public class WaveView extends View {

    /**
     * Wave animation interval, default is 500ms
     */
    public int speed = 500;
    /**
     * Wave animation duration, default is 2000ms
     */
    public long duration = 2000;
    /**
     * Wave initialization radius, default value is 0
     */
    public float initialRadius;
    /**
     * The maximum radius of the wave. By default it is derived from the view size and maxRadiusRate.
     */
    public float maxRadius;
    /**
     * Maximum radius ratio. The default value is 0.85. The maxRadius property has a higher priority than this property.
     */
    public float maxRadiusRate = 0.85f;
    /**
     * Whether the maximum radius is fixed, that is, whether it has been set through the maxRadius property.
     */
    public boolean maxRadiusFixed;

    public boolean running;
    /**
     * The time the latest ripple was spawned
     */
    public long lastRippleTime;

    /**
     * A collection of ripples
     */
    public List<Ripple> ripples = new ArrayList<>();
    /**
     * Processor for generating ripples
     */
    public Runnable spawnTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long now = System.currentTimeMillis();
                // Prevents any extra posted run from spawning ripples more often than once per
                // speed ms.
                if (now - lastRippleTime >= speed) {
                    Ripple ripple = new Ripple();
                    ripples.add(ripple);
                    invalidate();
                    lastRippleTime = now;
                }
                // Reschedules itself every speed ms, and stops once running is false.
                postDelayed(spawnTask, speed);
            }
        }
    };
    /**
     * Interpolator for ripple animation
     */
    public Interpolator interpolator;
    /**
     * Brush for drawing ripples
     */
    public Paint paint;

    public WaveView(Context context) {
        super(context);
        interpolator = new LinearInterpolator();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new LinearInterpolator();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {

        Iterator<Ripple> iterator = ripples.iterator();
        while (iterator.hasNext()) {
            Ripple spreadRipple = iterator.next();
            float radius = spreadRipple.getCurrentRadius();
            // Ripples older than duration are removed while iterating. Removal must go through the
            // iterator to avoid ConcurrentModificationException.
            if (System.currentTimeMillis() - spreadRipple.startTime < duration) {
                // Alpha falls from 255 at initialRadius to 0 at maxRadius. maxRadius must exceed
                // initialRadius, or the ratio is not finite.
                paint.setAlpha((int) (255 - interpolator.getInterpolation((spreadRipple.getCurrentRadius() - initialRadius) / (maxRadius - initialRadius)) * 255));
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        // Redraws every 10 ms while any ripple is alive, and stops once the list is empty.
        if (ripples.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        if (!maxRadiusFixed) {
            // Example: a 300x200 view with rate 0.85 gives 200 * 0.85 / 1.5 = 113.3 px.
            maxRadius = Math.min(w, h) * maxRadiusRate / 1.5f;
        }
    }

    /**
     * Wave animation interval, default is 500ms
     *
     * @param speed speed time
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Wave animation duration, default is 2000ms
     *
     * @param duration in milliseconds
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Ripple initialization radius, default value is 0
     *
     * @param initialRadius 初始化半径
     */
    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    /**
     * Ripple interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator(); // If the passed in parameter is empty, use the default linear interpolator
        }
    }

    /**
     * Ripple color, default 0xff000000
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Paint style, stroke/fill
     */
    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * fixed maximum radius
     */
    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        // Once fixed, later size changes no longer recompute maxRadius.
        maxRadiusFixed = true;
    }

    /**
     * Maximum radius scale, the default is 0.85
     */
    public void setMaxRadiusRate(float rate) {
        // Used only at the next onSizeChanged, and ignored after setMaxRadius.
        this.maxRadiusRate = rate;
    }

    /**
     * A single ripple
     */
    public class Ripple {

        public long startTime = System.currentTimeMillis();

        public float getCurrentRadius() {
            // Reads duration, maxRadius and interpolator live, so changing them affects ripples
            // already on screen. With the linear default, 0 to 100 px over 2000 ms gives 50 px at
            // 1000 ms.
            return initialRadius + interpolator.getInterpolation((System.currentTimeMillis() - startTime) * 1.0f / duration) * (maxRadius - initialRadius);
        }
    }
}
