/*
 * Keeps a parcelable fragment model across recreation, and ties its listener and a shared
 * broadcast receiver to the resume/pause cycle. On resume, the fragment either reconnects loader
 * 1023 or starts it through loadNotifications with the model's saved bus message. onLoadFinished
 * merges new supported items into the model, clamps the polling interval, updates the
 * notifications, sets an alarm for the poll broadcast, and destroys the loader so the next request
 * starts fresh. onPause clears the listeners, unregisters the receiver, cancels polling and drops
 * handler callbacks. Page selection animates the background between a light colour and a warning
 * colour.
 */
package app.evbevia.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.decoration.PageIndicatorDecoration
import app.emptystate.EmptyStateFragment
import api.ApiResponse
import app.logging2.AppLog
import app.pageloader.AsyncPageLoader
import app.pageloader.LoaderHelper
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources3.ColorIds
import app.evbevia.EvbeViaReceiver
import app.midatec.EvbeViaCommand
import app.util2.immutableFlags
import com.bratebex.android.vc2.fragment.evbevia.bus.VPEvbeViaBusMessage
import com.bratebex.android.vc2.fragment.evbevia.model.VPEvbeViaFragmentModel
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeViaItem
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeviaResponse
import logintv.isTablet

/**
 * Shows tech notifier messages in a pager, loads them through a loader and schedules polling
 * for new ones.
 */
class EvbeViaFragment : EmptyStateFragment(),
    LoaderManager.LoaderCallbacks<ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>?>{

    /**
     * Passed to each adapter created in onStart. It only exposes this fragment.
     */
    val receiver: NotifierReceiver = NotifierReceiver()
    /**
     * A single instance is registered with both the local broadcast manager and the context, and
     * its listener is set only between onResume and onPause.
     */
    val busReceiver: EvbeViaReceiver = EvbeViaReceiver()
    lateinit var loaderHelper: LoaderHelper<LoaderManager.LoaderCallbacks<ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>?>>
    /**
     * Bound to the looper of the thread that constructs the fragment. It is shared with the
     * animation config, and onPause removes everything queued on it.
     */
    val handler = Handler()

    inner class NotifierReceiver : EvbeViaAdapter.AdapterListener {
        // @JvmField exposes the fragment as a plain field to Java callers.
        @JvmField
        val fragment: EvbeViaFragment = this@EvbeViaFragment
    }

    lateinit var adapter: EvbeViaAdapter
    lateinit var pager: ViewPager2
    lateinit var pageChangeListener: PageChangeListener
    /**
     * Later code dereferences this with !!, so it must be non-null from onCreate onward. A restore
     * whose bundle lacks the key would leave it null.
     */
    var model: VPEvbeViaFragmentModel? = null
    lateinit var presenter: AnimationConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.loaderHelper = LoaderHelper<LoaderManager.LoaderCallbacks<ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>?>>(this)
        presenter = AnimationConfig(requireContext().isTablet(), handler)

        // On recreation, the model comes back from the same key that onSaveInstanceState writes.
        model = if(null == savedInstanceState) {
            VPEvbeViaFragmentModel()
        } else {
            savedInstanceState.getParcelable<VPEvbeViaFragmentModel>("bundle.technotifiermodel")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("bundle.technotifiermodel", model)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_evbevia, container, false)

        this.pager = view.findViewById(ViewIds.pager)
        // The evbevia_background view's background must be a GradientDrawable, otherwise this cast
        // throws.
        this.pageChangeListener = PageChangeListener(view.findViewById<View>(ViewIds.evbevia_background).background as GradientDrawable)
        pager.registerOnPageChangeCallback(pageChangeListener)
        val spaceInPixels: Int = 8
        pager.addItemDecoration(PageIndicatorDecoration(spaceInPixels))

        view.visibility = View.GONE

        return view
    }

    override fun onStart() {
        super.onStart()
        // Each start creates a new adapter and replaces the old one. PageChangeListener reads the
        // adapter property on every page change, so it always sees the current one.
        this.adapter = EvbeViaAdapter(receiver)
        this.pager.adapter = adapter
    }

    /**
     * Detaches the fragment from the model, unregisters the shared receiver, cancels polling and
     * drops pending handler callbacks.
     */
    override fun onPause() {
        super.onPause()
        AppLog.infoTagged("a", "onPause()")
        // Stops model callbacks from reaching the fragment while it is paused.
        model!!.listener = null

        // Unregister receiver
        val context: Context? = getActivity()
        AppLog.infoTagged("b", "unregister receiver")
        // An unattached fragment fails loudly here instead of skipping the unregister.
        if (context == null) {
            throw IllegalArgumentException("Trying to unegister receiver with null context")
        }
        busReceiver.listener = null
        // An IllegalArgumentException from either call is logged and ignored. If the local
        // unregister throws, the context unregister is skipped.
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(busReceiver)
            context.unregisterReceiver(busReceiver)
        } catch (e: IllegalArgumentException) {
            AppLog.debugTagged("b", "We tried to unregister a receiver that was already unregistered")
        }
        EvbeViaReceiver.cancelPollCallback(getActivity())

        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Attaches the fragment to the model and registers the shared receiver.
     * Notifications are loaded unless a running loader could be reconnected.
     */
    override fun onResume() {
        super.onResume()
        AppLog.infoTagged("a", "onResume()")
        model!!.listener = this

        // Register receiver
        val context: Context? = getActivity()
        AppLog.infoTagged("b", "register receiver")
        if (context == null) {
            throw IllegalArgumentException("Trying to register receiver with illegal parameters: $context, $this")
        }
        busReceiver.listener = this
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        val filter = busReceiver.intentFilter
        // Registered in two places, matching the two unregister calls in onPause. The context
        // registration is not exported to other apps.
        broadcastManager.registerReceiver(busReceiver, filter)
        ContextCompat.registerReceiver(context, busReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // A fresh load from the model's saved message starts only when reconnectLoader returns
        // false.
        if (!loaderHelper.reconnectLoader(1023, this)) {
            loadNotifications(model!!.busMessage)
        }
    }

    /**
     * Cancels polling and loads notifications for the given bus message. A message with a new
     * url replaces the model's message and drops the current loader; the same url only updates
     * the model. A new load is started only if no loader is active.
     */
    fun loadNotifications(busMessage: VPEvbeViaBusMessage?) {
        AppLog.warnTagged("a", "loadNotifications: " + busMessage)
        val appContext = getActivity()
        EvbeViaReceiver.cancelPollCallback(appContext)

        // A null message, or one with an empty url, skips the url comparison and goes to the
        // bottom path, which still starts loader 1023 with that message if none exists.
        if (null != busMessage && !TextUtils.isEmpty(busMessage.url)) {

            if(busMessage.url == model!!.busMessage?.url){
                model!!.updateNotifications(requireContext())
            } else {
                // A different url resets the pager to the first page before the model switches
                // messages.
                this.pager.setCurrentItem(0)
                model!!.busMessage = busMessage
                // Destroying the loader makes the check below find none, so a load starts for the
                // new message. Example: model url "a", incoming "b": the loader is destroyed and
                // restarted with "b". Incoming "a" while a load runs: only updateNotifications
                // runs.
                loaderHelper.destroyLoader(1023)
            }
            if(null != loaderHelper.loaderManager.getLoader<Any>(1023)) {
                return
            }
            val loaderArgs = Bundle()
            loaderArgs.putParcelable("EXTRA_BUS_MESSAGE", busMessage)
            loaderHelper.initLoader(1023, loaderArgs, this)
            return
        }
        if(null != loaderHelper.loaderManager.getLoader<Any>(1023)) return
        val loaderArgs = Bundle()
        loaderArgs.putParcelable("EXTRA_BUS_MESSAGE", busMessage)
        loaderHelper.initLoader(1023, loaderArgs, this)

    }

    /******************************************************************************************
     *
     * Loader callbacks
     *
     ******************************************************************************************/

    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>?> {
        // 1023 is the only loader id this fragment creates, checks and destroys.
        when (id) {
            1023 -> {
                // args!! throws if no bundle is given. loadNotifications always supplies one,
                // though the message inside may be null.
                val options = args!!.getParcelable<VPEvbeViaBusMessage>("EXTRA_BUS_MESSAGE")
                return AsyncPageLoader(
                    requireActivity(),
                    EvbeViaCommand(requireActivity(), options)
                )
            }
            else -> throw IllegalArgumentException("Unexpected loader id: $id")
        }
    }

    override fun onLoadFinished(
        loader: Loader<ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>?>,
        result: ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>?
    ) {
        when (loader.id) {
            1023 -> {
                // On a failed or empty result nothing is merged, but the poll below is still
                // scheduled with the model's existing interval.
                if (result != null && result.success() && result.data != null) {
                    val response = result.data
                    AppLog.warnTagged("a", "Loader finished: $response")
                    AppLog.warnTagged("a", "onNotificationsLoaded: $response")
                    val fragmentModel = model!!
                    val context = requireContext()
                    if (response != null) {
                        // Adds new items that should be shown and clamps the polling interval
                        for (item in response.items) {
                            // Only supported items are added, and an item already in the model (by
                            // equals) is not added twice, so repeated polls do not duplicate
                            // entries.
                            if (item.isSupported) {
                                if (!fragmentModel.items.contains(item)) {
                                    fragmentModel.items.add(item)
                                }
                            }
                        }
                        val interval = response.pollingIntervalMillis
                        // Example: 0 or a negative value becomes 60000, 10000 is raised to 30000,
                        // and 90000 stays 90000.
                        fragmentModel.pollingInterval = Math.max(if (interval <= 0L) 60000L else interval, 30000L)
                    }
                    fragmentModel.updateNotifications(context)
                } else {
                    AppLog.warnTagged("a", "Loader finished unsuccessfully: $result")
                }
            }
            else -> throw IllegalArgumentException("Unknown loader id: " + loader.id)
        }

        // Scheduling runs after every result, success or not, so polling continues while the
        // fragment is resumed. onPause cancels it.
        if(null != model){
            val context: Context? = getActivity()
            val interval = model!!.pollingInterval
            if (context == null) {
                AppLog.errorTagged("b", "setPollCallback(): Tried to set polling operation with null parameters", null)
            } else {
                val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The fixed request code and FLAG_UPDATE_CURRENT make repeated calls refer to the
                // same PendingIntent, so each set() replaces the previous alarm instead of adding
                // another.
                val broadcast = PendingIntent.getBroadcast(
                    context,
                    2727,
                    EvbeViaReceiver.pollIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT.immutableFlags()
                )
                AppLog.infoTagged("b", "setPollCallback(): Enqued polling with delay $interval")
                // RTC counts in wall-clock time and does not wake the device, so the poll fires at
                // the next wake after the delay.
                manager.set(AlarmManager.RTC, System.currentTimeMillis() + interval, broadcast)
            }
        }

        // Destroying the finished loader lets the getLoader checks in loadNotifications see no
        // loader and start a new one on the next request.
        loaderHelper.destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>?>) {

    }

    inner class PageChangeListener (
        val background: GradientDrawable
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * The colours and duration come from fragment resources when the listener is built, so it
         * must be constructed while the fragment is attached, as it is in onCreateView.
         */
        val lightColor: Int = resources.getColor(ColorIds.bratebex_light)
        val warningColor: Int = resources.getColor(ColorResources.notifierYellow)
        val animDuration: Int = resources.getInteger(android.R.integer.config_shortAnimTime)

        init {
            // The drawable's level field stores the current target colour, which onPageSelected
            // reads as the start of the next animation.
            background.level = lightColor
        }

        override fun onPageScrollStateChanged(state: Int) {}

        /**
         * A position outside the adapter's items leaves the background unchanged.
         */
        override fun onPageSelected(position: Int) {

            val pagerAdapter = adapter
            val currentItem: VPEvbeViaItem? = if (position >= 0
                && position <= pagerAdapter.items.size - 1) {
                pagerAdapter.items[position] as VPEvbeViaItem
            } else {
                null
            }

            if(currentItem == null) return
            val from: Int = background.level
            // PAYMENT and PORTABILITY messages use the warning colour, and every other type uses
            // the light colour.
            val to = when (currentItem.messageType) {
                VPEvbeViaItem.VPEvbeViaItemType.PAYMENT,
                VPEvbeViaItem.VPEvbeViaItemType.PORTABILITY
                ->
                    warningColor
                else -> lightColor
            }

            // The target is stored before animating, so a quick second page change starts from
            // this colour.
            background.level = to

            val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
            // ArgbEvaluator blends the two colours channel by channel over the system short
            // animation time, and ColorAnimatorListener receives each intermediate value.
            valueAnimator.addUpdateListener(ColorAnimatorListener(this))
            valueAnimator.duration = animDuration.toLong()
            valueAnimator.start()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
