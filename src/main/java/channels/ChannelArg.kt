package channels

/**
 * A change of channel in the TV guide: the channel now shown, or null when none is.
 */
data class ChannelArg(val channel: EpgChannel?)
