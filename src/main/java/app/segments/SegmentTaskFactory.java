/*
 * Creates tasks that add or remove a set of segment names at a change number, separately for
 * regular and large segments.
 */
package app.segments;

import java.util.Set;

public interface SegmentTaskFactory {

    SegmentsUpdateTask createLargeSegmentsUpdateTask(final boolean add, final Set<String> segmentNames, final Long changeNumber);

    SegmentsUpdateTask createSegmentsUpdateTask(final boolean add, final Set<String> segmentNames, final Long changeNumber);
}
