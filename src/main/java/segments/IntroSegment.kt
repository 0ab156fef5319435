package segments

import timewindow.TimeWindow

/**
 * The intro of a stream (start, end, duration) as the playback authorization gives it.
 */
interface IntroSegment : TimeWindow
