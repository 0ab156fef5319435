package cast

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * A STAND-IN for a cast device, a TV, with the app's receiver running on it: a device and a
 * receiver application that this project does not rebuild. The TV is one media route, published by
 * [TvRouteProvider] as a cast device's route in reach; selecting it starts a cast session on it
 * (see [ShadowSessionManager]), unselecting it ends the session. The session ([ShadowCastSession])
 * hands the program's messages on its namespace to the receiver, and its [RemoteMediaClient]
 * ([ShadowRemoteMediaClient]) the loads and the play/pause/seek commands. The receiver answers as
 * the app's receiver does, on the main thread: SESSION_OK to the setup, PURCHASE_CONFIRMATION_REQUIRED
 * to a load of a title the account has still to buy ([price]) that does not confirm the purchase,
 * PG_PIN_REQUIRED to a load without the account's parental PIN when one is set ([parentalPin]),
 * else a CASTING receiver state.
 */
object TvDevice {
    const val NAME = "Living room TV"

    /** The parental PIN the receiver checks a load's against (the account's, as its backend knows it). */
    var parentalPin: String? = null
    /** The price of the title that the account has still to buy (null: it owns what it loads); a confirmed purchase buys it. */
    var price: String? = null
    /** The messages the program sent on its namespace, in order. */
    val messages = mutableListOf<JSONObject>()
    /** The media the program loaded, in order. */
    val loads = mutableListOf<Load>()
    /** The play, pause and seek commands the program sent, in order ("seek 15000"). */
    val commands = mutableListOf<String>()
    var playing = false
        private set

    class Load(val contentId: String?, val customData: JSONObject?, val credentials: String?)

    val device: CastDevice = CastDevice::class.java.declaredConstructors.first { it.parameterCount == 19 }.run {
        isAccessible = true
        newInstance("tv-1", null, NAME, "TV", "1", 8009, null, 0, -1, null, null, -1, null, null, null, false, null, null, null)
    } as CastDevice

    private var session: CastSession? = null
    private var userId: String? = null
    private var sessions = 0

    fun reset() {
        parentalPin = null; price = null; messages.clear(); loads.clear(); commands.clear()
        playing = false; session = null; userId = null
    }

    internal fun connect() {
        val session = Shadow.newInstanceOf(CastSession::class.java)
        ShadowSession.of(session).id = "session-${++sessions}"
        ShadowCastSession.of(session).client = Shadow.newInstanceOf(RemoteMediaClient::class.java)
        this.session = session
        ShadowSessionManager.of(ShadowCastContext.shared!!.sessionManager).started(session)
    }

    internal fun disconnect() {
        val session = session ?: return
        ShadowSessionManager.of(ShadowCastContext.shared!!.sessionManager).ended(session)
        this.session = null
        playing = false
    }

    internal fun received(message: String) {
        val json = JSONObject(message)
        messages += json
        when (json.optString("type")) {
            "SETUP_INFO" -> { userId = json.optString("userId"); answer("SESSION_OK", "IDLE") }
            "DISCONNECT", "GOTO_IDLE" -> playing = false
        }
    }

    internal fun load(info: MediaInfo, options: MediaLoadOptions) {
        loads += Load(info.contentId, options.customData, options.credentials)
        if (price != null && options.customData?.optBoolean("confirmPurchase") != true) {
            answer("PURCHASE_CONFIRMATION_REQUIRED", "LOADING",
                JSONObject().put("productTitle", info.metadata?.getString(MediaMetadata.KEY_TITLE)).put("price", price))
            return
        }
        price = null
        if (parentalPin != null && options.customData?.optString("pgPin") != parentalPin) {
            answer("PG_PIN_REQUIRED", "LOADING")
        } else {
            playing = true
            answer("RECEIVER_STATE", "CASTING")
        }
    }

    internal fun command(command: String, play: Boolean? = null) {
        commands += command
        play?.let { playing = it }
    }

    /** The receiver asks the phone to log it in with the code-login link [authorizationUrl]. */
    fun askToLogIn(authorizationUrl: String) = answer("AUTHORIZATION_REQUIRED", "IDLE", state = JSONObject().put("authorizationUrl", authorizationUrl))

    private fun answer(type: String, status: String, message: JSONObject = JSONObject(), state: JSONObject = JSONObject()) {
        val session = session ?: return
        message.put("type", type)
            .put("receiverState", state.put("status", status).put("userId", userId))
        Handler(Looper.getMainLooper()).post {
            ShadowCastSession.of(session).callbacks.toList().forEach { (namespace, callback) -> callback.onMessageReceived(device, namespace, message.toString()) }
        }
    }
}

/** Publishes the TV as a cast device's route for the app's receiver ([category]); its selection connects. */
class TvRouteProvider(context: Context, category: String) : MediaRouteProvider(context) {
    init {
        descriptor = MediaRouteProviderDescriptor.Builder().addRoute(
            MediaRouteDescriptor.Builder("tv-1", TvDevice.NAME)
                .setDescription(TvDevice.device.modelName)
                .addControlFilter(IntentFilter().apply { addCategory(category) })
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setExtras(Bundle().also { TvDevice.device.putInBundle(it) })
                .build()
        ).build()
    }

    override fun onCreateRouteController(routeId: String): RouteController = object : RouteController() {
        override fun onSelect() = TvDevice.connect()
        override fun onUnselect(reason: Int) = TvDevice.disconnect()
    }
}

@Implements(Session::class)
open class ShadowSession {
    var id: String? = null
    var connected = false

    @Implementation fun getSessionId(): String? = id
    @Implementation fun isConnected(): Boolean = connected
    @Implementation fun isConnecting(): Boolean = false

    companion object {
        fun of(session: Session): ShadowSession = Shadow.extract(session)
    }
}

@Implements(CastSession::class)
class ShadowCastSession : ShadowSession() {
    lateinit var client: RemoteMediaClient
    val callbacks = linkedMapOf<String, Cast.MessageReceivedCallback>()

    @Implementation fun getCastDevice(): CastDevice = TvDevice.device
    @Implementation fun getRemoteMediaClient(): RemoteMediaClient = client

    @Implementation
    fun setMessageReceivedCallbacks(namespace: String, callback: Cast.MessageReceivedCallback) { callbacks[namespace] = callback }

    @Implementation
    fun removeMessageReceivedCallbacks(namespace: String) { callbacks.remove(namespace) }

    @Implementation
    fun sendMessage(namespace: String, message: String): PendingResult<Status> {
        TvDevice.received(message)
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS)
    }

    companion object {
        fun of(session: CastSession): ShadowCastSession = Shadow.extract(session)
    }
}

@Implements(RemoteMediaClient::class)
class ShadowRemoteMediaClient {
    @Implementation
    fun load(info: MediaInfo, options: MediaLoadOptions): PendingResult<RemoteMediaClient.MediaChannelResult> =
        done().also { TvDevice.load(info, options) }

    @Implementation fun togglePlayback() = TvDevice.command(if (TvDevice.playing) "pause" else "play", !TvDevice.playing)

    @Implementation
    fun seek(options: MediaSeekOptions): PendingResult<RemoteMediaClient.MediaChannelResult> =
        done().also { TvDevice.command("seek ${options.position}") }

    @Implementation fun isPlaying(): Boolean = TvDevice.playing
    @Implementation fun isBuffering(): Boolean = false
    @Implementation fun isLoadingNextItem(): Boolean = false
    /** The TV reports no media status: seeking from the app's controls stays off, as for a live stream. */
    @Implementation fun getMediaStatus(): MediaStatus? = null

    private fun done(): PendingResult<RemoteMediaClient.MediaChannelResult> =
        PendingResults.immediatePendingResult<RemoteMediaClient.MediaChannelResult>(object : RemoteMediaClient.MediaChannelResult {
            override fun getStatus() = Status.RESULT_SUCCESS
            override fun getMediaError(): MediaError? = null
            override fun getCustomData(): JSONObject? = null
        })
}
