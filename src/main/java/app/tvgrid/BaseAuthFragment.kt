/*
 * Fragment base class that turns product taps into a detail screen, a sport bottom sheet, a share
 * chooser or a playback request. Playback either goes to an active cast session or launches an
 * authorization activity under request code 33. onActivityResult parses the authorization reply,
 * and onResume then posts a PlaybackStarter. PlaybackState records how far that flow got, and the
 * product and the last API time survive in saved instance state. A preview dialog (request code
 * 103) and pending user notifications feed into isResumable. User notification dialogs are added
 * only while the fragment is resumed and no known dialog tag is open.
 */
package app.tvgrid

import app.base.CastBaseActivity
import app.tracking2.TrackingEvents
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.R
import app.databinding.SportBottomSheetLayoutBinding
import app.emptystate.EmptyStateFragment
import app.blocks.PromoStreamBinder
import app.notification2.UserNotificationCallback
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.dialog.VPPreviewDialogActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.android.vc2.model.toVPProduct
import com.bratebex.android.vc2.player.VPAuthorizeActivity
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import com.bratebex.networkV2.api.dto.common.VPBaseUrlLink
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.network.features.login.AuthConstants
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler
import app.injection.DialogTags
import app.injection.formatTime
import app.injection.getSportSubtitle
import app.managedevices.ManageDevicesFragment
import app.dialog3.ResizableBottomSheetDialog
import household.showDeviceVerifiedSnackbar
import app.image.loader.BindingAdapters
import app.schedule.adapter.KeytimeAdapter
import app.logging2.AppLog
import app.notification.UserNotificationFragment
import org.joda.time.format.DateTimeFormat
import org.json.JSONException
import app.executor.TrackingPayload
import product.ui.ProductPageListener
import app.schedule.ScheduleBindingEProvider
import app.schedule2.SnackbarHelper
import app.sync.BlockTracker
import app.sync.MyListManager
import com.bratebex.android.R as TranslationsR
import app.ui2.ActivityUtils
import app.ui2.setGone
import app.ui2.setInvisible
import app.ui2.setVisible
import app.util2.AppContextHolder
import app.download.RangeListener

abstract class BaseAuthFragment : EmptyStateFragment(), ProductPageListener {
    /**
     * onProductTransitionTracked proceeds only from NOT_STARTED and moves to AUTH_STARTED before
     * it launches authorization. onActivityResult moves to PLAYBACK_AUTH_COMPLETED once a reply
     * parses, and resetPlaybackState or other results bring the state back to NOT_STARTED.
     */
    var playbackState = PlaybackState.NOT_STARTED
    /**
     * Set in onProductTransitionTracked, written under "product.single.extra" in
     * onSaveInstanceState and read back from that key in onActivityCreated.
     */
    var product: VPProduct? = null
        set(product) {
            field = product
        }
    /**
     * While authorization runs, firstView is made invisible and secondView visible;
     * resetPlaybackState shows firstView again and hides secondView.
     */
    private var viewPair: ViewPair? = null
    /**
     * Overwritten by every RESULT_OK reply to request 33, with null when the reply has no data, a
     * type other than 1 or JSON that does not parse to a response.
     */
    var authorizationResponse: VPPlaybackAuthorizationResponse? = null
    /**
     * True after the preview dialog (request 103) returns RESULT_OK; while true, isResumable
     * returns false, and resetPlaybackState clears it.
     */
    private var dialogDismissed = false
    /**
     * Built on first access. onResume calls dismiss on it, so the first resume creates the dialog
     * even if no sheet was ever shown.
     */
    val bottomSheet: ResizableBottomSheetDialog by lazy { ScheduleBindingEProvider(this, 1)() as ResizableBottomSheetDialog }
    /**
     * Stays null unless the attached context implements UserNotificationCallback; isResumable then
     * treats it as having no notifications, and onPause skips retry.
     */
    private var userNotificationHost: UserNotificationCallback? = null
    /**
     * Set in onResume to whether BlockTracker.lastUpdated is newer than lastApiUpdate, for
     * subclasses to read.
     */
    protected var needsRefresh = false
    /**
     * Wall-clock milliseconds; onCreate takes it from saved state, or from the current time on a
     * fresh start, and updateLastApiTime refreshes it.
     */
    private var lastApiUpdate: Long = 0
    /**
     * True only from onResume until onPause or onSaveInstanceState; addUserNotificationFragment
     * adds nothing while it is false.
     */
    private var resumed = false
    /**
     * Replaced on every showSportSheet call, so updateReminderButton always edits the button of
     * the most recently inflated sheet.
     */
    private var remindButton: Button? = null
    /**
     * Copied from the fromOncreate argument of onProductTransitionTracked just before the
     * authorization activity starts.
     */
    var inOnCreate = false
    /**
     * Copied from the handler argument of onProductTransitionTracked at the same point as
     * inOnCreate.
     */
    var trackingHandler: TrackingHandler? = null
    /**
     * ensureStoragePermission does nothing while this is null, and it does not call its callback
     * either.
     */
    @JvmField var appContextHolder: AppContextHolder? = null

    // Only created when the current thread has a looper
    private val mainHandler: Handler? = Looper.myLooper()?.let { Handler(it) }

    /**
     * Converts the sport product and sends it down the normal playback path. customStartTime is 0
     * for play-from-start and -1 otherwise. If the conversion throws JSONException, the exception
     * is logged and nothing plays.
     */
    private fun playProduct(sportProduct: VPSportProduct, playFromStart: Boolean) {
        try {
            val vpProduct = sportProduct.toVPProduct()
            vpProduct.customStartTime = if (playFromStart) 0 else -1
            // With no views and no handler, no loading views are toggled. The trailing true is
            // stored in inOnCreate if authorization starts.
            onProductTransitionTracked(null, null, vpProduct, null, true)
        } catch (e: JSONException) {
            AppLog.logException(e)
        }
    }

    /**
     * Both selection callbacks share openProductDetails, with listBlock possibly null here.
     */
    override fun onProductSelected(
        vpProduct: VPProduct,
        listBlock: VPListBlock?
    ) {
        openProductDetails(
            vpProduct,
            listBlock
        )
    }

    override fun onProductSelectedFromList(product: VPProduct, listBlock: VPListBlock) {
        openProductDetails(product, listBlock)
    }

    /**
     * Marked final so subclasses cannot replace it; it only forwards to the inherited
     * implementation.
     */
    final override fun onProductTracked(
        product: VPProduct,
        trackingPayload: TrackingPayload?
    ) {
        super.onProductTracked(
            product,
            trackingPayload
        )
    }

    /**
     * Left empty; not final, so subclasses may supply behaviour.
     */
    override fun onProductPlay(
        vpProduct: VPProduct,
        promoStreamBinder: PromoStreamBinder
    ) {
    }

    /**
     * The localized template is filled with the title, and then a space and the universal link are
     * appended. For example, a template "Watch %s" and the title "Final" give "Watch Final
     * <link>". The chooser is titled with the product title.
     */
    override fun onProductShare(product: VPProduct) {
        val format = resources.getString(TranslationsR.string.share_action_text)
        val text = arrayOf(product.title)
        val textMsgStringBuilder = String.format(
            format,
            *text
        )
        val urlText = String.format(
            " %s",
            product.universalLink.href
        )
        val textMsgFinal = textMsgStringBuilder + urlText
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, textMsgFinal)
        share.putExtra(Intent.EXTRA_SUBJECT, "")
        share.type = "text/plain"
        requireContext().startActivity(
            Intent.createChooser(
                share,
                product.title
            )
        )
    }

    /**
     * Without a list block nothing is launched. With one, the result comes back to
     * onActivityResult under request code 103.
     */
    final override fun onProductPreview(
        product: VPProduct,
        listBlock: VPListBlock?
    ) {
        var intent: Intent? = null
        val currentActivity: FragmentActivity = requireActivity()
        if (listBlock != null) {
            intent = Intent(
                currentActivity,
                VPPreviewDialogActivity::class.java
            )
            intent.putExtra(
                "args.product",
                product
            )
            // Besides the intent extra, the product and block are also stored in static fields of
            // VPPreviewDialogActivity.
            VPPreviewDialogActivity.previewProduct = product
            VPPreviewDialogActivity.previewBlock = listBlock
        }
        if (intent != null) {
            startActivityForResult(
                intent,
                103
            )
        }
    }

    override fun onProductWatchLive(vpProduct: VPProduct) {
    }

    final override fun onProductStartFromBeginning(
        product: VPProduct,
        trackingHandler: TrackingHandler?
    ) {
        super.onProductStartFromBeginning(
            product,
            trackingHandler
        )
    }

    override fun onProductTransition(
        vpProduct: VPProduct,
        view: View,
        view1: View
    ) {
    }

    final override fun onTabSelected(position: Int) {
    }

    final override fun onPageChanged(position: Int) {
    }

    override fun onUrlOpened(url: String) {
    }

    final override fun onProductDismissed(product: VPProduct) {
    }

    /**
     * Runs only while resumed, otherwise it just logs. A notification fragment exists only when
     * the link has an href; when it does not, the later transaction is committed with nothing
     * added.
     */
    fun addUserNotificationFragment(vpBaseLink: VPBaseUrlLink?, displayedFromInbox: Boolean) {
        AppLog.warnTagged("VPBaseAuthFragment", "addUserNotificationFragment")
        if (resumed) {
            val userNotificationDialogFragment: UserNotificationFragment? =
                if (vpBaseLink?.hasHref() == true) {
                    UserNotificationFragment().apply {
                        val arguments = Bundle()
                        arguments.putParcelable(
                            "bundle.extra.url",
                            vpBaseLink
                        )
                        arguments.putBoolean(
                            "bundle.extra.is.sticky.notification",
                            displayedFromInbox
                        )
                        setArguments(arguments)
                    }
                } else {
                    null
                }
            val childFragmentManager: FragmentManager = childFragmentManager
            val dialogTags = DialogTags.dialogTags
            var tag: String
            // Any tag from DialogTags found in the child fragment manager stops the method before
            // anything is added. The notification itself goes into the activity's fragment
            // manager.
            for (index in dialogTags.indices) {
                tag = dialogTags[index]
                if (childFragmentManager.findFragmentByTag(tag) != null) {
                    AppLog.verboseTagged(
                        "VPBaseAuthFragment",
                        "Could not show the user notification message due to open dialogs"
                    )
                    return
                }
            }
            // Inbox and ordinary notifications use separate tags, so one of each can be present at
            // a time, and the lookup below keeps either kind from being added twice.
            val fragmentTag = if (displayedFromInbox) "user_inbox_notification_fragment" else "user_notification_fragment"
            val activity: FragmentActivity = requireActivity()
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            if (fragmentManager.findFragmentByTag(
                    fragmentTag
                ) == null
            ) {
                AppLog.warnTagged("VPBaseAuthFragment", "No existing VPUserNotificationFragment, adding it")
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                if (userNotificationDialogFragment != null) {
                    transaction.add(
                        userNotificationDialogFragment,
                        fragmentTag
                    )
                }
                transaction.commit()
            } else {
                AppLog.verboseTagged("VPBaseAuthFragment", "VPUserNotificationFragment already existing!")
            }
            return
        }
        AppLog.info("Trying to add UserNotificationFragment when not allowed.")
    }

    /**
     * On Android 10 (Q) and later, or when WRITE_EXTERNAL_STORAGE is already granted, the callback
     * runs at once. Otherwise the host must be a CastBaseActivity, and the callback runs when that
     * activity reports back through onRangeChanged, whose two ints are ignored. With any other
     * host activity, the callback never runs.
     */
    fun ensureStoragePermission(callBack: () -> Unit) {
        appContextHolder?.let { context ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    context.appContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                callBack()
                return@let
            }
            (activity as? CastBaseActivity)?.requestStoragePermission(object : RangeListener {
                override fun onRangeChanged(first: Int, last: Int) = callBack()
            })
        }
    }

    /**
     * True only when all three hold: playback is NOT_STARTED, the preview dialog did not close
     * with OK, and the host reports no notifications. For example, AUTH_STARTED gives false
     * whatever the other two are.
     */
    protected open fun isResumable(): Boolean {
            val playbackInit =
                if (playbackState == PlaybackState.NOT_STARTED) true else false
            (userNotificationHost?.hasNotifications() == true)
                .also {
                    AppLog.warnTagged(
                        "VPBaseAuthFragment",
                        "isResumingFromUserNotificationDialog = $it"
                    )
                }
                .let {
                    return (playbackInit && !dialogDismissed && !it)
                }
    }

    override fun onProductExpanded(vpProduct: VPProduct) {
    }

    /**
     * Does nothing unless the activity is at least started. Non-PPV sport products open the bottom
     * sheet; everything else opens VPProductActivity, using continueWatchingSeriesProduct when
     * present, together with the list block id.
     */
    private fun openProductDetails(
        product: VPProduct,
        listBlock: VPListBlock?
    ) {
        if (ActivityUtils.isAtLeastStarted(activity)) {
            if (product.isTypeSport && !product.isPPV) {
                val sportProduct = product.createSportProduct()
                sportProduct.sportLogoUrl = product.imageModel.getSportsLogoUrl()
                showSportSheet(sportProduct)
            } else {
                var productToTrackNavigation = product
                product.continueWatchingSeriesProduct?.let { productToTrackNavigation = it }
                requireActivity().startActivity(
                    VPProductActivity.IntentFactory.createIntent(
                        requireActivity(),
                        productToTrackNavigation,
                        listBlock?.id
                    )
                )
            }
        }
    }

    /**
     * Inflates a fresh layout on each call and installs it in the shared bottomSheet. The
     * formatter pattern "EEEE" is used for the weekday part of the time line.
     */
    fun showSportSheet(product: VPSportProduct) {
        val timeFormatter = DateTimeFormat.forPattern("EEEE")
        val keyTimes = product.getKeyTimes()

        val sportBottomSheetBinding = SportBottomSheetLayoutBinding
            .inflate(requireActivity().layoutInflater)

        val onClickListener = SportSheetClickListener(product)
        remindButton = sportBottomSheetBinding.sportAddReminderButton
        sportBottomSheetBinding.sportShareButton.setOnClickListener(onClickListener)
        if (!TextUtils.isEmpty(product.sportLogoUrl)) {
            sportBottomSheetBinding.sportLogo.setVisible()
            BindingAdapters.loadImage(sportBottomSheetBinding.sportLogo, product.sportLogoUrl)
        } else {
            sportBottomSheetBinding.sportLogo.setGone()
        }
        // When the event is playable now, both play buttons are shown and the reminder is hidden.
        // The play label reads as catch-up when the event is taped or not live, and as live
        // otherwise. When it is not playable, the reminder appears only if the product has user
        // data, and its label follows user.starred.
        remindButton?.let {
            if (product.isPlayableNow()) {
                sportBottomSheetBinding.sportPlayButton.setVisible()
                it.visibility = View.GONE
                sportBottomSheetBinding.sportPlayButton.setOnClickListener(onClickListener)
                sportBottomSheetBinding.sportPlayButton.setText(
                    if (product.isTaped() || !product.isLive()) TranslationsR.string.sport_schedule_catchup_indicator
                    else TranslationsR.string.watch_sports_live
                )
                sportBottomSheetBinding.sportWatchFromBeginningButton.setVisible()
                sportBottomSheetBinding.sportWatchFromBeginningButton
                    .setOnClickListener(onClickListener)
            } else {
                sportBottomSheetBinding.sportPlayButton.setGone()
                sportBottomSheetBinding.sportWatchFromBeginningButton.setGone()
                val user = product.user
                if (user != null) {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener(onClickListener)
                    updateReminderButton(user.starred)
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        // An empty list drops the top margin. More than five key times caps the height at
        // sport_keytimes_max_height, so six scroll inside the sheet while three keep the layout's
        // own height.
        if (keyTimes.isEmpty()) {
            val layoutParams = sportBottomSheetBinding.sportKeytimesRecyclerview.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
            sportBottomSheetBinding.sportKeytimesRecyclerview.layoutParams = layoutParams
        } else if (keyTimes.size > 5) {
            val layoutParams = sportBottomSheetBinding.sportKeytimesRecyclerview.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.sport_keytimes_max_height)
            sportBottomSheetBinding.sportKeytimesRecyclerview.layoutParams = layoutParams
        }
        sportBottomSheetBinding.sportKeytimesRecyclerview.setHasFixedSize(true)
        sportBottomSheetBinding.sportKeytimesRecyclerview.layoutManager =
            LinearLayoutManager(context)
        sportBottomSheetBinding.sportKeytimesRecyclerview.adapter =
            KeytimeAdapter(keyTimes, product)
        sportBottomSheetBinding.sportEventTitle.text = product.contentCode
        sportBottomSheetBinding.sportEventDescription.text = getSportSubtitle(product)
        val epgEnd = product.epgEndTime
        if (epgEnd != null) {
            val epgStart = product.epgStartTime
            if (epgStart != null) {
                // "EEEE" prints the full weekday name, for example "Saturday", followed by the two
                // formatted times. The end time is printed first.
                sportBottomSheetBinding.sportStartTime.text =
                    "${timeFormatter.print(epgEnd)} ${formatTime(epgEnd)}  -  ${formatTime(epgStart)}"
            }
        }

        // Dragging can hide the sheet only when the list is at its top, where
        // canScrollVertically(-1) is false; this keeps a scroll gesture inside the list from
        // closing the sheet.
        sportBottomSheetBinding.sportKeytimesRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                bottomSheet.behavior.setHideable(!recyclerView.canScrollVertically(-1))
            }
        })
        val clickListener = HideOnTouchListener(this)
        sportBottomSheetBinding.titleLayout.setOnTouchListener(clickListener)
        bottomSheet.setContentView(sportBottomSheetBinding.root)
        bottomSheet.show()
    }

    /**
     * true gives the remove-reminder label with a checkmark icon, and false gives the activate
     * label with the reminder icon. The icon goes in the end (right) slot. Nothing changes if no
     * sheet has been inflated yet.
     */
    private fun updateReminderButton(remind: Boolean) {
        val title = if (remind) resources.getString(TranslationsR.string.sport_remove_reminder) else resources.getString(TranslationsR.string.product_activate_reminder_action_text)
        val icon = ResourcesCompat.getDrawable(
            requireContext().resources,
            if (remind) R.drawable.ic_checkmark_white else R.drawable.ic_reminder,
            null
        )
        remindButton?.let {
            it.text = title
            it.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }
    }

    final override fun onSportsProductTracked(
        vpProduct: VPProduct,
        sportsBlockTrackingHandler: SportsBlockTrackingHandler
    ) {
        super.onSportsProductTracked(
            vpProduct,
            sportsBlockTrackingHandler
        )
    }

    /**
     * Subclasses call this after loading so the onResume comparison with BlockTracker.lastUpdated
     * measures changes made after that load.
     */
    protected fun updateLastApiTime() {
        lastApiUpdate = System.currentTimeMillis()
    }

    override fun onProductLongPressed(product: VPProduct) {
    }

    /**
     * Restores the product saved by onSaveInstanceState under the same key.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            if (it.containsKey("product.single.extra")) {
                product = savedInstanceState.getParcelable("product.single.extra")
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var vpPlaybackAuthorizationResponse: VPPlaybackAuthorizationResponse? = null
        // The result asks for the device management screen
        if (resultCode == AuthConstants.MANAGE_DEVICES_SUCCESS) {
            playbackState = PlaybackState.NOT_STARTED
            val manageDevicesFragment = ManageDevicesFragment()
            val fragmentManager = requireActivity().supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.content_frame,
                manageDevicesFragment
            ).addToBackStack(
                "ManageDevicesFragment"
            )
            fragmentTransaction.commit()
        }
        // The result reports that the device was verified
        if (resultCode == AuthConstants.TEMPORARY_CODE_SUCCESS_RESULT_CODE) {
            activity?.let {
                val view = it.findViewById<View>(android.R.id.content)
                if (view != null) {
                    showDeviceVerifiedSnackbar(requireContext(), view)
                } else {
                    AppLog.errorTagged(
                        "VPBaseAuthFragment",
                        "Unable to notify the user that the device is verified",
                        null
                    )
                }
            } ?: kotlin.run {
                AppLog.errorTagged(
                    "VPBaseAuthFragment",
                    "Unable to notify the user that the device is verified",
                    null
                )
            }
        }
        // 103 is the preview dialog started in onProductPreview.
        if (requestCode == 103) {
            AppLog.warnTagged("VPBaseAuthFragment", "onActivityResult")
            dialogDismissed = if (resultCode == Activity.RESULT_OK) true else false
        } else if (requestCode == 33) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val authorizationJson = data.getStringExtra("intent.extra.authorization.response")
                    if (data.getIntExtra("intent.extra.authorize.type", 1) == 1) {
                        vpPlaybackAuthorizationResponse =
                            VPGsonCreator.fromJsonString(
                                VPPlaybackAuthorizationResponse::class.java,
                                authorizationJson
                            ) as VPPlaybackAuthorizationResponse?
                    }
                }
                authorizationResponse = vpPlaybackAuthorizationResponse
                if (vpPlaybackAuthorizationResponse != null) {
                    playbackState = PlaybackState.PLAYBACK_AUTH_COMPLETED
                }
            }
        } else {
            // Any request code other than 103 and 33 resets the state and hands the result to the
            // superclass.
            playbackState = PlaybackState.NOT_STARTED
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserNotificationCallback) {
            userNotificationHost = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastApiUpdate = savedInstanceState?.getLong("bratebex.state.last.api.update")
            ?: System.currentTimeMillis()
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post, including a PlaybackStarter
     * queued in onResume that has not run yet.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        mainHandler?.removeCallbacksAndMessages(null)
        userNotificationHost?.retry()
    }

    /**
     * The sheet is closed on every resume, resumed is set before the refresh check, and the
     * playback start is posted so it runs after onResume returns. With no looper at construction,
     * mainHandler is null and nothing is posted.
     */
    override fun onResume() {
        super.onResume()
        bottomSheet.dismiss()
        resumed = true

        BlockTracker.lastUpdated.let {
            needsRefresh = it > lastApiUpdate
            if (playbackState == PlaybackState.PLAYBACK_AUTH_COMPLETED) {
                mainHandler?.post(PlaybackStarter(this))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Cleared here because fragment transactions committed after state is saved throw, so
        // addUserNotificationFragment must stop before that.
        resumed = false
        product?.let {
            outState.putParcelable(
                "product.single.extra",
                it
            )
        }
        outState.putLong(
            "bratebex.state.last.api.update",
            lastApiUpdate
        )
        super.onSaveInstanceState(outState)
    }

    override fun onProductTransitionTracked(
        onView: View?,
        offView: View?,
        candidate: VPProduct,
        handler: TrackingHandler?,
        fromOncreate: Boolean
    ) {
        // Calls made during authorization or playback are ignored.
        if (playbackState != PlaybackState.NOT_STARTED) return
        product = candidate
        viewPair = ViewPair(
            onView,
            offView
        )
        val vpChromecastManager = VPChromecastManager.Companion.instance

        // While a cast session is connected or connecting, the media loads remotely and
        // playbackState stays NOT_STARTED.
        if (vpChromecastManager.isConnected() || vpChromecastManager.isConnecting()) {
            vpChromecastManager.loadRemoteMedia(candidate)
        } else {
            playbackState = PlaybackState.AUTH_STARTED
            viewPair?.let {
                it.firstView?.setInvisible()
                it.secondView?.setVisible()
            }

            // The tag on onView must be a String or null; any other tag type makes this cast
            // throw.
            val origin = onView?.tag as String?
            val authorizeIntent = Intent(
                activity,
                VPAuthorizeActivity::class.java
            )
            authorizeIntent.putExtra(
                "product.single.extra",
                product
            )
            authorizeIntent.putExtra(
                "intent.extra.authorize.type",
                1
            )
            // This extra is true on every launch; the fromOncreate argument is only kept in
            // inOnCreate.
            authorizeIntent.putExtra(
                "intent.extra.authorize.in.oncreate",
                true
            )
            authorizeIntent.putExtra(
                "intent.extra.authorize.origin",
                origin
            )
            authorizeIntent.putExtra(
                "bundle.extra.created.timestamp",
                ""
            )
            authorizeIntent.putExtra(
                "intent.extra.audio.language.code",
                null as String?
            )
            inOnCreate = fromOncreate
            trackingHandler = handler
            startActivityForResult(
                authorizeIntent,
                33
            )
        }
    }

    /**
     * Returns to NOT_STARTED when playback or authorization has started, or when shouldReset is
     * true; a bare PLAYBACK_AUTH_COMPLETED stays. In every case the views are restored and
     * dialogDismissed is cleared.
     */
    fun resetPlaybackState(shouldReset: Boolean) {
        if (playbackState == PlaybackState.PLAYBACK_STARTED || playbackState == PlaybackState.AUTH_STARTED || shouldReset) {
            playbackState = PlaybackState.NOT_STARTED

            viewPair?.let {
                it.firstView?.setVisible()
                it.secondView?.setGone()
            }
        }
        viewPair?.let {
            it.firstView?.setVisible()
            it.secondView?.setGone()
        }
        dialogDismissed = false
    }

    class ViewPair(
        val firstView: View?,
        val secondView: View?
    )

    /**
     * Dispatches on the clicked view's id; the play and start-from-beginning buttons both track
     * using their current label text.
     */
    protected inner class SportSheetClickListener(private val sportProduct: VPSportProduct) :
        View.OnClickListener {

        override fun onClick(button: View) {
            if (button.id == R.id.sport_play_button) {
                playProduct(sportProduct, false)
                TrackingEvents.trackSportPlayClick(
                    sportProduct,
                    (button as Button).text as String,
                    VPTrackingUiDto.Element.LIVE_BUTTON
                )
            } else if (button.id == R.id.sport_watch_from_beginning_button) {
                playProduct(sportProduct, true)
                TrackingEvents.trackSportPlayClick(
                    sportProduct,
                    (button as Button).text as String,
                    VPTrackingUiDto.Element.START_FROM_BEGINNING_BUTTON
                )
            } else if (button.id == R.id.sport_add_reminder_button) {
                // A failed conversion is only logged; the starred flag below still flips and the
                // button, tracking and snackbar still update.
                try {
                    MyListManager.toggleMyList(
                        sportProduct.toVPProduct(),
                        false
                    )
                } catch (e: JSONException) {
                    AppLog.logException(e)
                }

                sportProduct.user?.let { user ->
                    val reminded = user.starred
                    user.starred = !reminded
                    // The label is read before the button text is switched
                    val buttonLabel = (button as Button).text.toString()
                    // The tracked action follows the state before the toggle: an unstarred product
                    // sends SET_NOTIFICATION, a starred one REMOVE_NOTIFICATION.
                    if (!reminded) {
                        TrackingEvents.trackSportActionSheetClick(
                            sportProduct,
                            buttonLabel,
                            VPTrackingUiDto.Action.SET_NOTIFICATION
                        )
                    } else {
                        TrackingEvents.trackSportActionSheetClick(
                            sportProduct,
                            buttonLabel,
                            VPTrackingUiDto.Action.REMOVE_NOTIFICATION
                        )
                    }
                    updateReminderButton(!reminded)
                    view?.rootView?.let {
                        SnackbarHelper.showActionSnackbar(
                            if (!reminded) SnackbarHelper.UserAction.SPORTS_REMINDER_SET else SnackbarHelper.UserAction.SPORTS_REMINDER_REMOVED,
                            it
                        )
                    }
                }
                if (bottomSheet.isShowing) {
                    bottomSheet.dismiss()
                }
            } else if (button.id == R.id.sport_share_button) {
                // The sheet is dismissed only when conversion and sharing did not throw.
                try {
                    onProductShare(sportProduct.toVPProduct())
                    if (bottomSheet.isShowing) {
                        bottomSheet.dismiss()
                    }
                } catch (e: JSONException) {
                    AppLog.logException(e)
                }
            }
        }
    }

    enum class PlaybackState {
        NOT_STARTED,
        AUTH_STARTED,
        PLAYBACK_AUTH_COMPLETED,
        PLAYBACK_STARTED
    }
}
