/*
 * Lets the user drag the floating overlay view by moving its window with the finger, while still
 * letting a tap through as a click. A press records the start point in the service and resets the
 * drag flag. Each move shifts the window's layout params by how far the finger went since the
 * previous event, then pushes them to the window manager. A release decides whether a drag
 * happened. The service's floatingParams, dragged flag and touch-down coordinates are shared
 * across events, so the code relies on events arriving in the usual down, move, up order.
 */
package app.floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

import media.musicrecognition.freemusicdownload.listentomp3songs.services.MusicRecognitionServices;

public final class FloatingTouchListener implements View.OnTouchListener {
    public final MusicRecognitionServices service;
    public FloatingTouchListener(MusicRecognitionServices musicRecognitionServices) {
        this.service = musicRecognitionServices;
    }

    // Dragging the floating view moves its overlay window; returns whether the touch was a drag.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the view's normal touch handling run, so a press, or a release at
        // the press point, can still end in a click; returning true after a drag consumes the
        // event.
        boolean moved = true;
        boolean handled = false;
        MusicRecognitionServices service = this.service;
        // Without overlay params there is nothing to move, so the event is passed on unhandled.
        if (service.floatingParams != null) {
            OverlayLayoutParams overlayLayoutParams = service.floatingParams;
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                service.dragged = false;
                // Raw screen coordinates are rounded to whole pixels by formatting them with no
                // decimals and parsing the text, so 123.6 becomes "124" and then 124; if parsing
                // fails, the coordinate falls back to 0.
                Float rawX = motionEvent.getRawX();
                int x = 0;
                if (rawX != null) {
                    try {
                        String format = String.format("%.0f", Arrays.copyOf(new Object[]{rawX}, 1));
                        x = Integer.parseInt(format);
                    } catch (Exception e) {
                        x = 0;
                    }
                }
                // Stores the press point as the baseline that the first move measures its offset
                // from.
                overlayLayoutParams.x = x;
                Float rawY = motionEvent.getRawY();
                int y = 0;
                if (rawY != null) {
                    try {
                        String format = String.format("%.0f", Arrays.copyOf(new Object[]{rawY}, 1));
                        y = Integer.parseInt(format);
                    } catch (Exception e) {
                    }
                }
                overlayLayoutParams.y = y;
                service.touchDownX = motionEvent.getRawX();
                service.touchDownY = motionEvent.getRawY();
            } else if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    // Any other action, such as a cancel, is treated as a click.
                    view.performClick();
                } else {
                    service.dragged = true;
                    Float rawX = motionEvent.getRawX();
                    int newX = 0;
                    if (rawX != null) {
                        try {
                            String format = String.format("%.0f", Arrays.copyOf(new Object[]{rawX}, 1));
                            newX = Integer.parseInt(format);
                        } catch (Exception e) {
                            newX = 0;
                        }
                    }
                    Float rawY = motionEvent.getRawY();
                    int newY = 0;
                    if (rawY != null) {
                        try {
                            String format = String.format("%.0f", Arrays.copyOf(new Object[]{rawY}, 1));
                            newY = Integer.parseInt(format);
                        } catch (Exception e) {
                        }
                    }
                    // This is the same object as overlayLayoutParams, so the differences must be
                    // taken before x and y are overwritten below.
                    OverlayLayoutParams currentParams = service.floatingParams;
                    // Example: with a baseline x of 100 and the finger now at 130, dx is 30, so
                    // the window moves 30 pixels right from wherever it currently sits.
                    int dx = newX - (currentParams == null ? 0 : currentParams.x);
                    int dy = newY - (currentParams == null ? 0 : currentParams.y);
                    overlayLayoutParams.x = newX;
                    overlayLayoutParams.y = newY;
                    if ((currentParams == null ? null : currentParams.layoutParams) != null) {
                        WindowManager.LayoutParams layoutParams = currentParams == null ? null : currentParams.layoutParams;
                        layoutParams.x = (currentParams == null ? null : currentParams.layoutParams) == null ? null : Integer.valueOf(currentParams.layoutParams.x + dx);
                    }
                    if ((currentParams == null ? null : currentParams.layoutParams) != null) {
                        WindowManager.LayoutParams layoutParams = currentParams == null ? null : currentParams.layoutParams;
                        layoutParams.y = (currentParams == null ? null : currentParams.layoutParams) == null ? null : Integer.valueOf(currentParams.layoutParams.y + dy);
                    }
                    WindowManager windowManager = service.windowManager;
                    // Applies the shifted position to the attached view; this is skipped if the
                    // service has no window manager.
                    if (windowManager != null) {
                        windowManager.updateViewLayout(view, currentParams == null ? null : currentParams.layoutParams);
                    }
                }
            } else {
                // Released away from where the touch started counts as a drag
                int compareX = (motionEvent.getRawX() > service.touchDownX ? 1 : (motionEvent.getRawX() == service.touchDownX ? 0 : -1));
                service.dragged = !((compareX == 0) && (motionEvent.getRawY() == service.touchDownY));
                // Cleared so that a stale press point can't affect the next gesture.
                service.touchDownX = 0.0f;
                service.touchDownY = 0.0f;
            }
            if (!service.dragged) {
                moved = false;
            }
            handled = moved;
        }
        return handled;
    }
}
