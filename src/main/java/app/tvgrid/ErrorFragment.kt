/*
 * Shows a full-screen page for a failed, offline, empty or brute-force-blocked load, with a
 * toolbar and buttons that hand reload, downloads and settings actions to the host activity.
 * onAttach takes the host as the callback. onCreateView reads the title, message and load state
 * from the arguments, sets up the toolbar and hides every section. onResume then shows the section
 * that fits the load state and fills in default texts for any that were not supplied. onStart
 * reports whatever title and message are known at that point to the error tracker.
 */
package app.tvgrid

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.logging2.AppLog
import app.pagecache.SectionManager
import com.bratebex.android.R
import com.bratebex.android.R as StringsR
import app.store.ConsumptionMode
import app.tracking2.ErrorTracker
import app.ui2.applySystemWindowMargins
import app.util2.LoadState
import com.bratebex.tracking.dto.VPTrackingErrorDto

class ErrorFragment : Fragment(), View.OnClickListener {
    private lateinit var requestEmptyLayout: View
    private lateinit var requestEmptyTitleTextView: TextView
    private lateinit var requestEmptyMessageTextView: TextView
    private lateinit var myListEmptyImageView: ImageView
    private lateinit var requestFailedLayout: View
    private lateinit var requestFailedTitleTextView: TextView
    private lateinit var requestFailedMessageTextView: TextView
    private lateinit var requestFailedDownloadsButton: Button
    private lateinit var requestFailedSettingsButton: Button
    private lateinit var logoImageView: ImageView

    /**
     * Set in onAttach only when the host activity implements ErrorCallback; all three button
     * clicks call it.
     */
    private lateinit var callback: ErrorCallback

    /**
     * emptyMessage and emptyTitle come from string resource ids in the arguments, and each path
     * fills in its own default only while they are still null. They are shared by both the failed
     * and the empty layouts and by the tracking event.
     */
    private var emptyMessage: String? = null
    private var emptyTitle: String? = null
    private var toolbarTitle: String? = null

    /**
     * Read from the "args.status.code" argument in onCreateView and decides in onResume which
     * layout is shown.
     */
    private lateinit var uiStatus: LoadState

    interface ErrorCallback {
        fun onReload()
        fun onOpenDownloads()
        fun onOpenSettings()
    }

    private fun showFailedButtons() {
        requestFailedDownloadsButton.visibility = View.VISIBLE
        requestFailedSettingsButton.visibility = View.VISIBLE
    }

    /**
     * Fills the empty-result layout, using the no-videos strings for any title or message that is
     * still missing, and then makes the layout visible.
     */
    private fun showEmptyState() {
        if (emptyTitle == null) {
            emptyTitle = getString(StringsR.string.no_videos_layout_title)
        }
        if (emptyMessage == null) {
            emptyMessage = getString(StringsR.string.no_videos_layout_message)
        }
        requestEmptyTitleTextView.text = emptyTitle
        requestEmptyMessageTextView.text = emptyMessage

        // When the purchased section is active and consumption mode is on, the message is replaced
        // with the consumption-mode dialog body. The word "Android" is placed into that format
        // string, and emptyMessage itself is left unchanged.
        if (SectionManager.sectionById("com.bratebex.section.purchased")?.isActive == true
                && ConsumptionMode.consumptionMode == true
        ) {
            requestEmptyMessageTextView.text =
                    String.format(getString(StringsR.string.consumption_mode_dialog_body), "Android")
        }

        // The my-list image is shown only when the title matches the nothing-added-to-my-list
        // string.
        if (emptyTitle == getString(StringsR.string.nothing_added_to_my_list_title)) {
            myListEmptyImageView.visibility = View.VISIBLE
        } else {
            myListEmptyImageView.visibility = View.GONE
        }
        requestEmptyLayout.visibility = View.VISIBLE
    }

    /**
     * If the cast fails, the exception is logged rather than thrown, and callback stays
     * unassigned.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as ErrorCallback
        } catch (e: ClassCastException) {
            AppLog.logThrowable(ClassCastException("$context must implement ErrorFragmentCallback"))
        }
    }

    /**
     * Only the reload, downloads and settings button ids are handled; any other view id does
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.request_failed_reload_button -> callback.onReload()
            R.id.request_open_downloads_button -> callback.onOpenDownloads()
            R.id.request_open_settings_button -> callback.onOpenSettings()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_error, container, false)
        val toolbar = view.findViewById(R.id.toolbar) as Toolbar
        val toolbarTitleTextView = view.findViewById(R.id.toolbar_title) as TextView?
        logoImageView = view.findViewById(R.id.toolbar_logo)
        logoImageView.setImageResource(R.drawable.logo_toolbar)
        val parentActivity = activity as AppCompatActivity?
        val arguments = this.arguments
        // Zero means no string resource was passed, so the matching text stays null and a default
        // is chosen later in onResume.
        var errorMessage = 0
        var errorTitle = 0
        if (arguments != null) {
            toolbarTitle = arguments.getString("args.toolbar.title")
            errorTitle =
                    arguments.getInt("args.message.title")
            errorMessage =
                    arguments.getInt("args.message.text")
            uiStatus =
                    arguments.getSerializable("args.status.code") as LoadState
        }
        if (errorTitle != 0) {
            emptyTitle = getString(errorTitle)
        }
        if (errorMessage != 0) {
            emptyMessage = getString(errorMessage)
        }
        // A non-empty toolbar title replaces the logo with text. When the page is the empty
        // my-list page, that title is swapped for the add-to-my-list string.
        if (!TextUtils.isEmpty(toolbarTitle)) {
            if (parentActivity != null
                    && emptyTitle == parentActivity.getString(StringsR.string.nothing_added_to_my_list_title)) {
                toolbarTitle = parentActivity.getString(StringsR.string.product_view_add_to_my_list)
            }
            toolbarTitleTextView!!.text = toolbarTitle
            toolbarTitleTextView.visibility = View.VISIBLE
            logoImageView.visibility = View.GONE
        } else {
            toolbarTitleTextView!!.visibility = View.GONE
            logoImageView.visibility = View.VISIBLE
        }
        // The toolbar becomes the activity's action bar with a blank title, so only the custom
        // title view or the logo is seen. Up navigation is turned on only while sections exist.
        parentActivity?.setSupportActionBar(toolbar)
        val actionBar = parentActivity?.supportActionBar
        if (actionBar != null) {
            actionBar.title = ""

            if (SectionManager.hasSections()) {
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }

        requestEmptyLayout = view.findViewById(R.id.include_request_empty)
        requestEmptyTitleTextView = view.findViewById(R.id.request_empty_title_tv)
        myListEmptyImageView = view.findViewById(R.id.empty_my_list_iv)
        requestEmptyMessageTextView = view.findViewById(R.id.request_empty_details_tv)
        requestFailedLayout = view.findViewById(R.id.request_failed_main_layout)
        requestFailedTitleTextView = view.findViewById(R.id.request_failed_title_tv)
        requestFailedMessageTextView = view.findViewById(R.id.request_failed_details_tv)
        val requestFailedReloadButton: Button = view.findViewById(R.id.request_failed_reload_button) as Button
        requestFailedReloadButton.setOnClickListener(this)
        requestFailedDownloadsButton =
                view.findViewById(R.id.request_open_downloads_button)
        requestFailedDownloadsButton.setOnClickListener(this)
        requestFailedSettingsButton =
                view.findViewById(R.id.request_open_settings_button)
        requestFailedSettingsButton.setOnClickListener(this)

        // Every section starts hidden, and onResume shows the right one, so a fragment that never
        // resumes shows no error content.
        requestEmptyLayout.visibility = View.GONE
        requestFailedLayout.visibility = View.GONE
        requestFailedDownloadsButton.visibility = View.GONE
        requestFailedSettingsButton.visibility = View.GONE

        view.applySystemWindowMargins()

        return view
    }

    override fun onResume() {
        super.onResume()
        // Any other load state leaves all sections hidden.
        when (uiStatus) {
            LoadState.FAILED -> {
                if (emptyTitle == null) {
                    emptyTitle = getString(StringsR.string.general_error_message_title)
                }

                if (emptyMessage == null) {
                    emptyMessage = getString(StringsR.string.general_tryagain_message)
                }

                // The downloads and settings buttons are added only when no sections exist. The
                // reload button belongs to the failed layout and is always shown with it.
                if (!SectionManager.hasSections()) {
                    showFailedButtons()
                }

                requestFailedTitleTextView.text = emptyTitle
                requestFailedMessageTextView.text = emptyMessage
                requestFailedLayout.visibility = View.VISIBLE
            }
            // Offline takes no default strings, so the texts are whatever the arguments supplied.
            LoadState.OFFLINE -> {
                showFailedButtons()
                requestFailedTitleTextView.text = emptyTitle
                requestFailedMessageTextView.text = emptyMessage
                requestFailedLayout.visibility = View.VISIBLE
            }
            LoadState.EMPTY_RESPONSE -> showEmptyState()
            // Shows the failed layout with the brute-force texts and then also calls
            // showEmptyState. Because emptyTitle and emptyMessage are no longer null by then, the
            // empty layout shows the same title and message.
            LoadState.BRUTE_FORCE_BLOCKED -> {
                if (emptyTitle == null) {
                    emptyTitle = getString(StringsR.string.login_failed_bruteforce_protected_title)
                }
                if (emptyMessage == null) {
                    emptyMessage = getString(StringsR.string.login_failed_bruteforce_protected_message)
                }
                if (!SectionManager.hasSections()) {
                    showFailedButtons()
                }
                requestFailedTitleTextView.text = emptyTitle
                requestFailedMessageTextView.text = emptyMessage
                requestFailedLayout.visibility = View.VISIBLE
                showEmptyState()
            }
            else -> {}
        }
    }

    /**
     * onStart runs before onResume, so on the first start the event carries only the texts from
     * the arguments, since the defaults are filled in later. A null title is sent as an empty
     * string.
     */
    override fun onStart() {
        super.onStart()
        ErrorTracker.sendErrorEvent(
                emptyTitle.orEmpty(),
                listOf(VPTrackingErrorDto.ErrorDisplayType.PAGE.type),
                VPTrackingErrorDto.ErrorIdType.GENERIC_ERROR_ID_UNKNOWN.type,
                emptyMessage,
                listOf(VPTrackingErrorDto.ErrorServiceType.FRAGMENT.type)
        )
    }
}
