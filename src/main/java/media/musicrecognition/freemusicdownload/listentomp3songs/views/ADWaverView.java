/*
 * Draws a text view clipped to a rounded rectangle, with a translucent white slanted band that
 * sweeps from left to right in a loop. initView sets up the paints and an ObjectAnimator that
 * drives the progress property toward 100 over 520 ms, and onDraw turns progress into the band's
 * position. When a run ends and the view is visible, the same animator starts again after 480 ms.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.recycler.WaverRedrawListener;

public class ADWaverView extends AppCompatTextView {
    public Paint wavePaint;
    public Paint backgroundPaint;
    public Path wavePath;

    public int progress = 0;
    public float waveWidth;
    public Path clipPath;

    public float radius;
    public ObjectAnimator animator = null;

    public ADWaverView(Context context) {
        super(context);
        initView();
    }


    public ADWaverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ADWaverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // The default corner radius is 38.5 dp converted to pixels, and setRadius also takes its
        // value in dp.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38.5f, getResources().getDisplayMetrics());
        clipPath = new Path();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#00000000"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        wavePath = new Path();
        wavePaint = new Paint();
        wavePaint.setColor(Color.parseColor("#FFFFFF"));
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAlpha(127);

        waveWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        animator = ObjectAnimator.ofInt(this, "progress", 100);
        animator.setDuration(520);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new WaverRedrawListener(this));


        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // A restart is posted only while the view is visible; otherwise no new run is
                // scheduled and the loop stops.
                if (getVisibility() == View.VISIBLE) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animation.start();
                        }
                    }, 480);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    public int getProgress() {
        return progress;
    }


    @Override
    public void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // Clipping before the background and the text are drawn keeps everything, the band
        // included, inside the rounded corners.
        canvas.clipPath(clipPath);
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

        super.onDraw(canvas);

        int left = progress;
        int top = 0;
        int right = getWidth();

        // Progress 0 to 100 maps across the width plus two band widths, so the band starts and
        // ends outside the view. Example: a width of 300 px and a waveWidth of 200 px give 7 px
        // per step. At 0 the band spans -400 to 0. At 100 its top edge lies at 500 to 700 and its
        // bottom edge at 300 to 500, both past the right side.
        float progressLen = (right + waveWidth * 2) / 100 * left;

        wavePath.reset();
        wavePath.moveTo(progressLen - waveWidth, top);
        wavePath.lineTo(progressLen - 2 * waveWidth, getHeight());
        wavePath.lineTo(progressLen - waveWidth, getHeight());
        wavePath.lineTo(progressLen, top);

        canvas.drawPath(wavePath, wavePaint);
    }


    @Keep
    public void setProgress(int progress) {
        this.progress = progress;
    }


    public void setRadius(float radius) {
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
    }
}
