/*
 * Keeps the sender-side state of a Cast session in a process-wide singleton and connects it to the
 * app's UI and receiver. Once the shared CastContext loads, session and cast-state listeners are
 * registered; each started or resumed session gets a CustomChannel, and receiver messages come
 * back through the ChromecastMessageListener overrides. loadRemoteMedia loads media at once when
 * the session is connected and the receiver has reported session OK; otherwise it sets
 * loadOnSessionOk, and onSessionOk runs the load again. Receiver-state messages update the shared
 * subtitle and audio model and the skippables, and start product page loads whose results come
 * back through onGetPageSuccess. initialize must run before instance is read.
 */
package com.bratebex.android.chromecast

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.accessibility.CaptioningManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.mediarouter.media.MediaRouter
import api.VPApi
import api.ChromecastCodeLoginCallback
import api.RequestBuilder
import com.damnhandy.uri.template.UriTemplate
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.bratebex.android.R
import com.bratebex.android.chromecast.dto.VPAuthorizationRequiredMessage
import com.bratebex.android.chromecast.dto.VPCodeLoginLinkResponse
import com.bratebex.android.chromecast.dto.VPErrorMessage
import com.bratebex.android.chromecast.dto.VPPgPinRequiredMessage
import com.bratebex.android.chromecast.dto.VPPositionDurationMessage
import com.bratebex.android.chromecast.dto.VPPurchaseConfirmationRequiredMessage
import com.bratebex.android.chromecast.dto.VPReceiverStateMessage
import com.bratebex.android.chromecast.dto.VPReceiverStateMessageContent
import com.bratebex.android.chromecast.dto.VPRentalConfirmationRequiredMessage
import com.bratebex.android.chromecast.dto.VPSessionOkMessage
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.vc2.chromecast.senderEvent.VPPlaybackAuthorizationMessage
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.android.vc2.model.VPPlayable
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.episodeTitle
import com.bratebex.android.vc2.model.isKids
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.VPGsonCreator
import app.content.CacheableContent
import app.content.PlayableContent
import app.country.CountryProvider
import app.logging2.AppLog
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.pageloader2.PageLoadCallback
import app.solrofen.BlockLoader
import app.solrofen.PlayableLoader
import app.profile5.UserSession
import app.chromecast.ChromecastMessageListener
import app.chromecast.ChromecastSessionController
import app.chromecast.PinListener
import app.chromecast.PurchaseCallback
import app.gson.ApiResponse
import app.gson.AsyncResponseCallback
import skip.fromApi
import skippable.SkippableCollection
import app.subtitle.SubtitleTrackFactory
import app.sync.BlockTracker
import quadanex.getContentMetadata
import tracks.TrackSelectionState
import app.url.ExoIdFormatter
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

/**
 * Initializes / tracks Chromecast casting data.
 */
class VPChromecastManager private constructor(private val context: Context) :
    PageLoadCallback<PlayableContent>,
    ChromecastMessageListener {

    /**
     * Read on every authorized load so the user's current system caption style goes into the
     * authorization message.
     */
    private val captioningManager: CaptioningManager
    /**
     * Used only to unselect the active route on logout.
     */
    private val mediaRouter: MediaRouter
    /**
     * Always replaced as a whole, never changed in place, so getSkippableCollection returns one
     * consistent collection; resetPlayable puts back an empty collection with both parts null.
     */
    private val skippableCollection = AtomicReference(SkippableCollection(null, null))
    /**
     * Shared with callers through getSubsAudioModel; onReceiverState writes its fields and
     * notifies its listeners when the receiver reports different tracks.
     */
    private val subsAudioModel = TrackSelectionState()

    /**
     * Set in onSessionStarting and setupSession; onSessionEnded clears it only when the ended
     * session is this same object.
     */
    private var castSession: CastSession? = null
    /**
     * Created per session in setupSession; every outgoing send is null-safe, so sends made before
     * any session is set up do nothing.
     */
    private var customChannel: CustomChannel? = null

    /**
     * Compared with receiverState.userId in the receiver handlers, so PIN, purchase, authorization
     * and session-OK messages for a different user are ignored.
     */
    private var userId: String?

    private var couldLoadPlayServices = false

    /**
     * The playable last requested by the sender; onSessionOk, PIN entry and purchase confirmation
     * load it again, and it is cleared when a receiver-reported product page is loaded instead.
     */
    var loadingPlayable: VPPlayable? = null

    /**
     * Duration and position are kept in milliseconds, as the receiver's values multiplied by
     * MILLISECONDS_MULTIPLIER.
     */
    private var playableDuration = 0
    private var castingPosition = 0
    /**
     * The product URL last taken from receiver state; it stops the same page from loading twice
     * and lets userLoggedIn retry the load.
     */
    private var currentPlayablePageUrl: String? = null
    private var currentlyPlayingPlayable: VPPlayable? = null
    /**
     * True while a sender load waits for the receiver's session OK; it also stops
     * shouldLoadProductPage from replacing that pending load.
     */
    private var loadOnSessionOk = false
    /**
     * Set by the receiver's session OK message or a resumed session; cleared on suspend, resume
     * failure, ending, end and authorization required.
     */
    private var sessionOK = false

    /**
     * Starts as, and is reset to, "IDLE" so that the first differing status in onReceiverState
     * counts as a change and fires onStatusUpdated.
     */
    private var receiverStateStatus: String? = "IDLE"

    /**
     * Last value from VPCastStateListener, replayed to each newly attached CastEventListener.
     */
    private var castState = 0
    /**
     * True from onSessionStarting until the start succeeds, fails, ends or is ending; isConnecting
     * reports it.
     */
    private var sessionStarting = false

    private var castEventListener: CastEventListener? = null
    private var receiverMessageListener: ChromecastSessionController? = null
    /**
     * loadRemoteMedia consults only the most recently added listener; with none registered,
     * casting is allowed.
     */
    private val chromeCastEligibilityListener = mutableListOf<ChromeCastEligibilityListener>()
    private var isPlayingAd = false

    /**
     * Clears local playback, tells the listener nothing plays, then sends message 7 with no
     * payload; used when a PIN or purchase prompt is dismissed.
     */
    fun sendGotoIdle() {
        resetPlayable()
        castEventListener?.onPlayableUpdated(null)
        customChannel?.sendMessage(7, null)
    }

    /**
     * If the dropped playable is a VPProduct, its productId and kids flag go to
     * BlockTracker.startWatching first. Clearing the page URL lets the next receiver product URL
     * load again.
     */
    private fun resetPlayable() {
        AppLog.infoTagged(TAG, "resetPlayable() called")
        val playable = currentlyPlayingPlayable as? VPProduct
        playable?.let {
            BlockTracker.startWatching(it.productId, it.isKids)
        }
        currentlyPlayingPlayable = null
        currentPlayablePageUrl = null
        skippableCollection.set(SkippableCollection(null, null))
    }

    /**
     * False when there is no session, no remote media client or no media status yet.
     */
    fun isSeekAllowedOnMedia(): Boolean {
        return castSession?.remoteMediaClient
            ?.mediaStatus
            ?.isMediaCommandSupported(MediaStatus.COMMAND_SEEK) ?: false
    }

    fun getSubsAudioModel() = subsAudioModel

    fun getCastingPosition(): Int {
        return castingPosition
    }

    fun getPlayableDuration(): Int {
        return playableDuration
    }

    fun getCurrentlyPlayingPlayable(): VPPlayable? {
        return currentlyPlayingPlayable
    }

    fun isConnected(): Boolean {
        return castSession?.isConnected ?: false
    }

    fun isConnecting(): Boolean {
        // Elvis binds tighter than ||, so this is the session's connecting flag (false without a
        // session) or sessionStarting.
        return castSession?.isConnecting ?: false || sessionStarting
    }

    /**
     * Sent from onSessionEnding while the message callbacks are still registered.
     */
    private fun sendDisconnect() {
        customChannel?.sendMessage(4, null)
    }

    /**
     * Enabling sends message 5 with the track, which may be null; disabling sends message 6 with
     * no payload.
     */
    fun sendUpdateSubtitles(enableSubtitles: Boolean, subtitleTrack: ContentMetadataModel.SubtitleTrack?) {
        if (enableSubtitles)
            customChannel?.sendMessage(5, subtitleTrack)
        else
            customChannel?.sendMessage(6, null)
    }

    fun sendUpdateAudioTrack(audioTrack: ContentMetadataModel.AudioTrack) {
        customChannel?.sendMessage(8, audioTrack)
    }

    fun disconnectOnLogout() {
        mediaRouter.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
    }

    /**
     * True only when the URL is non-empty, differs from both the recorded page URL and the current
     * playable's link href, and no sender load is pending. Example: URL "x", recorded "y", href
     * "z", loadOnSessionOk false gives true; recorded "x" gives false.
     */
    private fun shouldLoadProductPage(productPageUrl: String?): Boolean {
        val initialPlayableUrl = currentlyPlayingPlayable?.link?.href
        val sameUrlSet = currentPlayablePageUrl == productPageUrl
        val sameUrlLoadingOrLoaded = initialPlayableUrl == productPageUrl

        return (!(productPageUrl.isNullOrEmpty() || sameUrlSet || sameUrlLoadingOrLoaded) && !loadOnSessionOk)
    }

    fun setReceiverMessageListener(receiverMessageListener: ChromecastSessionController?) {
        this.receiverMessageListener = receiverMessageListener
    }

    /**
     * Loads a playable to the chromecast device
     *
     * @param playable to load
     */
    @JvmOverloads
    fun loadRemoteMedia(
        playable: VPPlayable,
        pinCode: String? = null,
        overridePurchase: Boolean = false
    ) {
        // Only the last registered listener decides; an ineligible one stops the call before any
        // state changes.
        val listenerCount = chromeCastEligibilityListener.size
        if (listenerCount > 0) {
            val eligible = chromeCastEligibilityListener[listenerCount - 1]
            if (!eligible.isEligible) {
                AppLog.infoTagged(TAG, "Chromecast not eligible for casting!!")
                return
            }
        }
        // Both fields are set before the connection check so that deferred retries and PIN or
        // purchase callbacks can find the playable; the listener is told even when playback is
        // deferred.
        loadingPlayable = playable
        currentlyPlayingPlayable = playable
        castEventListener?.onPlayableUpdated(playable)

        // Being connected is not enough: the receiver must also have sent session OK, or the
        // session must have resumed, before media is loaded.
        if (castSession?.isConnected == true && sessionOK) {
            val builder = createAuthorizationMessageBuilder()
            val templatedStream = playable.templatedStream
            builder.setPlayUrl(templatedStream)
            builder.setPgPin(pinCode)
            builder.setConfirmPurchase(overridePurchase)
            builder.setGuid(playable.guid)
            addSubtitlesStyle(builder, captioningManager)

            // The Gson JSON of the authorization message is parsed into a JSONObject for both the
            // MediaInfo and the load options; if parsing fails, customData is null and the load
            // goes on without it.
            val customData = createCustomDataObj(VPGsonCreator.toJson(builder.createPlaybackAuthorizationMessage()))
            val mediaMetadata = createMediaMetadata(playable)
            // On this path the playable's templatedStream must be non-null, because the stream URL
            // is force-unwrapped.
            startPlayback(
                customData,
                createMediaInfo(templatedStream!!, mediaMetadata, customData)
            )
        } else {
            AppLog.infoTagged(TAG, "Chromecast not connected, playback will start when connected")
            // onSessionOk, once it arrives, loads loadingPlayable again.
            loadOnSessionOk = true
        }
    }

    /**
     * Passes the user's system caption style to the receiver: colours as CSS #RRGGBBAA, size as
     * the system font scale.
     */
    private fun addSubtitlesStyle(
        builder: VPPlaybackAuthorizationMessage.Builder,
        captioningManager: CaptioningManager
    ) {
        val style = captioningManager.userStyle
        builder.setSubtitlesForegroundColor(toCssColor(style.foregroundColor))
        builder.setSubtitlesBackgroundColor(toCssColor(style.backgroundColor))
        builder.setSubtitlesFontSize(captioningManager.fontScale)
    }

    /**
     * Turns an Android ARGB int into CSS #RRGGBBAA by moving alpha to the end; ushr keeps alpha in
     * 0..255 for negative ints. Example: 0x80FF0000 becomes RGB FF0000 and alpha 80, giving
     * "#FF000080".
     */
    private fun toCssColor(color: Int): String =
        String.format(Locale.US, "#%06X%02X", color and 0xFFFFFF, color ushr 24)

    /**PLAYBACK*/
    private fun createMediaMetadata(playable: VPPlayable?): MediaMetadata {
        // A series title is written only together with a non-empty title. Example: title "Pilot"
        // and episodeTitle "Show" set both keys; an empty title with episodeTitle "Show" sets
        // neither.
        val title = playable?.title ?: ""
        val product = playable as? VPProduct
        val seriesTitle = product?.episodeTitle ?: ""
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        if (title.isNotEmpty() && seriesTitle.isNotEmpty()) {
            metadata.putString(MediaMetadata.KEY_TITLE, title)
            metadata.putString(MediaMetadata.KEY_SERIES_TITLE, seriesTitle)
        } else if (title.isNotEmpty())
            metadata.putString(MediaMetadata.KEY_TITLE, title)
        return metadata
    }

    /**
     * Malformed JSON is logged and gives null instead of throwing.
     */
    private fun createCustomDataObj(customData: String): JSONObject? {
        return try {
            JSONObject(customData)
        } catch (e: JSONException) {
            AppLog.logException(e)
            null
        }
    }

    private fun createMediaInfo(
        streamUrl: String,
        metadata: MediaMetadata,
        customData: JSONObject?
    ): MediaInfo {
        // The content type and stream type are fixed whatever the stream URL points to.
        return MediaInfo.Builder(streamUrl)
            .setContentType("video/mp4")
            .setStreamType(MediaInfo.STREAM_TYPE_NONE)
            .setMetadata(metadata)
            .setCustomData(customData)
            .build()

    }

    /**
     * loadOnSessionOk is cleared before the client check, so a pending deferred load counts as
     * used even without a remote media client.
     */
    private fun startPlayback(customData: JSONObject?, mediaInfo: MediaInfo) {
        AppLog.warnTagged(TAG, "Chromecast connected, OK to start")
        loadOnSessionOk = false

        castSession?.remoteMediaClient?.let {
            val sessionUserId = UserSession.instance?.userId
            val profileId = UserSession.instance?.profile?.id.orEmpty()
            // Built by string interpolation from the current UserSession, not from the userId
            // field; a null user id becomes the text null inside the quotes.
            val credentials = """{"userId": "$sessionUserId", "profileId": "$profileId"}"""

            // Playback always autoplays from position 0; resuming at another point is not
            // requested here.
            val options = MediaLoadOptions.Builder()
                .setAutoplay(true).setPlayPosition(0).setCustomData(customData)
                .setCredentials(credentials).setCredentialsType("Android")
                .build()
            it.load(mediaInfo, options)
        }
    }

    /**
     * The new listener gets the current session, cast state and playable at once, so it does not
     * wait for the next event; passing null just detaches.
     */
    fun setCastEventListener(castEventListener: CastEventListener?) {
        this.castEventListener = castEventListener
        this.castEventListener?.let {
            it.onSessionUpdated(castSession)
            it.onCastStateChanged(castState)
            it.onPlayableUpdated(currentlyPlayingPlayable)
        }
    }

    fun getSkippableCollection(): SkippableCollection {
        return skippableCollection.get()
    }

    /**
     * Moves only the locally held position and clamps it to 0..playableDuration; nothing is sent
     * to the receiver. Example: position 5000, duration 8000, delta -7000 gives 0; delta +4000
     * gives 8000.
     */
    fun updatePosition(delta: Int): Int {
        this.castingPosition += delta
        castingPosition = min(playableDuration, max(0, castingPosition))
        return castingPosition
    }

    /**
     * The list allows duplicates; each add goes to the end, and the last one added decides
     * eligibility.
     */
    fun setChromeCastEligibilityListener(listener: ChromeCastEligibilityListener) {
        chromeCastEligibilityListener.add(listener)
    }

    fun removeChromeCastEligibilityListener(listener: ChromeCastEligibilityListener) {
        chromeCastEligibilityListener.remove(listener)
    }

    /**
     * @return `true` if the CastContext was loaded successfully, `false` otherwise
     */
    fun checkPlayServices(): Boolean {
        // Becomes true only inside the CastContext task's success listener, so it is false before
        // that async load finishes, or when Play Services was unavailable.
        return couldLoadPlayServices
    }

    /**
     * Retries the page load for a receiver-reported product URL when no playable has been resolved
     * yet, such as a load that failed before login.
     */
    fun userLoggedIn() {
        val currentPlayableUrl = this.currentPlayablePageUrl
        if (currentPlayableUrl?.isNotEmpty() == true && currentlyPlayingPlayable == null)
            loadPlayable(currentPlayableUrl, this)
    }

    fun updateUserId(userId: String?) {
        this.userId = userId
    }

    fun isPlayingAd(): Boolean = isPlayingAd

    /**
     * Clears only readiness flags; the session reference, channel and playable stay.
     */
    private fun onDisconnected() {
        sessionOK = false
        loadOnSessionOk = false
    }

    override fun onFailedToParseMessage(message: String?) {
        AppLog.errorTagged(TAG, "onFailedToParseMessage message = [$message]", null)
        AppLog.logThrowable(Throwable("Failed to parse message from receiver: $message"))
    }

    /**
     * Clears local state and tells the listener that nothing is playing.
     */
    override fun onVideoEnded() {
        resetPlayable()
        castEventListener?.onPlayableUpdated(null)
    }

    override fun onAdProgress(isPlayingAd: Boolean) {
        this.isPlayingAd = isPlayingAd
        castEventListener?.onAdStateChanged(isPlayingAd)
    }

    /**
     * Acts only for the same user: marks the session not OK, so later loads are deferred, then
     * starts a code login when the authorization URL parses. A malformed URL is logged, and
     * sessionOK stays false until the next session OK.
     */
    override fun onAuthorizationRequired(authorizationRequiredMessage: VPAuthorizationRequiredMessage) {
        AppLog.warnTagged(TAG, "onAuthorizationRequired() called with: authorizationRequiredMessage = [$authorizationRequiredMessage]")
        if (authorizationRequiredMessage.receiverState?.userId == userId) {
            sessionOK = false
            authorizationRequiredMessage.receiverState?.authorizationUrl?.let {
                val url = parseUrl(it)
                if (url != null) {
                    doCodeLogin(url)
                }
            }
            AppLog.warnTagged(TAG, "onAuthorizationRequired authorizationUrl: ${authorizationRequiredMessage.receiverState?.authorizationUrl}")
        }
    }

    private fun parseUrl(url: String): URL? {
        return try {
            URL(url)
        } catch (e: MalformedURLException) {
            AppLog.errorTagged(TAG, "Failed to parse the AuthorizationUrl into a valid url: $url", null)
            null
        }
    }

    /**
     * Sends a GET to the receiver-supplied URL and answers the receiver through the channel. An
     * API error or a missing body or data reports failure; otherwise the data's success flag picks
     * the reply.
     */
    private fun doCodeLogin(url: URL) {
        fun onResponse(body: ApiResponse<VPCodeLoginLinkResponse?, VPAuthenticationError?>?) {
            if (body?.apiError != null) {
                AppLog.errorTagged(TAG, "Failed with code login, error response: ${body.apiError}", null)
                customChannel?.sendMessage(3, null)
            } else if (body?.data != null) {
                val success = body.data?.success == true
                // 2 reports a successful code login, 3 a failed one
                customChannel?.sendMessage(if (success) 2 else 3, null)
            } else {
                AppLog.errorTagged(TAG, "Failed with code login, unknown error", null)
                customChannel?.sendMessage(3, null)
            }
        }
        // The response arrives off the main thread; it is posted to the main looper so that
        // onResponse and the channel send run there.
        val codeLoginApiCallback = object : AsyncResponseCallback<VPCodeLoginLinkResponse?, VPAuthenticationError>() {
            override fun onAsyncResponse(response: ApiResponse<VPCodeLoginLinkResponse?, VPAuthenticationError?>?) {
                Handler(Looper.getMainLooper()).post {
                    onResponse(response)
                }
            }
        }
        VPApi.component.createMainFactory().executeAsynchronously(RequestBuilder.buildGetRequest(url.toString()), ChromecastCodeLoginCallback(codeLoginApiCallback))
    }

    /**
     * A null message or a message without receiver state is ignored.
     */
    override fun onReceiverState(receiverStateMessage: VPReceiverStateMessage?) {
        AppLog.debugTagged(TAG, "onReceiverState receiverStateMessage: $receiverStateMessage")

        receiverStateMessage?.receiverState?.let { receiverState ->

            receiverState.status?.let { status ->
                if (status == "IDLE" || status == "LOADING") {
                    // Runs on every IDLE or LOADING message, not only when the status first
                    // changes.
                    receiverMessageListener?.disconnect()
                }
            }

            if (receiverState.status == "CASTING" && this.receiverStateStatus != "CASTING") {
                AppLog.infoTagged(TAG, "onReceiverState CASTING")
            }

            // Tracks, product page and skippables are processed only while the receiver reports
            // CASTING.
            if (receiverState.status == "CASTING") {
                var hasSubtitlesOrAudioChanged = false

                // Three differences count as a change: whether tracks exist compared with the
                // stored list, the enabled flag compared with the stored hasChanged, and the
                // active language. The stored fields are then overwritten with the receiver's
                // values.
                receiverState.subtitles?.run {
                    val initialHasSubtitles = subsAudioModel.subtitleTracks.isNotEmpty()
                    val hasSubtitles = hasSubtitles()
                    val subtitleStatusChanged = hasSubtitles != initialHasSubtitles

                    val initialHasChanged = subsAudioModel.hasChanged
                    val subtitlesStatusChanged = initialHasChanged != enabled

                    val subtitleLanguage = activeLanguageCode

                    val subtitleLanguageChanged =
                        subtitleLanguage != subsAudioModel.subtitleLanguage

                    if (subtitleStatusChanged || subtitlesStatusChanged || subtitleLanguageChanged) {
                        hasSubtitlesOrAudioChanged = true
                    }

                    subsAudioModel.hasChanged = enabled
                    subsAudioModel.subtitleLanguage = subtitleLanguage

                    // The track list is rebuilt from the language codes and replaced only when
                    // haveSameElements reports different contents, so equal lists keep their
                    // instance.
                    val tracks = availableLanguageCodes.map { languageCode ->
                        SubtitleTrackFactory.createSubtitleTrack(languageCode)
                    }.toList()
                    if (!TrackSelectionState.haveSameElements(tracks, subsAudioModel.subtitleTracks)) {
                        subsAudioModel.subtitleTracks = tracks
                        hasSubtitlesOrAudioChanged = true
                    }
                }

                // Works like the subtitle block: presence of tracks or active language counts as a
                // change, and the list is replaced only when its elements differ.
                receiverState.audioTracks?.run {
                    val hasAudioTracks = hasAudioTracks()
                    val initialHasAudioTracks = subsAudioModel.audioTracks.isNotEmpty()
                    val audioTracksChanged = hasAudioTracks != initialHasAudioTracks
                    val audioLanguageChanged = activeAudioTrack != subsAudioModel.audioLanguage

                    if (audioTracksChanged || audioLanguageChanged) {
                        hasSubtitlesOrAudioChanged = true
                    }

                    subsAudioModel.audioLanguage = activeAudioTrack

                    val tracks = availableAudioTracks.map {
                        ContentMetadataModel.AudioTrack(it)
                    }.toList()
                    if (!TrackSelectionState.haveSameElements(subsAudioModel.audioTracks, tracks)) {
                        subsAudioModel.audioTracks = tracks
                        hasSubtitlesOrAudioChanged = true
                    }
                }

                // Listeners are told at most once per message, however many parts changed.
                if (hasSubtitlesOrAudioChanged) {
                    subsAudioModel.listeners.forEach { listener ->
                        listener.onSubtitlesAudioChanged()
                    }
                }

                // loadingProductUrl is preferred; an empty one counts as null. Example: loading ""
                // and current "p" give "p"; loading "q" gives "q".
                val receiverStateProductUrl =
                    receiverState.loadingProductUrl?.run {
                        ifEmpty { null }
                    } ?: receiverState.currentProductUrl

                // loadingPlayable is cleared so that retries do not bring back the sender's
                // earlier pick. checkNotNull cannot fail here, because shouldLoadProductPage
                // accepts only non-empty URLs.
                if (shouldLoadProductPage(receiverStateProductUrl)) {
                    loadingPlayable = null
                    currentPlayablePageUrl = receiverStateProductUrl
                    checkNotNull(receiverStateProductUrl)
                    loadPlayable(receiverStateProductUrl, this)
                }

                updateSkippables(receiverState)
            }

            // Runs for every status after the CASTING block. A change to IDLE resets the playable
            // only when a CastEventListener is attached; otherwise only the stored status moves.
            val status = receiverState.status
            if (status != null && receiverStateStatus != status) {
                receiverStateStatus = status
                castEventListener?.also {
                    if (status == "IDLE") {
                        resetPlayable()
                        it.onPlayableUpdated(null)
                    }
                    it.onStatusUpdated()
                }
            }
        }
    }

    /**
     * fromApi gets the current collection, lazy readers for recap and intro, and a setter that
     * stores the result in the atomic reference.
     */
    private fun updateSkippables(receiverState: VPReceiverStateMessageContent) {
        val skipCollection = this.skippableCollection.get()
        fromApi(
            skipCollection,
            { receiverState.recap },
            { receiverState.intro },
            { newValue ->
                this.skippableCollection.set(newValue)
            }
        )
    }

    /**
     * Receiver values are multiplied by 1000. Example: position 75 and duration 3600 are stored as
     * 75000 and 3600000.
     */
    override fun onPositionDurationUpdated(positionDurationMessage: VPPositionDurationMessage?) {
        // A missing message leaves position and duration as they are.
        positionDurationMessage ?: return
        AppLog.debugTagged(TAG,
            "onPositionDurationUpdated: position " + positionDurationMessage.position + " duration " + positionDurationMessage.duration
        )
        this.castingPosition = positionDurationMessage.position * MILLISECONDS_MULTIPLIER
        this.playableDuration = positionDurationMessage.duration * MILLISECONDS_MULTIPLIER
    }

    override fun onSessionOk(sessionOkMessage: VPSessionOkMessage?) {
        AppLog.warnTagged(TAG, "onSessionOk sessionOkMessage: $sessionOkMessage")
        // sessionOK is set before the retry so that loadRemoteMedia takes the connected path and
        // does not defer again.
        sessionOK = true
        if (loadOnSessionOk) {
            // The deferred load runs only when the receiver's session belongs to this user; it
            // passes through the eligibility check again.
            if (sessionOkMessage?.receiverState?.userId == userId) {
                loadingPlayable?.let {
                    loadRemoteMedia(it)
                }
            }
        }
    }

    /**
     * Handled only while a sender load is pending and for the same user; entering a PIN loads
     * again with that PIN, and dismissing sends the receiver to idle.
     */
    override fun onPgPinRequired(pgPinRequiredMessage: VPPgPinRequiredMessage) {
        if (loadingPlayable != null) {
            if (pgPinRequiredMessage.receiverState?.userId == userId) {

                receiverMessageListener?.setPinRequiredListener(object : PinListener {
                    override fun onPinEntered(context: Context, pinCode: String) {
                        loadingPlayable?.let {
                            loadRemoteMedia(it, pinCode)
                        }
                    }

                    override fun onPinDismissed() {
                        sendGotoIdle()
                    }
                })
                AppLog.warnTagged(TAG, "onPgPinRequired pgPinRequiredMessage: $pgPinRequiredMessage")
            }
        }
    }

    /**
     * The message's type, title and price must be present, since each is force-unwrapped;
     * confirming loads again with overridePurchase set to true.
     */
    override fun onRentalConfirmationRequired(confirmationMessage: VPRentalConfirmationRequiredMessage) {
        if (loadingPlayable != null) {
            if (confirmationMessage.receiverState?.userId == userId) {
                receiverMessageListener?.showPurchaseDialog(
                    object : PurchaseCallback {
                        override fun onPurchaseConfirmed(context: Context) {
                            loadingPlayable?.let {
                                loadRemoteMedia(it, overridePurchase = true)
                            }
                        }

                        override fun onPurchaseDismissed() {
                            sendGotoIdle()
                        }
                    },
                    confirmationMessage.type!!,
                    confirmationMessage.productTitle!!,
                    confirmationMessage.price!!,
                )
                AppLog.warnTagged(TAG, "onRentalConfirmationRequired rentalConfirmationRequiredMessage: $confirmationMessage")
            }
        }
    }

    /**
     * Handled like a rental: confirming loads again with overridePurchase, dismissing goes to
     * idle, and type, title and price must be non-null.
     */
    override fun onPurchaseConfirmationRequired(confirmationMessage: VPPurchaseConfirmationRequiredMessage) {
        if (loadingPlayable != null) {
            if (confirmationMessage.receiverState?.userId == userId) {
                receiverMessageListener?.showPurchaseDialog(
                    object: PurchaseCallback {
                        override fun onPurchaseConfirmed(context: Context) {
                            loadingPlayable?.let {
                                loadRemoteMedia(it, overridePurchase = true)
                            }
                        }

                        override fun onPurchaseDismissed() {
                            sendGotoIdle()
                        }
                    },
                    confirmationMessage.type!!,
                    confirmationMessage.productTitle!!,
                    confirmationMessage.price!!,
                )
                AppLog.warnTagged(TAG, "onPurchaseConfirmationRequired purchaseConfirmationRequiredMessage: $confirmationMessage")
            }
        }
    }

    /**
     * Local playback is cleared for any user's error; the message listener is re-registered only
     * when the error belongs to this user.
     */
    override fun onError(errorMessage: VPErrorMessage?) {
        AppLog.verboseTagged(TAG, "onError errorMessage $errorMessage")
        resetPlayable()
        castEventListener?.onPlayableUpdated(null)

        if (errorMessage?.receiverState?.userId == userId)
            receiverMessageListener?.setMessageListener(ChromecastManagerHolder(this))
    }

    override fun onGetPageFailure(pageHolder: PageHolder<PlayableContent>?) {
        AppLog.errorTagged(TAG, "Could not load product $pageHolder", null)
    }

    /**
     * Result of loadPlayable; a null result or playable clears currentlyPlayingPlayable, and a
     * VPProduct result is passed to BlockTracker.startWatching.
     */
    override fun onGetPageSuccess(result: PlayableContent?) {
        currentlyPlayingPlayable = result?.playable
        val product = result?.playable as? VPProduct
        product?.let {
            BlockTracker.startWatching(it.productId, it.isKids)
        }
        castEventListener?.onPlayableUpdated(currentlyPlayingPlayable)
    }

    /**
     * The product page is loaded through a cached PlayableLoader, and the result reaches the given
     * callback, here always this manager.
     */
    private fun loadPlayable(url: String, callback: PageLoadCallback<PlayableContent>) {
        val expandedUrl = expandUrl(url)
        AppLog.warnTagged(TAG, "Chromecast loadingUrl: $expandedUrl")

        val link = VPLink(expandedUrl)
        val playableModel = PlayableContent()
        val loader = PlayableLoader()
        loader.model = playableModel

        // Encapsulate loading of the product page in an object that handles the cache (4 hours).
        @Suppress("UNCHECKED_CAST")
        val cacheableContent = CacheableContent(loader as BlockLoader<PlayableContent>, link, 14400000L)
        PageLoader(cacheableContent, callback).loadPage()
    }

    /**
     * Expands the URL as an RFC 6570 template, setting deviceKey from the current country code;
     * template variables left unset expand to nothing.
     */
    private fun expandUrl(url: String): String {
        return UriTemplate.fromTemplate(url).apply {
            set("deviceKey", ExoIdFormatter.sInstance.prefixExoId(CountryProvider.instance.getCurrentCountryCode()))
        }.expand()
    }

    /**
     * Subtitle activity comes from the locally stored content metadata, not from the receiver's
     * reported state.
     */
    private fun createAuthorizationMessageBuilder(): VPPlaybackAuthorizationMessage.Builder {
        val sessionUserId = UserSession.instance?.userId
        val contentMetadata = getContentMetadata(context)
        val isSubtitlesActive = contentMetadata.currentSubtitleLanguage != null
        return VPPlaybackAuthorizationMessage.Builder().apply {
            setUserId(sessionUserId)
            setSubtitleActive(isSubtitlesActive)
        }
    }

    /**
     * Turns Cast session lifecycle events into this manager's state and notifies the
     * CastEventListener.
     */
    inner class VPSessionManagerListener : VPBaseSessionManager() {
        override fun onSessionSuspended(castSession: CastSession, reason: Int) {
            AppLog.infoTagged(TAG, "onSessionSuspended() called with: castDeviceModel = [" + castSession.castDevice?.modelName + "], error = [" + reason + "]")
            onDisconnected()
        }

        override fun onSessionResumeFailed(castSession: CastSession, reason: Int) {
            onDisconnected()
            AppLog.infoTagged(TAG, "onSessionResumeFailed() called with: castDeviceModel = [" + castSession.castDevice?.modelName + "], error = [" + reason + "]")
        }

        override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
            AppLog.infoTagged(TAG, "onSessionResumed() called with: castDeviceModel = [" + castSession.castDevice?.modelName + "], wasSuspended = [" + wasSuspended + "]")
            // sessionOK is set straight after a resume instead of waiting for the receiver's
            // session OK message.
            setupSession(castSession)
            sessionOK = true
        }

        /**
         * Also clears the playable and tells the listener about the session, which may still be
         * the one set in onSessionStarting.
         */
        override fun onSessionStartFailed(castSession: CastSession, reason: Int) {
            AppLog.infoTagged(TAG, "onSessionStartFailed() called with: castDeviceModel = [" + castSession.castDevice?.modelName + "], error = [" + reason + "]")
            sessionStarting = false
            resetPlayable()
            castEventListener?.onPlayableUpdated(null)
            castEventListener?.onSessionUpdated(this@VPChromecastManager.castSession)
        }

        override fun onSessionStarted(castSession: CastSession, sessionId: String) {
            sessionStarting = false
            AppLog.infoTagged(TAG, "onSessionStarted() called with: castDeviceModel = [" + castSession.castDevice?.modelName + "], sessionId is not null = true")
            AppLog.warnTagged(TAG, "onSessionStarted() called with: session = [$castSession], sessionId = [$sessionId]")

            setupSession(castSession)
            castEventListener?.onSessionUpdated(this@VPChromecastManager.castSession)
        }

        /**
         * Storing the session this early lets isConnecting and the listener see it before the
         * start finishes.
         */
        override fun onSessionStarting(castSession: CastSession) {
            this@VPChromecastManager.castSession = castSession
            sessionStarting = true
            castEventListener?.onSessionUpdated(this@VPChromecastManager.castSession)
            AppLog.infoTagged(TAG, "onSessionStarting() called with: castDeviceModel = [" + castSession.castDevice?.modelName + "]")
        }

        override fun onSessionEnded(castSession: CastSession, error: Int) {
            AppLog.infoTagged(TAG, "onSessionEnded() called with: castDeviceModel = [" + castSession.castDevice?.modelName + "], error = [" + error + "]")
            // The identity check keeps a late end event for an older session from dropping a newer
            // one.
            if (castSession === this@VPChromecastManager.castSession) {
                this@VPChromecastManager.castSession = null
            }
            sessionStarting = false
            sessionOK = false
            loadOnSessionOk = false
            receiverStateStatus = "IDLE"
            resetPlayable()
            castEventListener?.onPlayableUpdated(null)
            castEventListener?.onSessionUpdated(this@VPChromecastManager.castSession)
        }

        override fun onSessionEnding(castSession: CastSession) {
            // The disconnect message goes out while the channel is still registered, before its
            // callbacks are removed.
            sendDisconnect()
            try {
                castSession.removeMessageReceivedCallbacks(CustomChannel.BRATEBEX_CAST_NAMESPACE)
            } catch (e: IOException) {
                AppLog.logException(e)
            }

            onDisconnected()
            AppLog.infoTagged(TAG, "onSessionEnding() called with: castDeviceModel = [" + castSession.castDevice?.modelName + "]")
            sessionStarting = false
        }
    }

    /**
     * Builds a new channel for each session with this manager as its message listener, registers
     * it under the custom namespace, then sends the first message; an IOException is logged and
     * leaves the session without a fresh channel.
     */
    private fun setupSession(castSession: CastSession) {
        this.castSession = castSession
        try {
            val channel = CustomChannel(context, castSession, this, UserSession.instance)
            customChannel = channel
            this.castSession?.setMessageReceivedCallbacks(CustomChannel.BRATEBEX_CAST_NAMESPACE, channel)
            // initial message to the receiver once the channel is set up
            channel.sendMessage(1, null)
        } catch (e: IOException) {
            AppLog.logThrowable(e)
            AppLog.errorTagged(TAG, "Exception while creating channel", e)
        }
    }

    /**
     * Records every state for replay; no devices and not connected also clear the current
     * playable.
     */
    inner class VPCastStateListener : CastStateListener {
        override fun onCastStateChanged(newState: Int) {
            castState = newState
            if (newState == CastState.NO_DEVICES_AVAILABLE || newState == CastState.NOT_CONNECTED) {
                resetPlayable()
            }
            castEventListener?.onCastStateChanged(newState)
        }
    }

    companion object {
        /**
         * Holds a Context in a static field; initialize takes the application context, and each
         * call replaces any earlier instance.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sInstance: VPChromecastManager? = null
        private const val MILLISECONDS_MULTIPLIER = 1000
        private const val TAG = "VPChromecastManager"

        fun initialize(applicationContext: Context) {
            sInstance = VPChromecastManager(applicationContext)
        }

        @JvmStatic
        val instance: VPChromecastManager
            get() {
                if (null == sInstance)
                    throw IllegalStateException("getInstance, Chromecast manager is not initialized")
                return sInstance!!
            }

        @JvmStatic
        fun getReceiverId(applicationContext: Context): String {
            AppLog.infoTagged(TAG, "getReceiverId called")
            val receiverId = applicationContext.getString(R.string.cast_receiver_app_id)
            AppLog.warnTagged(TAG, "getReceiverId id:$receiverId")
            return receiverId
        }

        /**
         * Checks only that Play Services is available; the instance method of the same name
         * reports whether CastContext loading succeeded.
         */
        private fun checkPlayServices(context: Context): Boolean {
            return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }
    }

    init {
        // Must be set first, since the property is non-null and is used by addSubtitlesStyle.
        captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        if (checkPlayServices(context)) {
            /* Set up listeners for tracking changes and trying to load the CastContext */
            val packageManager = context.packageManager
            var version: Int? = null
            try {
                // The version is only logged; a missing package logs the exception, and -1 is
                // logged.
                version = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo("com.google.android.gms", 0)).toInt()
            } catch (e: PackageManager.NameNotFoundException) {
                AppLog.logException(e)
            }

            AppLog.infoTagged(TAG, "Google Play Services version: ${version ?: -1}")

            // Start loading the cast context async, applying listeners
            val castContextTask: Task<CastContext> = CastContext.getSharedInstance(context, Executors.newSingleThreadExecutor())
            // CastContext loads on a new single-thread executor; only on success are the session
            // and cast-state listeners registered and couldLoadPlayServices set to true. On
            // failure, the error goes to AppLog and to each AppLog listener.
            castContextTask.addOnSuccessListener { castContext ->
                castContext.sessionManager.addSessionManagerListener(VPSessionManagerListener(), CastSession::class.java)
                castContext.addCastStateListener(VPCastStateListener())
                couldLoadPlayServices = true
                AppLog.infoTagged(TAG, "addOnSuccessListener triggered")
            }
            castContextTask.addOnFailureListener { exception ->
                AppLog.logThrowable(exception)
                AppLog.listeners.forEach {
                    it.logError(TAG, "addOnFailureListener triggered", exception)
                }
            }
            AppLog.infoTagged(TAG, "castContextTask listeners added")
        }
        // Obtained whether or not Play Services is available.
        mediaRouter = MediaRouter.getInstance(context)

        // Seeds the user id from the current session; updateUserId changes it later.
        userId = UserSession.instance?.userId
        AppLog.infoTagged(TAG, "Chromecast added userId")

    }
}
