package timewindow;

/**
 * The intro window kept for the current stream (the full skip window).
 */
public final class FullWindow implements TimeWindow {
    private final int startTime;
    private final int endTime;
    private final int duration;

    public FullWindow(int startTime, int endTime, int duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public int getStartTime() {
        return startTime;
    }

    @Override
    public int getEndTime() {
        return endTime;
    }

    @Override
    public int getDuration() {
        return duration;
    }
}
