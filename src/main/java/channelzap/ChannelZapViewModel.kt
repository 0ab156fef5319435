package channelzap

import androidx.lifecycle.ViewModel
import channels.ChannelZapArg

/**
 * The channel zapping shared by the TV screens around the player: the last zap made, cleared when a
 * player goes so the next one starts fresh.
 */
class ChannelZapViewModel : ViewModel() {

    var lastZap: ChannelZapArg? = null

    fun reset() {
        lastZap = null
    }
}
