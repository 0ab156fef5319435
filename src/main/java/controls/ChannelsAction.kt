package controls

import android.content.Context
import androidx.leanback.widget.Action
import com.bratebex.android.R

/**
 * The player control that opens the channel guide beside a live channel.
 */
class ChannelsAction(context: Context) :
    Action(R.id.player_action_channels.toLong(), context.getString(R.string.player_channels))
