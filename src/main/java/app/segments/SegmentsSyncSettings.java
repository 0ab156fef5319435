package app.segments;

/**
 * Boxed Longs stored as given; any may be null.
 */
public final class SegmentsSyncSettings {
    public final Long syncDelay;
    public final Long targetSegmentsCount;
    public final Long targetLargeSegmentsCount;

    public SegmentsSyncSettings(final Long syncDelay, final Long targetSegmentsCn, final Long targetLargeSegmentsCn) {
        this.syncDelay = syncDelay;
        this.targetSegmentsCount = targetSegmentsCn;
        this.targetLargeSegmentsCount = targetLargeSegmentsCn;
    }
}
