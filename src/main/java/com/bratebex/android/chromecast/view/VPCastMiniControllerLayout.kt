/*
 * Shows a collapsible cast mini controller while all three of these hold: a session is connected
 * or connecting, a playable is set, and no screen has hidden it. Cast callbacks store the session
 * and playable and call updateVisibility. That method either shows the layout and starts a
 * progress loop, or posts the hide task. Every post and removal goes through one main-thread
 * handler, so pending runs can be cancelled. Child views are looked up lazily on first use. Clicks
 * seek, toggle playback or flip the expanded state, and changes of the expanded state are passed
 * to the layout-change listeners.
 */
package com.bratebex.android.chromecast.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import app.image.ImageLoader
import com.bratebex.android.R
import com.bratebex.android.chromecast.CastEventListener
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.vc2.model.VPPlayable
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState

/**
 * Milliseconds between progress refreshes; updateProgress posts itself again after this delay.
 */
private const val UPDATE_PROGRESS_DELAY = 1000
/**
 * Alpha of the playback controls outside ads; during ads they are dimmed to the disabled value
 * below.
 */
private const val ENABLED_CONTROLS_ALPHA = 1.0f
private const val DISABLED_CONTROLS_ALPHA = 0.3f
/**
 * Milliseconds for the background fade-in and the loading-bar fade-out.
 */
private const val ANIMATION_DURATION = 500

/** Rewind and forward move the cast position by this many milliseconds. */
private const val SEEK_STEP = 30000

/**
 * The cast mini controller at the bottom of the cast activities (layout cast_mini_controller_layout).
 * It shows while a cast session plays something: title, status, progress and play/pause,
 * rewind and forward. Its bar (the peek height) stays visible when collapsed; expanded, it also
 * shows the product's titles and the receiver's device over a dimmed background. It listens to
 * [VPChromecastManager] as its [CastEventListener] while its activity is resumed.
 */
class VPCastMiniControllerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), CastEventListener {

    /** Told each time the controller expands or collapses. */
    interface OnLayoutChangeListener {
        /**
         * Called with true after expanding and false after collapsing, once isExpanded already
         * holds the new value.
         */
        fun onExpanded(expanded: Boolean)
    }

    /**
     * Each view is looked up on first access and reused afterwards, so none of them may be read
     * before the layout's children exist.
     */
    private val titleView by lazy { MiniControllerSupplier(this, 0).invoke() as TextView }
    private val subtitleView by lazy { MiniControllerRemoteConfigSupplier(this, 0).invoke() as TextView }
    private val deviceNameView by lazy { MiniControllerToolbarContainerSupplier(this, 0).invoke() as TextView }
    private val playPauseButton by lazy { MiniControllerDownloadBitrateAction(this, 0).invoke() as ImageView }
    private val rewindButton by lazy { MiniControllerToolbarSupplier(this, 0).invoke() as View }
    private val forwardButton by lazy { MiniControllerEditProfileNameSupplier(this, 0).invoke() as View }
    private val expandButton by lazy { MiniControllerEditProfileSupplier(this, 0).invoke() as View }
    private val seekBar by lazy { MiniControllerPagerPageSupplier(this, 0).invoke() as ProgressBar }
    private val loadingBar by lazy { MiniControllerCookieApprovalAction(this, 0).invoke() as ProgressBar }
    private val loadingIndicator by lazy { MiniControllerCustomerServiceAction(this, 0).invoke() as ProgressBar }
    private val liveBadge by lazy { MiniControllerPrivacyPolicyAction(this, 0).invoke() as View }
    private val posterView by lazy { MiniControllerStreamingBitrateAction(this, 0).invoke() as ImageView }
    private val backgroundView by lazy { MiniControllerEditProfileEmailSupplier(this, 0).invoke() as View }
    private val controlsContainer by lazy { MiniControllerViewGroupSupplier(this, 0).invoke() as ViewGroup }
    private val productTitleView by lazy { CastProductProvider(this, 0).invoke() as TextView }
    private val productSecondaryTitleView by lazy { CastSupplier(this, 0).invoke() as TextView }
    private val seekButtons by lazy { ProfileSavedStateProvider(this, 0).invoke() as View }
    private val miniControllerView by lazy { ProfileViewModelProvider(this, 0).invoke() as View }
    /**
     * Resolves to VPChromecastManager.instance on first use.
     */
    private val castManager by lazy { CastControllerProvider(this, 0).invoke() as VPChromecastManager }
    /**
     * One handler serves the layout's whole life. removeCallbacks only cancels posts made on the
     * same handler, so every post below goes through this instance.
     */
    private val castHandler by lazy { CastControllerActionHandler(this, 0).invoke() as Handler }

    /**
     * Posted by updateVisibility and posted again by updateProgress; keeping a single instance
     * lets removeCallbacks cancel the pending run.
     */
    private val progressUpdater = MiniControllerRunnable(this, 0)
    /**
     * Posted when the casting condition fails and removed when it holds again, so a later show
     * cancels a pending hide.
     */
    private val hideTask = MiniControllerHideRunnable(this, 0)
    /**
     * Copied before each notification, so a listener may add or remove listeners from inside
     * onExpanded.
     */
    private val layoutChangeListeners = mutableListOf<OnLayoutChangeListener>()

    /**
     * The latest session from onSessionUpdated. While it is null there is no remote client:
     * seeking and play/pause do nothing and the controller stays hidden.
     */
    private var castSession: CastSession? = null
    /**
     * The latest playable. While it is null the controller stays hidden and the progress loop
     * stops at its next run.
     */
    private var playable: VPPlayable? = null

    /**
     * Changed only by setExpanded, which runs through expand, collapse and the click toggle.
     */
    var isExpanded = false
        private set

    /** Set while a screen keeps the controller out of sight, e.g. the full-screen TV guide player. */
    private var hidden = false

    /** Height of the bar that stays visible while collapsed. */
    val peekHeight: Int
        get() = miniControllerView.height

    /**
     * Wires the click listeners and starts collapsed and gone; the controller appears only once
     * updateVisibility finds an active cast.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        playPauseButton.setOnClickListener(AddProfileClickListener(this, 0))
        rewindButton.setOnClickListener(CastClickListener(this, 0))
        forwardButton.setOnClickListener(MiniControllerClickListener(this, 0))
        // One toggle listener serves the expand icon, the bar and the background.
        val toggle = CastDialogCancelListener(this, 0)
        expandButton.setOnClickListener(toggle)
        miniControllerView.setOnClickListener(toggle)
        // Touches on the dimmed background collapse the controller.
        backgroundView.setOnClickListener(toggle)
        // Calls showExpandedViews directly rather than setExpanded, so no listener is told about
        // this first collapse.
        showExpandedViews(false)
        visibility = GONE
    }

    /**
     * The handler runs on the main looper apart from the view, so pending progress and hide runs
     * are removed before detaching.
     */
    override fun onDetachedFromWindow() {
        castHandler.removeCallbacks(progressUpdater)
        castHandler.removeCallbacks(hideTask)
        super.onDetachedFromWindow()
    }

    fun addOnLayoutChangeListener(listener: OnLayoutChangeListener) {
        layoutChangeListeners.add(listener)
    }

    fun removeOnLayoutChangeListener(listener: OnLayoutChangeListener) {
        layoutChangeListeners.remove(listener)
    }

    /**
     * Ignored while the controller is not visible, so a gone or hidden controller never expands.
     */
    fun expand() {
        if (isExpanded || visibility != VISIBLE) return
        setExpanded(true)
    }

    fun collapse() {
        // Only an expanded controller collapses, so listeners are not told twice.
        if (!isExpanded) return
        setExpanded(false)
    }

    /**
     * A hidden controller stays gone even while casting; un-hiding shows it again when something
     * is being cast.
     */
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        if (hidden) {
            // Stops the progress loop and collapses before going gone, so listeners hear about the
            // collapse.
            castHandler.removeCallbacks(progressUpdater)
            collapse()
            visibility = GONE
        } else {
            // Shows the controller again only if the session and playable still count as casting;
            // otherwise the hide task is posted.
            updateVisibility()
        }
    }

    /** Back collapses an expanded controller; true when it did so. */
    fun handleBackPressed(): Boolean {
        if (!isExpanded) return false
        collapse()
        return true
    }

    private fun setExpanded(expanded: Boolean) {
        // The state is stored before listeners are notified, so any listener that reads isExpanded
        // sees the new value.
        isExpanded = expanded
        showExpandedViews(expanded)
        // Turns the expand icon upside down while expanded.
        expandButton.rotation = if (expanded) 180f else 0f
        layoutChangeListeners.toList().forEach { it.onExpanded(expanded) }
    }

    private fun showExpandedViews(expanded: Boolean) {
        val state = if (expanded) VISIBLE else GONE
        productTitleView.visibility = state
        productSecondaryTitleView.visibility = state
        deviceNameView.visibility = state
        backgroundView.visibility = state
        if (expanded) {
            // Reset to transparent first, so each expand fades the background in over
            // ANIMATION_DURATION; collapsing hides it at once.
            backgroundView.alpha = 0f
            ViewCompat.animate(backgroundView).alpha(1f).setDuration(ANIMATION_DURATION.toLong()).start()
        }
    }

    override fun onSessionUpdated(castSession: CastSession?) {
        // A null session blanks the device name and, through updateVisibility, hides the
        // controller.
        this.castSession = castSession
        val deviceName = castSession?.castDevice?.friendlyName
        deviceNameView.text = deviceName.orEmpty()
        updateVisibility()
    }

    override fun onCastStateChanged(castState: Int) {
        // The disconnected states post the hide task at once. Connecting or connected states still
        // need a live session and a playable before updateVisibility shows the controller.
        if (castState == CastState.NO_DEVICES_AVAILABLE || castState == CastState.NOT_CONNECTED) {
            castHandler.post(hideTask)
        } else {
            updateVisibility()
        }
    }

    override fun onPlayableUpdated(playable: VPPlayable?) {
        // A null playable leaves the old texts and poster in place, since updateVisibility hides
        // the controller anyway.
        this.playable = playable
        if (playable != null) {
            titleView.text = playable.title
            productTitleView.text = playable.title
            productSecondaryTitleView.text = playable.createProductFullName()
            liveBadge.visibility = if (playable.isLiveNow) VISIBLE else GONE
            ImageLoader.instance.loadUrlWithPlaceholder(posterView, playable.imageModel?.getLandscapeUrl(), -1)
        }
        updateVisibility()
    }

    override fun onAdStateChanged(isPlayingAd: Boolean) {
        // During ads the controls fade to 0.3 and the three playback buttons stop taking clicks;
        // the expand toggle keeps working.
        controlsContainer.alpha = if (isPlayingAd) DISABLED_CONTROLS_ALPHA else ENABLED_CONTROLS_ALPHA
        playPauseButton.isEnabled = !isPlayingAd
        rewindButton.isEnabled = !isPlayingAd
        forwardButton.isEnabled = !isPlayingAd
    }

    override fun onStatusUpdated() {
        val client = castSession?.remoteMediaClient
        // Shows the pause icon while the receiver plays and the play icon otherwise, including
        // when there is no client.
        playPauseButton.setImageResource(
            if (client?.isPlaying == true) R.drawable.cast_ic_mini_controller_pause
            else R.drawable.cast_ic_mini_controller_play
        )
        // Example: no session gives a null client, which counts as loading. A client that is
        // playing, not buffering and not loading a next item does not count as loading.
        val loading = client == null || client.isBuffering || client.isLoadingNextItem
        subtitleView.text = castSession?.castDevice?.friendlyName.orEmpty()
        loadingIndicator.visibility = if (loading) VISIBLE else GONE
        if (loading) {
            loadingBar.alpha = 1f
            loadingBar.visibility = VISIBLE
        } else {
            // The bar fades to transparent through a posted task but stays VISIBLE; the next
            // loading state makes it opaque again.
            castHandler.post(GridProgramUpdateTask(ViewCompat.animate(loadingBar), 0))
        }
        // Hides both seek buttons when the cast manager reports that the current media cannot
        // seek.
        seekButtons.visibility = if (castManager.isSeekAllowedOnMedia()) VISIBLE else GONE
    }

    private fun updateVisibility() {
        val session = castSession
        // Example: a controller that is not hidden, with a connecting session and a set playable,
        // counts as casting. A null playable or a disconnected session does not.
        val casting = !hidden && session != null && (session.isConnected || session.isConnecting) && playable != null
        if (casting) {
            // Without this, a hide posted earlier would run after this and make the controller
            // gone again.
            castHandler.removeCallbacks(hideTask)
            visibility = VISIBLE
            // Removing before posting keeps a single progress chain. Without it, each call would
            // start another loop and the progress would refresh more than once a second.
            castHandler.removeCallbacks(progressUpdater)
            castHandler.post(progressUpdater)
        } else {
            // Posted rather than run directly, so a show that arrives before it runs can still
            // cancel it.
            castHandler.post(hideTask)
        }
    }

    private fun seekBy(delta: Int) {
        // No session or remote client means no seek and no change to the progress.
        val client = castSession?.remoteMediaClient ?: return
        // Example: SEEK_STEP is 30000, so rewind passes -30000, and the receiver seeks to whatever
        // position the manager returns.
        val position = castManager.updatePosition(delta)
        client.seek(MediaSeekOptions.Builder().setPosition(position.toLong()).build())
        // Set at once rather than waiting for the next progress tick.
        seekBar.progress = position
    }

    /**
     * Static helpers that the layout's lazy fields and listeners reach through small kind-based
     * wrapper classes, such as CastProductProvider with kind 0.
     */
    companion object {
        /**
         * Each finder searches the layout's children by id. An absent id gives null, which fails
         * the non-null return type with an exception.
         */
        @JvmStatic fun findTitleView(layout: VPCastMiniControllerLayout): TextView =
            layout.findViewById(R.id.cast_mini_controller_title)

        @JvmStatic fun findSubtitleView(layout: VPCastMiniControllerLayout): TextView =
            layout.findViewById(R.id.cast_mini_status_text)

        @JvmStatic fun findDeviceNameView(layout: VPCastMiniControllerLayout): TextView =
            layout.findViewById(R.id.cast_expanded_status_text)

        @JvmStatic fun findPlayPauseButton(layout: VPCastMiniControllerLayout): ImageView =
            layout.findViewById(R.id.mini_controller_play_pause_toggle)

        @JvmStatic fun findRewindButton(layout: VPCastMiniControllerLayout): View =
            layout.findViewById(R.id.mini_controller_seek_rewind)

        @JvmStatic fun findForwardButton(layout: VPCastMiniControllerLayout): View =
            layout.findViewById(R.id.mini_controller_seek_forward)

        @JvmStatic fun findCloseButton(layout: VPCastMiniControllerLayout): View =
            layout.findViewById(R.id.mini_controller_expand_icon)

        @JvmStatic fun findSeekBar(layout: VPCastMiniControllerLayout): ProgressBar =
            layout.findViewById(R.id.cast_mini_controller_watched_progressbar)

        @JvmStatic fun findProgressBar(layout: VPCastMiniControllerLayout): ProgressBar =
            layout.findViewById(R.id.cast_mini_controller_loading_bar)

        @JvmStatic fun findLoadingIndicator(layout: VPCastMiniControllerLayout): ProgressBar =
            layout.findViewById(R.id.cast_expanded_loading_progressbar)

        @JvmStatic fun findLiveBadge(layout: VPCastMiniControllerLayout): View =
            layout.findViewById(R.id.cast_mini_controller_live_badge)

        @JvmStatic fun findPosterView(layout: VPCastMiniControllerLayout): ImageView =
            layout.findViewById(R.id.cast_mini_controller_poster)

        @JvmStatic fun findBackgroundView(layout: VPCastMiniControllerLayout): View =
            layout.findViewById(R.id.cast_mini_controller_background_dim)

        @JvmStatic fun findControlsContainer(layout: VPCastMiniControllerLayout): ViewGroup =
            layout.findViewById(R.id.cast_mini_controller_playback_layout)

        /**
         * Returns the expanded product title view, not a product.
         */
        @JvmStatic fun getCastProduct(layout: VPCastMiniControllerLayout): TextView =
            layout.findViewById(R.id.cast_expanded_player_product_title)

        /**
         * Returns the expanded secondary product title view.
         */
        @JvmStatic fun provideLazyValue(layout: VPCastMiniControllerLayout): TextView =
            layout.findViewById(R.id.cast_expanded_player_product_secondary_title)

        /**
         * Returns the seek-button container that onStatusUpdated shows or hides.
         */
        @JvmStatic fun getControllerProvider(layout: VPCastMiniControllerLayout): View =
            layout.findViewById(R.id.cast_mini_controller_seek_buttons)

        @JvmStatic fun getMiniControllerView(layout: VPCastMiniControllerLayout): View =
            layout.findViewById(R.id.cast_mini_controller_layout)

        @JvmStatic fun getCastController(layout: VPCastMiniControllerLayout): VPChromecastManager =
            VPChromecastManager.instance

        /**
         * Makes a new main-looper handler on each call; the layout calls it once through its lazy
         * field.
         */
        @JvmStatic fun getCastActionHandler(layout: VPCastMiniControllerLayout): Handler =
            Handler(Looper.getMainLooper())

        /** Play/pause button. */
        @JvmStatic fun onControlClick(layout: VPCastMiniControllerLayout, view: View) {
            // Nothing happens without a session or a remote client.
            layout.castSession?.remoteMediaClient?.togglePlayback()
        }

        /** Rewind button. */
        @JvmStatic fun onControllerClick(layout: VPCastMiniControllerLayout, view: View) {
            layout.seekBy(-SEEK_STEP)
        }

        /** Forward button. */
        @JvmStatic fun onControlClicked(layout: VPCastMiniControllerLayout, view: View) {
            layout.seekBy(SEEK_STEP)
        }

        /** The bar, the expand icon and the dimmed background toggle the expanded state. */
        @JvmStatic fun onActionButtonClick(layout: VPCastMiniControllerLayout, view: View) {
            // Expanding is still ignored while the layout is not visible.
            if (layout.isExpanded) layout.collapse() else layout.expand()
        }

        /** Fades the loading bar out once the receiver has stopped loading. */
        @JvmStatic fun fadeOut(animator: ViewPropertyAnimatorCompat) {
            // Only the alpha changes; the view keeps its visibility.
            animator.alpha(0f).setDuration(ANIMATION_DURATION.toLong()).start()
        }

        /** Shows the cast position every [UPDATE_PROGRESS_DELAY] ms while something plays. */
        @JvmStatic fun updateProgress(layout: VPCastMiniControllerLayout) {
            // Returning without posting again ends the loop; updateVisibility starts it again when
            // casting resumes.
            if (layout.playable == null || layout.visibility != VISIBLE) return
            val manager = layout.castManager
            // The maximum is set again on each tick. Example: a duration of 3600000 and a position
            // of 900000 fill a quarter of the bar.
            layout.seekBar.max = manager.getPlayableDuration()
            layout.seekBar.progress = manager.getCastingPosition()
            // Posts the same runnable again, so removeCallbacks(progressUpdater) stops the loop.
            layout.castHandler.postDelayed(layout.progressUpdater, UPDATE_PROGRESS_DELAY.toLong())
        }

        @JvmStatic fun hideMiniController(layout: VPCastMiniControllerLayout) {
            // Stops the progress updates and collapses first, so listeners are told, and then
            // hides the whole layout.
            layout.castHandler.removeCallbacks(layout.progressUpdater)
            layout.collapse()
            layout.visibility = GONE
        }
    }
}
