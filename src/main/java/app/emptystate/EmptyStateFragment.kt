package app.emptystate

import androidx.fragment.app.Fragment
import app.resources2.StringResources
import app.tvgrid.GridDimensions

public abstract class EmptyStateFragment : Fragment(), GridDimensions {

    /**
     * rowCount and spacing are final, so subclasses can override only columnWidth and padding.
     */
    override final val rowCount: Int get() = StringResources.general_error_message_title

    override val columnWidth: Int get()= StringResources.no_videos_layout_message

    override final val spacing: Int get() = StringResources.general_tryagain_message

    override val padding: Int get()= StringResources.no_videos_layout_title

    /** The empty state's title and message, [padding] and [columnWidth] unless a screen gives its own. */
    open fun emptyResponseTitle(): Int = padding

    open fun emptyResponseMessage(): Int = columnWidth

}
