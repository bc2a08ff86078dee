package app.util.state;

/**
 * How many of the app's activities are started; 0 is idle.
 */
public final class StartedActivityCounter {
    private static final StartedActivityCounter INSTANCE = new StartedActivityCounter();

    public int startedCount;

    public static StartedActivityCounter getInstance() {
        return INSTANCE;
    }
}
