/*
 * Receives each tick value of a timer stream, as forwarded by TimerObserver.
 */
package app.image.glide;

public interface TimerTickListener {

    void onTick(long time);
}
