package app.ui.bindings

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.pagecache.SectionManager
import app.resources2.StringResources
import com.bratebex.android.R

/**
 * The request-state views of a screen (empty, failed, loading and the offline buttons) and the
 * content they stand in for. The views are set by whoever builds it.
 */
class StateView() {
    lateinit var emptyLayout: View
    lateinit var emptyTitle: TextView
    lateinit var emptyDetails: TextView
    lateinit var failedLayout: View
    lateinit var failedTitle: TextView
    lateinit var failedDetails: TextView
    lateinit var loadingLayout: View
    lateinit var openDownloadsButton: Button
    lateinit var openSettingsButton: Button
    var contentView: View? = null
    var sectionManager: SectionManager? = null

    /**
     * Looks the views up under [root] (layout request_state), writes the state texts in the
     * screen's [textColor] and sends the buttons' clicks to [listener], which tells them apart by
     * id.
     */
    constructor(root: View, listener: View.OnClickListener, @ColorRes textColor: Int) : this() {
        emptyLayout = root.findViewById(R.id.include_request_empty)
        emptyTitle = root.findViewById(R.id.request_empty_title_tv)
        emptyDetails = root.findViewById(R.id.request_empty_details_tv)
        failedLayout = root.findViewById(R.id.request_failed_main_layout)
        failedTitle = root.findViewById(R.id.request_failed_title_tv)
        failedDetails = root.findViewById(R.id.request_failed_details_tv)
        loadingLayout = root.findViewById(R.id.request_loading_main_layout)
        openDownloadsButton = root.findViewById(R.id.request_open_downloads_button)
        openSettingsButton = root.findViewById(R.id.request_open_settings_button)
        root.findViewById<View>(R.id.request_failed_reload_button).setOnClickListener(listener)
        openDownloadsButton.setOnClickListener(listener)
        openSettingsButton.setOnClickListener(listener)
        val color = ContextCompat.getColor(root.context, textColor)
        listOf(emptyTitle, emptyDetails, failedTitle, failedDetails).forEach { it.setTextColor(color) }
    }

    /** Hides every state layout and both offline buttons. */
    fun hide() {
        emptyLayout.visibility = View.GONE
        failedLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        openDownloadsButton.visibility = View.GONE
        openSettingsButton.visibility = View.GONE
    }

    /** The content is shown only while none of the state layouts is. */
    fun update() {
        val stateShown = emptyLayout.visibility == View.VISIBLE ||
            failedLayout.visibility == View.VISIBLE ||
            loadingLayout.visibility == View.VISIBLE
        contentView?.visibility = if (stateShown) View.GONE else View.VISIBLE
    }

    /** Shows the failed layout with the general error title and the try-again message. */
    fun showNetworkProblemLayout(fragment: Fragment) {
        failedTitle.text = fragment.getString(StringResources.general_error_message_title)
        failedDetails.text = fragment.getString(StringResources.general_tryagain_message)
        failedLayout.visibility = View.VISIBLE
        update()
    }
}
