package app.di.fragment

/**
 * What the streaming-quality screen shows: the stored choice of the kind the fragment was opened
 * for, or null when the kind argument is missing.
 */
data class StreamingQualityState(val selection: BitrateSelection?)
