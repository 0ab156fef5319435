/*
 * Carries a sync delay and target values for regular and large segments; all three are boxed Long
 * values, so each of them may be null.
 */
package app.segments;

public final class SegmentsSyncSettings {
    public final Long syncDelay;
    public final Long targetSegmentsCount;
    public final Long targetLargeSegmentsCount;

    public SegmentsSyncSettings(final Long syncDelay, final Long targetSegmentsCount, final Long targetLargeSegmentsCount) {
        this.syncDelay = syncDelay;
        this.targetSegmentsCount = targetSegmentsCount;
        this.targetLargeSegmentsCount = targetLargeSegmentsCount;
    }
}
