package segments

import timewindow.TimeWindow

/**
 * The recap of a stream (start, end, duration) as the playback authorization gives it.
 */
interface RecapSegment : TimeWindow
