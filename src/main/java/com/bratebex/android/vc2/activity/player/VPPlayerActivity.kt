package com.bratebex.android.vc2.activity.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.allabex.AllaBexViewModel
import app.compose.theme.PlayerSessionViewModel
import app.emptystate.BaseVideoPlayerFragment
import app.playback.controls.ContextualListener
import app.playback.controls.PlayerEventListener
import app.playback.controls.PlayerEventListener.PlayerEvent
import api.VPApi
import app.player.nextepisode.PushNextEpisodeController
import app.player.ui.PlayerControlsAnimator
import app.player3.PlayerModel
import app.player3.PlayerViewModel
import app.preferences.Preferences
import app.player5.BasePlayerActivity
import app.player5.PlayerActivityModel
import app.player5.SmallPlayerToggleCallback
import app.player.display.PlayerViewConfiguration
import com.bratebex.android.R
import com.bratebex.android.chromecast.view.CastControllerActionHandler
import com.bratebex.android.chromecast.view.MiniControllerViewGroupSupplier
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.canCreateSportProduct
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.vc2.player.ContextualNavigationFragment
import com.bratebex.android.vc2.player.PlayerFragment
import com.bratebex.android.vc2.player.VPAuthorizeActivity
import com.bratebex.android.vc2.player.allabex.AllaBexFragment
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import com.bratebex.tracking.dto.VPTrackingContentDto
import playback.auth.PlaybackAuthState

/**
 * The full-screen player. Hosts PlayerFragment (tagged R.string.tag_fragment_player) and is its
 * PlayerHost. Started with the product under "product.single.extra", "extra_is_downloaded" and,
 * when the product was authorized before, the playback authorization JSON under
 * "intent.extra.auth.result"; without it the fragment asks for the orientation only.
 */
class VPPlayerActivity : BasePlayerActivity(), PlayerFragment.PlayerHost, ContextualListener,
    PlayerEventListener, ContextualNavigationFragment.VPPlayerFragmentCallback, AllaBexFragment.PlayerFragmentCallback {

    @JvmField
    var contentRepository: ContentRepository? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** Built on first use with this activity as owner and viewModelFactory as factory. */
    @JvmField
    val viewModelProvider: Lazy<Any?> = lazy(CastControllerActionHandler(this, 1))

    val model = PlayerActivityModel()

    /** Taken when the small post-play player is shown and restored when it is left. */
    var fullPlayerConstraints: ConstraintSet? = null

    var smallPlayerConstraints = ConstraintSet()

    private val playerSessionViewModel: PlayerSessionViewModel by viewModels()

    /** The player fragment's surface, into which the session's player view is rendered. */
    private val surfaceView by lazy { MiniControllerViewGroupSupplier(this, 1).invoke() as ViewGroup }

    /** The product chosen in the strip or post-play while it is authorized. */
    private var requestedProduct: VPProduct? = null

    /** The last position the player reported, in ms. */
    private var positionMs = 0L

    /** Built with the next-episode push's views the first time the player shows its window. */
    var pushNextEpisodeController: PushNextEpisodeController? = null

    /** Set while the next episode is authorized: whether the viewer's tap asked for it. */
    private var nextEpisodeUserInitiated: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        setSupportActionBar(findViewById(R.id.player_toolbar))
        intent.extras?.let { extras ->
            model.product = extras.getParcelable<Parcelable>("product.single.extra") as? VPProduct
            model.downloaded = extras.getBoolean("extra_is_downloaded", false)
            extras.getString("intent.extra.auth.result")?.let { json ->
                (VPGsonCreator.fromJsonString(VPPlaybackAuthorizationResponse::class.java, json) as? VPPlaybackAuthorizationResponse)
                    ?.let { model.setAuthorizationResponse(it) }
            }
        }
        // After recreation the fragment manager restores the fragment and its saved state.
        if (savedInstanceState == null) {
            val fragment = PlayerFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, getString(R.string.tag_fragment_player))
                .commitNow()
            fragment.restoreSession(model.toBundle())
            addContextualNavigation(fragment)
        }
        // Post-play shrinks the player into its small corner view and leaving it restores it.
        allaBexViewModel().visibilityLiveData.observe(this, SmallPlayerToggleCallback(this)::invoke)
    }

    /** The fragment's views exist from here on: the session's player view goes into its surface. */
    override fun onStart() {
        super.onStart()
        playerSessionViewModel.playerSession.playerState.render(surfaceView, PlayerViewConfiguration())
    }

    fun getPlayerLayout(): View = findViewById(R.id.player_surface_view_container)

    fun rootLayout(): ConstraintLayout = findViewById(R.id.player_activity_root)

    fun contentView(): View = findViewById(android.R.id.content)

    fun allaBexViewModel(): AllaBexViewModel =
        (viewModelProvider.value as ViewModelProvider)[AllaBexViewModel::class.java]

    /** The toolbar with the player's menu; hidden together with the player controls. */
    fun setPlayerControlsVisibility(visibility: Int) {
        findViewById<View>(R.id.player_toolbar_container).visibility = visibility
    }

    /** The creative of the playing content in tracking: the full-screen player page. */
    fun authorizationLinks(): VPTrackingContentDto.Creative = creative()

    /**
     * Hands an event to the player fragment (through the session view model's callback) and to
     * every other attached fragment that listens for player events.
     */
    fun sendPlayerEvent(event: PlayerEvent, params: Map<String, Any>?) {
        playerSessionViewModel.playerEventCallback?.invoke(event, params)
        supportFragmentManager.fragments
            .filter { it is PlayerEventListener && it !is PlayerFragment }
            .forEach { (it as PlayerEventListener).onPlayerEvent(event, params) }
    }

    override fun onPlayerEvent(event: PlayerEvent, params: Map<String, Any>?) {
        sendPlayerEvent(event, params)
    }

    fun onNoNextEpisode() {
        setNextEpisodeLayoutVisible(false)
    }

    fun setNextEpisodeLayoutVisible(visible: Boolean) {
        findViewById<View>(R.id.layout_push_next_episode_player_container)?.isVisible = visible
        sendPlayerEvent(PlayerEvent.NOTIFY_PUSH_NEXT_EPISODE_VISIBILITY, mapOf("pushNextEpisodeVisible" to visible))
    }

    /**
     * Authorizes the next episode the push loaded; the player then restarts with it, and a user's
     * tap counts as a manual start.
     */
    fun playNextEpisode(userInitiated: Boolean) {
        setNextEpisodeLayoutVisible(false)
        val next = pushNextEpisodeController?.nextProduct ?: return
        nextEpisodeUserInitiated = userInitiated
        onProductPlaybackRequested(next)
    }

    /**
     * Puts the product strip over the player with the playback of a sport or clip (the products a
     * sport product, the strip's current one, is made from): it loads the playback's contextual
     * list, and once that has more than one product its tap area is offered (onContextualReady).
     */
    private fun addContextualNavigation(player: PlayerFragment) {
        val strip = ContextualNavigationFragment()
        strip.currentProduct = model.product?.takeIf { it.canCreateSportProduct }?.createSportProduct() ?: return
        supportFragmentManager.beginTransaction().add(R.id.player_contextual_navigation_fragment, strip).commitNow()
        val link = player.playbackSession?.authorizationResponse?.links?.contextualNavigationLink
        sendPlayerEvent(PlayerEvent.UPDATE_CONTEXTUAL_LINK, mapOf("contextualNavigationLink" to (link ?: return)))
    }

    /** A tap on the strip's tap area opens the strip over the player. */
    override fun onContextualTapAreaClick() {
        sendPlayerEvent(PlayerEvent.SHOW_CONTEXTUAL_NAVIGATION, null)
        sendPlayerEvent(PlayerEvent.SHOW, null)
    }

    override fun setOverlayVisible(visible: Boolean, animate: Boolean) {
        val toolbar = findViewById<View>(R.id.player_toolbar_container)
        if (animate) {
            toolbar.animate().alpha(if (visible) 1f else 0f).start()
        } else {
            toolbar.alpha = if (visible) 1f else 0f
        }
    }

    override fun creative(): VPTrackingContentDto.Creative =
        VPTrackingContentDto.Creative(
            size = VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
            presentation = VPTrackingContentDto.Creative.CreativePresentation.PAGE,
            backgroundType = VPTrackingContentDto.Creative.CreativeBackgroundType.NO,
            background = VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND,
            decorator = emptyList()
        )

    /** The container shows only while the position is inside the window (seconds: start, start + duration). */
    override fun showPushNextEpisode(playbackSession: PlayerModel, view: View?) {
        val window = playbackSession.pushNextEpisodeResult
        if (view is ViewGroup && window != null && pushNextEpisodeController == null) {
            val push = layoutInflater.inflate(R.layout.layout_push_next_episode_player, view, false)
            view.removeAllViews()
            view.addView(push)
            val views = PlayerControlsAnimator(this).apply {
                controlsView = push
                progressView = push
                posterImage = push.findViewById(R.id.layout_push_next_episode_player_close)
                logoImage = push.findViewById(R.id.layout_push_next_episode_player_play_button)
            }
            val controller = PushNextEpisodeController(
                views, playbackSession, this,
                PlaybackAuthState(Preferences.getDebugPreferences(this), playbackSession.authorizationResponse),
                (viewModelProvider.value as ViewModelProvider)[PlayerViewModel::class.java]
            )
            pushNextEpisodeController = controller
            window.nextProductLink?.href?.let { VPApi.fetchPageAsync(it, controller.ProductCallback()) }
        }
        val seconds = positionMs / 1000
        val inWindow = window != null && seconds >= window.startTime && seconds < window.startTime + window.duration
        if (view != null && view.isVisible != inWindow) setNextEpisodeLayoutVisible(inWindow)
    }

    override fun sportInfoView(): View = findViewById(R.id.player_sport_keytimes)

    override fun setBottomOverlayVisible(visible: Boolean) {
        findViewById<View>(R.id.layout_push_next_episode_player_container)?.isVisible = visible
    }

    override fun playerContainer(): ViewGroup = findViewById(R.id.loading_view_layout)

    override fun setLockedState(locked: Boolean) {
        sendPlayerEvent(PlayerEvent.UPDATE_LOCK, mapOf("isLocked" to locked))
    }

    /** The fragment's own seek bar shows the progress; the push-next-episode window follows it. */
    override fun updateProgress(position: Long, duration: Long) {
        positionMs = position
        (supportFragmentManager.findFragmentByTag(getString(R.string.tag_fragment_player)) as? PlayerFragment)
            ?.playbackSession?.let { showPushNextEpisode(it, findViewById(R.id.layout_push_next_episode_player_container)) }
    }

    override val playButton: View get() = findViewById(R.id.loading_view_play_button)

    /** This screen's state handling (loading view, push window) follows the fragment's state and progress. */
    override fun setupStateHandler(metadata: ContentMetadataModel) {
    }

    /** The screen is titled with the programme, or the content's own title without one. */
    override fun updateProgram(program: VPProgram?, metadata: ContentMetadataModel) {
        title = program?.title ?: metadata.title
    }

    override fun onLockChanged(locked: Boolean) {
        setPlayerControlsVisibility(if (locked) View.VISIBLE else View.GONE)
    }

    /** 1 (a downloaded session) locks portrait, 2 locks landscape. */
    override fun onOrientationChanged(orientation: Int) {
        requestedOrientation = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun onPlaybackStopped() {
        finish()
    }

    /** A product chosen in the strip or post-play is authorized (request 33) and then played here. */
    override fun onProductPlaybackRequested(product: VPProduct?) {
        requestedProduct = product ?: return
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(this, VPAuthorizeActivity::class.java).putExtra("product.single.extra", product)
                .putExtra("intent.extra.authorize.type", 1).putExtra("intent.extra.authorize.in.oncreate", true),
            33
        )
    }

    override fun onProductPreview(product: VPProduct?) = onProductPlaybackRequested(product)

    /** Post-play's "Watch now": the recommended title is authorized and played here. */
    override fun onProductSelected(product: VPProduct?) = onProductPlaybackRequested(product)

    override fun onPlayerClosed() = finish()

    /** The strip has products: its tap area is offered over the controls. */
    override fun onContextualReady() = sendPlayerEvent(PlayerEvent.SHOW_CONTEXTUAL_NAVIGATION, null)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val nextEpisode = nextEpisodeUserInitiated
        if (requestCode == 33) nextEpisodeUserInitiated = null
        val json = data?.getStringExtra("intent.extra.authorization.response") ?: return
        val response = VPGsonCreator.fromJsonString(VPPlaybackAuthorizationResponse::class.java, json) as? VPPlaybackAuthorizationResponse
        if (requestCode == 33 && resultCode == RESULT_OK && response != null) {
            model.product = requestedProduct
            model.setAuthorizationResponse(response)
            if (nextEpisode != null) {
                // The next episode's own push is built when its authorization shows its window.
                pushNextEpisodeController = null
                sendPlayerEvent(PlayerEvent.RESTART, mapOf("bundle" to model.toBundle(), "userInitiatedPushNextEpisode" to nextEpisode))
            } else {
                sendPlayerEvent(PlayerEvent.PLAY_NEW_PRODUCT, mapOf("bundle" to model.toBundle()))
            }
        }
    }

    override fun onContextualShown(fragment: BaseVideoPlayerFragment) {
        sendPlayerEvent(PlayerEvent.SHOW, null)
    }

    override fun onContextualHidden(fragment: BaseVideoPlayerFragment) {
        sendPlayerEvent(PlayerEvent.HIDE, null)
    }

    companion object {
        /** Read only to initialize this class before its first use. */
        @JvmField
        val CLASS_INIT_MARKER = 0

        /** Plays a downloaded product. */
        @JvmStatic
        fun createIntent(context: Context?, product: VPProduct?): Intent =
            Intent(context, VPPlayerActivity::class.java)
                .putExtra("product.single.extra", product)
                .putExtra("extra_is_downloaded", true)

        /** Streams a product, with the authorization JSON when it was authorized before. */
        @JvmStatic
        @JvmOverloads
        fun buildIntent(context: Context?, product: VPProduct?, authorizationResult: String? = null): Intent =
            Intent(context, VPPlayerActivity::class.java)
                .putExtra("product.single.extra", product)
                .putExtra("extra_is_downloaded", false)
                .putExtra("intent.extra.auth.result", authorizationResult)
    }
}
