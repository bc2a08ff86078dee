package app.util.state;

/**
 * The recognizer state shared across the app: how many of its activities are started; 0 is idle.
 */
public final class RecognizerSharedState {
    private static final RecognizerSharedState INSTANCE = new RecognizerSharedState();

    public int state;

    public static RecognizerSharedState getInstance() {
        return INSTANCE;
    }
}
