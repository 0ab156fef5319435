package channels

import com.bratebex.android.features.tv.models.PlayableProgram

/**
 * A zap in the TV guide: the program to play, or null when the zap landed on none.
 */
data class ChannelZapArg(val program: PlayableProgram?)
