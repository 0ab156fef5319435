package app.ui.bindings

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.pagecache.SectionManager
import app.sync.NetworkMonitor
import com.bratebex.android.R

/**
 * The request-state views of a screen (layout request_state), shown over its content: the empty
 * layout, the failed layout with its reload, open-downloads and open-settings buttons, and the
 * loading layout. The buttons report to the screen's click listener, which tells them apart by id.
 */
class StateView() {
    var emptyLayout: View? = null
    var emptyTitle: TextView? = null
    var emptyDetails: TextView? = null
    var failedLayout: View? = null
    var failedTitle: TextView? = null
    var failedDetails: TextView? = null
    var loadingLayout: View? = null
    var openDownloadsButton: Button? = null
    var openSettingsButton: Button? = null
    var contentView: View? = null
    var sectionManager: SectionManager? = null

    /** The loading layout; screens show it directly while they (re)load. */
    val loadingView: View
        get() = checkNotNull(loadingLayout) { "StateView without a loading layout" }

    /**
     * Looks the views up under [root], writes the state texts in the screen's [textColor] and
     * sends the buttons' clicks to [listener].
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
        root.findViewById<View>(R.id.request_failed_reload_button)?.setOnClickListener(listener)
        openDownloadsButton?.setOnClickListener(listener)
        openSettingsButton?.setOnClickListener(listener)
        val color = ContextCompat.getColor(root.context, textColor)
        listOf(emptyTitle, emptyDetails, failedTitle, failedDetails).forEach { it?.setTextColor(color) }
    }

    /**
     * Shows the failed layout in place of the content. Offline it tells so and offers the
     * downloads and the settings; online it shows the generic error with reload only.
     */
    fun showError(fragment: Fragment) {
        NetworkMonitor.updateConnectionState(fragment.requireContext())
        val offline = NetworkMonitor.state == NetworkMonitor.ConnectionState.OFFLINE
        failedTitle?.setText(if (offline) R.string.state_view_offline_title else R.string.state_view_error_title)
        failedDetails?.setText(if (offline) R.string.state_view_offline_message else R.string.state_view_error_message)
        val offlineButtons = if (offline) View.VISIBLE else View.GONE
        openDownloadsButton?.visibility = offlineButtons
        openSettingsButton?.visibility = offlineButtons
        loadingLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
        failedLayout?.visibility = View.VISIBLE
        contentView?.visibility = View.INVISIBLE
    }

    /** Hides the failed and empty layouts and shows the content again. */
    fun hideErrors() {
        failedLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingLayout?.visibility = View.GONE
    }
}
