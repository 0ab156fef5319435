package timewindow;

/**
 * The skip windows of the current stream; either may be absent.
 */
public final class WindowPair {
    public final FullWindow fullWindow;
    public final DefaultWindow defaultWindow;

    public WindowPair(FullWindow fullWindow, DefaultWindow defaultWindow) {
        this.fullWindow = fullWindow;
        this.defaultWindow = defaultWindow;
    }
}
