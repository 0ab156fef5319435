/*
 * Exercises VPPlayerActivity as built from a product and an authorization JSON, with every request
 * answered by canned routes and a signed-in Swedish user. Each test starts a player through
 * player(), which splices extra fields and links into the authorization, then drives it by writing
 * playback states and metadata into the session's state flows, as the playback engine would.
 * Commands that the screen sends through its media session controller reach the session's callback
 * only after handOnSessionCommands has replaced the controller's binder, which also records every
 * seek in seeks. Flows that open another title check the authorize activity it starts, return a
 * canned result and wait for the new product to play.
 */
package com.bratebex.android.vc2.player

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import java.lang.reflect.Proxy
import org.robolectric.util.ReflectionHelpers
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import mediaplayer.StreamingExoPlayer
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryProvider
import app.playback.controls.PlayerEventListener.PlayerEvent
import app.preferences.BasePreferences
import app.preferences.Preferences
import app.profile5.UserSession
import app.tracking.EventQueue
import app.tracking.VPTrackingEngine
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.network.model.StreamData
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.android.R
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.player.allabex.AllaBexFragment
import com.bratebex.android.vc2.view.VPEventSeekBar
import com.bratebex.network.features.login.VPLink
import com.bratebex.network.features.login.VPUserData
import com.bratebex.utility.feature_toggling.VPFeatureToggling
import network.CannedResponses
import network.InProcessProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testenv.clickLabelled
import testenv.idleUntil
import testenv.nodeTexts
import testenv.views

/**
 * The player screen as the title page starts it, with the authorization of its stream (the playback
 * and its extras): the stream's tracks in the picker, the zoom, post-play, the product strip, the
 * push-next-episode window and the media session following the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class PlayerScreenTest {

    /**
     * Unknown paths get 404. The contextual list holds two sport games: g1 began in 2020 and ends
     * in 2099, so it is running, and g2 starts in 2099. The post-play list holds a single movie.
     */
    private val answers = CannedResponses(404, "{}", routes = mapOf(
        "/next/m2" to """{"_embedded":{"bratebex:product":{"type":"episode","content":{"title":"Episode two"},"system":{"guid":"m2","flags":[]},"_links":{}}}}""",
        "/contextual/m1" to """{"_embedded":{"bratebex:blocks":[{"type":"list","title":"More","_embedded":{"bratebex:products":[
            {"type":"sport","content":{"title":"Game one"},"system":{"guid":"g1","flags":[]},"_links":{},
             "epg":{"start":"2020-01-01T18:00:00.000Z","end":"2099-01-01T20:00:00.000Z"}},
            {"type":"sport","content":{"title":"Game two"},"system":{"guid":"g2","flags":[]},"_links":{},
             "epg":{"start":"2099-01-02T18:00:00.000Z","end":"2099-01-02T20:00:00.000Z"}}]}}]}}""",
        "/allabex/m1" to """{"_embedded":{"bratebex:blocks":[{"type":"list","title":"More","_embedded":{"bratebex:products":[
            {"type":"movie","content":{"title":"Next film"},"system":{"guid":"n1","flags":[]},"_links":{}}]}}]}}""",
    ))

    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()

    /**
     * Runs before each test, so the player always has a country and a session with user u1 and
     * token t when it starts.
     */
    @Before
    fun signIn() {
        InProcessProgram.answerRequestsOf(app, answers)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t"))
    }

    /**
     * The links argument is spliced inside _links after the contextual link, and extra is spliced
     * after _links at the top level, so both must begin with a comma. For example, an extra of
     * ,"recap":{...} yields {"_links":{...},"recap":{...}}. setup() takes the activity to resumed,
     * and the controller is returned so that tests can pause and resume it.
     */
    private fun player(extra: String = "", links: String = "", type: String = "movie"): ActivityController<VPPlayerActivity> {
        val product = VPProduct(JSONObject("""{"type":"$type","content":{"title":"Heat"},"system":{"guid":"m1","flags":[]},"_links":{}}"""), "list")
        val authorization = """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/m1.m3u8"},
            "bratebex:widevineLicense":{"href":"https://drm.test/m1"},
            "bratebex:contextualNavigation":{"href":"https://content.test/contextual/m1"}$links}$extra}"""
        val intent = VPPlayerActivity.buildIntent(app, product, authorization)
        return Robolectric.buildActivity(VPPlayerActivity::class.java, intent).setup()
    }

    /**
     * The player fragment is found by the tag string the activity uses when adding it.
     */
    private fun VPPlayerActivity.fragment() =
        supportFragmentManager.findFragmentByTag(getString(R.string.tag_fragment_player)) as PlayerFragment

    /**
     * The session's state holder, whose flows the tests write as if the engine reported them.
     */
    private fun VPPlayerActivity.state() = fragment().playerViewModel.playerSession.playerState

    @Test
    fun thePickerShowsTheStreamsAudioAndSubtitleTracksAndSwitchesThemAndTheSubtitlesOff() {
        val activity = player().get()
        // What the media session reports of the stream once its tracks are known.
        activity.state().contentMetadataState.value = ContentMetadataModel(
            audioList = listOf(ContentMetadataModel.AudioTrack("sv"), ContentMetadataModel.AudioTrack("en")),
            subtitleList = listOf(ContentMetadataModel.SubtitleTrack("sv"), ContentMetadataModel.SubtitleTrack("fi")),
        )
        // The language option turns on only after the track lists arrive and are processed
        // asynchronously, so the test waits for it.
        InProcessProgram.await { activity.fragment().optionsState.shouldShowLanguagePickerOption.takeIf { it } }

        val picker = activity.fragment().binding.subsAudioPickerLayout.container
        // Installed before the picker opens, so every command sent from here on through the
        // session controller reaches the session callback.
        activity.handOnSessionCommands()
        // A RoboMenuItem with the subtitles id stands in for tapping the menu, and true means the
        // fragment handled it.
        assertTrue(activity.fragment().onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.menu_subtitles)))
        InProcessProgram.await { picker.takeIf { it.visibility == View.VISIBLE } }
        // "Off" and the two subtitles; the two audio tracks.
        assertEquals(3, picker.findViewById<RecyclerView>(R.id.subs_picker_list).adapter!!.itemCount)
        assertEquals(2, picker.findViewById<RecyclerView>(R.id.audio_picker_list).adapter!!.itemCount)

        // English audio and Finnish subtitles chosen in the picker become the ExoPlayer's choice.
        fun row(list: Int, position: Int) =
            InProcessProgram.await { picker.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)?.itemView }
        // Audio rows follow the audio list, so row 1 is "en".
        row(R.id.audio_picker_list, 1).performClick()
        // Subtitle rows start with "Off", so row 1 is "sv" and row 2 is "fi".
        row(R.id.subs_picker_list, 2).performClick()
        // Unwraps the media3 ExoPlayer behind the streaming wrapper so that its track selector can
        // be read.
        val exoPlayer = (activity.fragment().playerViewModel.playerSession.playbackController.player as StreamingExoPlayer).player
        // The choice reaches the selector's parameters asynchronously; the wait ends once the text
        // language is "fi", by which point the audio choice is also expected.
        val selection = InProcessProgram.await {
            (exoPlayer.trackSelector as DefaultTrackSelector).parameters.takeIf { it.preferredTextLanguages == listOf("fi") }
        }
        assertEquals(listOf("en"), selection.preferredAudioLanguages)
        // Untagged text tracks are never picked on their own.
        assertFalse(selection.selectUndeterminedTextLanguage)
        // "Off" switches the ExoPlayer's text renderer off.
        row(R.id.subs_picker_list, 0).performClick()
        // Index of the renderer that handles text tracks, whose disabled flag is what "Off" sets.
        val text = (0 until exoPlayer.rendererCount).first { exoPlayer.getRendererType(it) == androidx.media3.common.C.TRACK_TYPE_TEXT }
        InProcessProgram.await { (exoPlayer.trackSelector as DefaultTrackSelector).parameters.getRendererDisabled(text).takeIf { it } }
    }

    @Test
    fun theVideoSitsInTheScreensSurfaceAndTheZoomItemZoomsItInAndBack() {
        val activity = player().get()
        // Needed before the zoom item is used, since its taps may go through the session
        // controller.
        activity.handOnSessionCommands()
        // The player view from the ExoPlayer's holder, the view expected to sit in the screen's
        // surface slot.
        val video = (activity.fragment().playerViewModel.playerSession.playbackController.player as StreamingExoPlayer).playerHolder.playerView
        val surface = activity.findViewById<ViewGroup>(R.id.view_stub_surfaceview)
        // Waits until the video is attached directly to the surface stub and has been laid out
        // with a non-zero size.
        InProcessProgram.await { video.takeIf { it.parent === surface && it.width > 0 && it.height > 0 } }
        assertTrue(views(activity.findViewById(R.id.player_surface_view_container)).contains(video))

        // The remote toggle shows the zoom item while the stream plays (as the engine reports it).
        ReflectionHelpers.getStaticField<MutableMap<String, Boolean>>(VPFeatureToggling::class.java, "featureFlagsMap")["zoom"] = true
        activity.state().contentMetadataEvents.tryEmit(PlaybackStateModel(state = PlaybackStateModel.State.Playing))
        activity.state().contentMetadataState.value = ContentMetadataModel(title = "Heat")
        val menu = activity.findViewById<Toolbar>(R.id.player_toolbar).menu
        // Waits for the zoom item to become visible, then triggers it through the menu and asserts
        // that it was handled.
        fun tapZoom() = assertTrue(menu.performIdentifierAction(InProcessProgram.await { menu.findItem(R.id.menu_zoom)?.takeIf { it.isVisible } }.itemId, 0))
        tapZoom()
        InProcessProgram.await { video.takeIf { it.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM } }
        // The session reports the ratio it now plays in; the item zooms back to the ratio that fits the view.
        activity.state().aspectRatioState.value = AspectRatio.Zoomed
        tapZoom()
        // The second tap leaves zoom mode because the reported ratio is now Zoomed.
        InProcessProgram.await { video.takeIf { it.resizeMode != AspectRatioFrameLayout.RESIZE_MODE_ZOOM } }
    }

    /** The seeks the player screen sent to its media session. */
    private val seeks = mutableListOf<Long>()

    /**
     * The system's media session service, which Robolectric leaves out (the session controller's
     * binder does nothing): the commands the player screen sends through its controller reach the
     * session's callback, as the service hands them on.
     */
    private fun VPPlayerActivity.handOnSessionCommands() {
        // The player's MediaSessionCompat, whose callback should receive the controller's
        // commands.
        val session = fragment().playerViewModel.playerSession.mediaSession
        // The compat session's callback, taken from its implementation object, is where commands
        // are delivered.
        val callback = ReflectionHelpers.callInstanceMethod<MediaSessionCompat.Callback>(ReflectionHelpers.getField<Any>(session, "mImpl"), "getCallback")
        // The framework controller inside the compat controller, whose binder field carries the
        // commands.
        val controller = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Any>(session.controller, "mImpl"), "mControllerFwk")
        val service = Class.forName("android.media.session.ISessionController")
        // A dynamic proxy of the session controller interface replaces the binder, so each call
        // lands in this lambda.
        ReflectionHelpers.setField(controller, "mSessionBinder", Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            if (method.name == "sendCustomAction") callback.onCustomAction(args[args.size - 2] as String, args.last() as Bundle?)
            // The seek position is the call's last argument.
            if (method.name == "seekTo") seeks += args.last() as Long
            // Calls that return a primitive must get a non-null value, since a proxy returning
            // null for a primitive return type throws; every other call returns null.
            when (method.returnType) { java.lang.Boolean.TYPE -> false; java.lang.Long.TYPE -> 0L; Integer.TYPE -> 0; else -> null }
        })
    }

    @Test
    fun theSkipButtonShowsItsLabelInTheRecapAndTheIntroAndATapSkipsTheIntro() {
        // A recap from 0 to 30 s and an intro from 60 s to 120 s.
        val activity = player(""","recap":{"startTime":0,"endTime":30000},"intro":{"startTime":60000,"endTime":120000}""").get()
        val skip = activity.findViewById<View>(R.id.include_player_skip_intro)
        val label = activity.findViewById<TextView>(R.id.skip_intro_text)
        // Each position is emitted as a playing state, and the main looper is drained so the skip
        // button reacts before the next step.
        fun playAt(positionMs: Long) {
            activity.state().contentMetadataEvents.tryEmit(PlaybackStateModel(contentPositionMs = positionMs, state = PlaybackStateModel.State.Playing))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Playback starts, then plays on inside the recap.
        playAt(0)
        // 10 s lies inside the recap, where the button shows with the same "Skip intro" label.
        playAt(10_000)
        InProcessProgram.await { skip.takeIf { it.isShown && label.width > 0 } }
        assertEquals("Skip intro", label.text.toString())
        assertNotNull(skip.background)
        // 45 s lies between the recap's end at 30 s and the intro's start at 60 s, so the button
        // hides.
        playAt(45_000)
        InProcessProgram.await { skip.takeIf { it.visibility == View.GONE } }
        // 70 s lies inside the intro, so the button shows again.
        playAt(70_000)
        InProcessProgram.await { skip.takeIf { it.isShown } }

        activity.handOnSessionCommands()
        skip.performClick()
        // The tap seeks to the intro's end of 120,000 ms and sends exactly one seek.
        assertEquals(listOf(120_000L), seeks)
    }

    @Test
    fun draggingTheSeekBarSeeksWhereItIsLetGo() {
        val activity = player().get()
        activity.handOnSessionCommands()
        // A 600,000 ms duration sets the range that thumb positions map onto.
        activity.state().contentMetadataState.value = ContentMetadataModel(title = "Heat", duration = 600_000)
        val bar = activity.findViewById<VPEventSeekBar>(R.id.event_seek_bar)
        bar.setSeekbarData(VPEventSeekBar.SeekbarData(false, false, 60_000, 600_000, 0, 0, null, null, arrayListOf()))
        val thumb = bar.findViewById<DefaultTimeBar>(R.id.seekBarThumb)
        // The touch coordinates are fractions of the thumb's width, so it must be laid out first.
        InProcessProgram.await { thumb.takeIf { it.width > 0 } }
        // Each event is sent at the bar's vertical middle, at the given x.
        fun touch(action: Int, x: Float) = thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, thumb.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, thumb.width / 2f)
        // Moving to three quarters of the width while pressed marks a pending position without
        // seeking yet.
        touch(MotionEvent.ACTION_MOVE, thumb.width * 3 / 4f)
        assertTrue(bar.hasSeekPosition())
        touch(MotionEvent.ACTION_UP, thumb.width * 3 / 4f)
        // Only the release sends a seek: down and move send none.
        assertEquals(1, seeks.size)
        // Three quarters of a 600,000 ms bar lands past its midpoint of 300,000 ms.
        assertTrue(seeks.toString(), seeks.single() > 300_000)
        // The pending position is cleared once the seek is sent.
        assertFalse(bar.hasSeekPosition())
    }

    @Test
    fun theAdBreakCountdownCountsDownDuringABreakAndIsGoneAfterIt() {
        val activity = player().get()
        val countdown = activity.findViewById<ComposeView>(R.id.ad_break_countdown)
        // The last AdStateData value is the break's time left; null means no ad break.
        fun play(adBreakTimeLeftMs: Long?) = activity.state().contentMetadataEvents.tryEmit(PlaybackStateModel(state = PlaybackStateModel.State.Playing,
            adState = adBreakTimeLeftMs?.let { PlaybackStateModel.AdStateData("ad1", 0, 0, 15_000, it) }))
        fun texts() = nodeTexts(countdown)
        // 25,000 ms left is expected to show as "0:25".
        play(25_000)
        InProcessProgram.await { texts().takeIf { countdown.isShown && "0:25" in it } }
        assertTrue(texts().toString(), "AD BREAK" in texts())
        // Lowering the time left to 12,000 ms updates the text to "0:12".
        play(12_000)
        InProcessProgram.await { texts().takeIf { "0:12" in it } }
        // A playing state with no ad state hides the countdown entirely.
        play(null)
        InProcessProgram.await { countdown.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun theStripsTapAreaShowsDuringPlaybackAndOpensTheStripWhoseItemPlays() {
        // The strip stands over the playback of a sport event or a clip.
        val activity = player(type = "clip").get()
        // The strip loads the playback's contextual list; with its two games its tap area shows.
        val tapArea = InProcessProgram.await { activity.findViewById<View>(R.id.player_controls_contextual_tap_area).takeIf { it.isShown } }
        // The contextual link from the authorization was fetched, and that list is what fills the
        // strip.
        assertTrue(answers.requests.any { it.url.encodedPath == "/contextual/m1" })
        tapArea.performClick()
        // The strip is the fragment held in the player's contextual navigation container.
        val strip = activity.supportFragmentManager.findFragmentById(R.id.player_contextual_navigation_fragment) as ContextualNavigationFragment
        InProcessProgram.await { strip.mainView.takeIf { it.visibility == View.VISIBLE } }

        val recycler = strip.mainView.findViewById<RecyclerView>(R.id.fragment_contextual_navigation_recycler)
        // A card's background is its whole view.
        InProcessProgram.await { recycler.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        // Playing another item goes through VPAuthorizeActivity, started for a result.
        val authorize = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VPAuthorizeActivity::class.java.name, authorize.intent.component?.className)
        assertEquals("g2", authorize.intent.getParcelableExtra<VPProduct>("product.single.extra")!!.guid)
        // A RESULT_OK with a playlist link stands for a successful authorization of g2.
        shadowOf(activity).receiveResult(authorize.intent, Activity.RESULT_OK, Intent().putExtra("intent.extra.authorization.response",
            """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/g2.m3u8"}}}"""))
        // The player's playback session switches to g2 once it handles that result.
        InProcessProgram.await { activity.fragment().playbackSession?.product?.takeIf { it.guid == "g2" } }
    }

    @Test
    fun theStripHoldsItsProductsAgainWhenItReloadsAfterTheStreamStops() {
        val activity = player(type = "clip").get()
        InProcessProgram.await { activity.findViewById<View>(R.id.player_controls_contextual_tap_area).takeIf { it.isShown } }
        val strip = activity.supportFragmentManager.findFragmentById(R.id.player_contextual_navigation_fragment) as ContextualNavigationFragment
        val recycler = strip.mainView.findViewById<RecyclerView>(R.id.fragment_contextual_navigation_recycler)
        // A stop event followed by a new contextual link makes the strip load its list again.
        strip.onPlayerEvent(PlayerEvent.STOP, null)
        strip.onPlayerEvent(PlayerEvent.UPDATE_CONTEXTUAL_LINK, mapOf("contextualNavigationLink" to VPLink("https://content.test/contextual/m1")))
        // Both games come back into the adapter after the reload.
        InProcessProgram.await { recycler.adapter?.takeIf { it.itemCount == 2 } }
    }

    @Test
    fun theNextEpisodeShowsOnlyInsideItsWindowAndItsTapPlaysIt() {
        // The push window is 5200 to 5400, and the links give both the next episode's product and
        // its stream.
        val activity = player(""","pushNextEpisode":{"startTime":5200,"endTime":5400,"duration":200}""",
            ""","bratebex:nextentryProduct":{"href":"https://content.test/next/m2"},"bratebex:nextentry":{"href":"https://play.test/m2"}""").get()
        val next = activity.findViewById<View>(R.id.layout_push_next_episode_player_container)
        // Position 0 lies before the window, so the push stays hidden.
        activity.updateProgress(0, 6_000_000)
        assertFalse(next.visibility == View.VISIBLE)
        // A position of 5,300,000 ms, or 5300 s, lies inside the 5200–5400 window.
        activity.updateProgress(5_300_000, 6_000_000)
        assertTrue(next.visibility == View.VISIBLE)

        // The push shows once the next episode is loaded; its play button authorizes that episode
        // with the push's stream, and the player restarts with it.
        val play = InProcessProgram.await {
            next.findViewById<View>(R.id.layout_push_next_episode_player_play_button)?.takeIf { it.isShown }
        }
        // The push loaded the next episode's product from its product link.
        assertTrue(answers.requests.any { it.url.encodedPath == "/next/m2" })
        play.performClick()
        val authorize = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VPAuthorizeActivity::class.java.name, authorize.intent.component?.className)
        val episode = authorize.intent.getParcelableExtra<VPProduct>("product.single.extra")!!
        assertEquals("Episode two", episode.title)
        // The episode carries the push's nextentry stream as its templatedStream, so that stream
        // is what gets authorized.
        assertEquals("https://play.test/m2", episode.templatedStream)
        shadowOf(activity).receiveResult(authorize.intent, Activity.RESULT_OK, Intent().putExtra("intent.extra.authorization.response",
            """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/m2.m3u8"}}}"""))
        // The player restarts with the episode once the authorization result comes back.
        InProcessProgram.await { activity.fragment().playbackSession?.product?.takeIf { it.title == "Episode two" } }
    }

    @Test
    fun theStreamStartCarriesTheStreamThePlayerBuiltForItsSession() {
        // Events are held in the queue until consent, where the test reads them.
        VPTrackingEngine.loggedIn = false
        // With consent not ready, events stay in EventQueue.pending instead of being sent.
        VPTrackingEngine.consentReady = false
        // Cleared so that only events from this player are found.
        EventQueue.pending.clear()
        // The session GUID "s1" in this block is the value expected in the stream data.
        val activity = player(""","solsaVio":{"link":{"reportingUrl":{"href":"https://cse.test/r"}},
            "data":{"correlationId":"c1","updateInterval":60000},"sessionGuid":"s1"}""").get()
        // The playing state is what triggers the stream start event.
        activity.state().contentMetadataEvents.tryEmit(PlaybackStateModel(state = PlaybackStateModel.State.Playing))
        val start = InProcessProgram.await { EventQueue.pending.find { it.trackingEvent == VPTrackingEvent.STREAM_START } }
        // Exactly one StreamData is attached, and it carries the "s1" session GUID.
        assertEquals(StreamData("manual", "default", false, 0, "s1"), start.eventData.filterIsInstance<StreamData>().single())
        // The base data takes its user id from the session set up in signIn.
        assertEquals("u1", start.baseData.userData.userId)
    }

    @Test
    fun theMediaSessionFollowsPauseAndResume() {
        val controller = player()
        // This is the player's view model, whose reload flag follows the activity lifecycle.
        val session = controller.get().fragment().playerViewModel
        // Pausing the activity marks a reload as pending, and resuming clears it.
        controller.pause()
        assertTrue(session.reloadPending)
        controller.resume()
        assertFalse(session.reloadPending)
    }

    @Test
    fun playbackEndingAfterEnoughViewingFlagsTheAppRating() {
        val activity = player().get()
        val settings = Preferences.getGeneralPreferences(activity)
        // 201 minutes watched before, past the 200 minutes of VOD.
        settings.totalPlayTime = 12_060
        // Only the end of playback triggers the check.
        activity.state().contentMetadataEvents.tryEmit(PlaybackStateModel(state = PlaybackStateModel.State.Ended))
        // The flag is read straight from the underlying shared preferences under its key, and the
        // wait ends once it is true.
        InProcessProgram.await { (settings as BasePreferences).preferences.getBoolean("bratebex.shared.should.show.rate.app.dialog", false).takeIf { it } }
    }

    @Test
    fun postPlaysWatchNowAuthorizesAndPlaysTheRecommendedTitle() {
        // A post-play window from 5000 to 6000 and the link to the post-play list.
        val activity = player(""","allabex":{"startTime":5000,"endTime":6000}""", ""","bratebex:allaBex":{"href":"https://content.test/allabex/m1"}""").get()
        // Waits until the list has been requested, so it can be in place before playback reaches
        // the window.
        InProcessProgram.await { answers.requests.find { it.url.encodedPath == "/allabex/m1" } }
        // The episode plays on into its post-play time.
        activity.state().contentMetadataEvents.tryEmit(PlaybackStateModel(contentPositionMs = 5_500, state = PlaybackStateModel.State.Playing))
        // The post-play fragment is found by its class name used as a tag, and the wait lasts
        // until its view exists.
        val postPlay = InProcessProgram.await { activity.supportFragmentManager.findFragmentByTag(AllaBexFragment::class.java.name)?.view }

        clickLabelled(postPlay, "Watch now")
        val authorize = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VPAuthorizeActivity::class.java.name, authorize.intent.component?.className)
        // The recommended title is the only movie in the canned post-play list.
        assertEquals("Next film", authorize.intent.getParcelableExtra<VPProduct>("product.single.extra")!!.title)
        shadowOf(activity).receiveResult(authorize.intent, Activity.RESULT_OK, Intent().putExtra("intent.extra.authorization.response",
            """{"_links":{"bratebex:playlist":{"href":"https://cdn.test/n1.m3u8"}}}"""))
        InProcessProgram.await { activity.fragment().playbackSession?.product?.takeIf { it.title == "Next film" } }
        // Its authorization has no post-play: post-play is gone and the player fills the screen again.
        assertFalse(activity.allaBexViewModel().visibility.value)
        // idleUntil returns true once the player layout is as wide as the root layout again.
        assertTrue(idleUntil { activity.getPlayerLayout().width == activity.rootLayout().width })
    }
}
