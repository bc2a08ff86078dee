package media.gc.arch.mvp;

/**
 * A screen that shows a presenter's results; its requests end with its lifecycle.
 */
public interface IView {
}
