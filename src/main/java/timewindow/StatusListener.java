package timewindow;

/**
 * Receives the rebuilt skip windows whenever they no longer match their sources.
 */
public interface StatusListener {
    void onStatus(WindowPair windows);
}
