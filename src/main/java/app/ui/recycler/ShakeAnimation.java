/*
 * Rotation animation that rocks a view back and forth around its centre. It is offered as a lazily
 * created shared instance, which stop cancels and discards so that the next getInstance builds a
 * fresh one.
 */
package app.ui.recycler;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ShakeAnimation extends Animation {
    public int pivotX;
    public int pivotY;
    public static ShakeAnimation shakeAnimation = null;

    public ShakeAnimation() {
    }

    public static ShakeAnimation getInstance() {
        if (shakeAnimation == null) {
            shakeAnimation = new ShakeAnimation();
        }
        return shakeAnimation;
    }

    public void stop() {
        ShakeAnimation current = shakeAnimation;
        if (current != null) {
            current.cancel();
            shakeAnimation = null;
        }
    }

    // Swings up to 15 degrees each way around the centre, one full cycle per run
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: an interpolated time of 0.25 gives 15 degrees and 0.75 gives -15, while 0, 0.5
        // and 1 give 0.
        float mDegrees = (float)(15 * Math.sin(interpolatedTime * Math.PI * 2));
        Matrix matrix = t.getMatrix();
        // The fields hold the full size and are halved here with integer division, so a width of
        // 101 pivots at 50.
        matrix.setRotate(mDegrees, (float)(this.pivotX / 2), (float)(this.pivotY / 2));
        super.applyTransformation(interpolatedTime, t);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        this.pivotX = width;
        this.pivotY = height;
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
