package app.ui.clicks;

import android.view.MotionEvent;
import android.view.View;


/**
 * The Scale touch listener
 *
 * @param view     the view to scale
 * @param scale    scale value
 * @param duration ms
 * @param callback click callback
 */
public final class ScaleTouchListener implements View.OnTouchListener {
    public final View view;
    public final float scale;
    public final long duration;
    public final ClickCallback callback;

    /**
     * Every event is consumed, so the view's own click handling never runs. The callback stands in
     * for the click.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View target = view;
        float scale = this.scale;
        long duration = this.duration;
        ClickCallback callback = this.callback;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.animate().scaleX(scale).scaleY(scale).setDuration(duration).start();
                break;
            case MotionEvent.ACTION_MOVE:
                //Nothing
                break;
            case MotionEvent.ACTION_UP:
                callback.execute();
            // A cancelled press, such as one the parent takes over, only scales back: no click.
            case MotionEvent.ACTION_CANCEL:
                // Returns to full size over the same duration as the press-down shrink.
                target.animate().scaleX(1.0F).scaleY(1.0F).setDuration(duration).start();
                break;
        }
        return true;
    }

    /**
     * The Scale touch listener
     *
     * @param view     the view to scale
     * @param scale    scale value
     * @param duration ms
     * @param callback click callback
     */
    public ScaleTouchListener(View view, float scale, long duration, ClickCallback callback) {
        this.view = view;
        this.scale = scale;
        this.duration = duration;
        this.callback = callback;
    }
}
