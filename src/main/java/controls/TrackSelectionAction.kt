package controls

import android.content.Context
import androidx.leanback.widget.Action
import com.bratebex.android.R

/**
 * The player control that opens the audio and subtitle choice.
 */
class TrackSelectionAction(context: Context) :
    Action(R.id.player_action_tracks.toLong(), context.getString(R.string.track_selection_title))
