/*
 * Holds the shared tracking state and turns an event plus its data objects into one JSON POST. A
 * session lookup fills endpointTraffic with a URI template. fireEvent needs that template to be
 * set, because it dereferences it with !!. fireEvent expands the template with the device key,
 * version, a running sequence number and the event name, and encodes the base data and extra data
 * into one flat JSON object. It then posts only when the consent rules for the user's login state
 * allow it.
 */
package tracking.network.adaptor

import adaptor.TrackingAdaptor
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.network.model.BaseData
import com.bratebex.tracking.network.model.BlockData
import com.bratebex.tracking.network.model.ContentData
import com.bratebex.tracking.network.model.ElementData
import com.bratebex.tracking.network.model.ErrorData
import com.bratebex.tracking.network.model.EventData
import com.bratebex.tracking.network.model.LoginData
import com.bratebex.tracking.network.model.MessageData
import com.bratebex.tracking.network.model.PurchaseData
import com.bratebex.tracking.network.model.SearchData
import com.bratebex.tracking.network.model.StreamData
import com.bratebex.tracking.network.model.TrafficData
import com.bratebex.tracking.network.model.UiData
import consent.ConsentCategory
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import app.cookies.ApiHolder
import app.logging2.AppLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import net.zalnotia.json.JsonSerializers

object TrackingNetworkAdaptor : TrackingAdaptor() {
    /**
     * The text that fireEventSuspend replaces with the device key inside endpointTraffic.
     */
    var trafficHost: String? = null
    /**
     * Created once when the object is initialised and sent with every session lookup and event
     * post.
     */
    val sessionId = UUID.randomUUID().toString()

    private var sequenceCounter: Long = 1

    /**
     * Stays null or empty until loadCteUrlFromSessionEndpoint succeeds, and callers treat both as
     * not loaded.
     */
    var endpointTraffic: String? = null

    private val threadCount = AtomicInteger()
    /**
     * Runs on one daemon thread, so pending work does not keep the JVM alive, and the wrapper
     * stops callers from reconfiguring the pool.
     */
    val networkScheduler: CoroutineDispatcher =
        Executors.unconfigurableExecutorService(Executors.newScheduledThreadPool(1,
            ThreadFactory { runnable -> Thread(runnable).apply { isDaemon = true } })).asCoroutineDispatcher()

    suspend fun fireEvent(
        vpTrackingEvent: VPTrackingEvent,
        baseData: BaseData,
        dataList: List<Any>
    ) {
        // Profile data is cleared before encoding, so logged-out events never carry it.
        if (!baseData.userData.loggedIn) {
            baseData.profileData = null
        }
        val data = JsonObject(encodeEntries(baseData, dataList))
        val trackingEvent = data.toString()
        val requestBody = trackingEvent.toRequestBody("application/json".toMediaType())

        // sequenceNo takes the current counter and then increments it, so successive events get 1,
        // 2, 3 and so on.
        val eventUrl = UriTemplate
            .buildFromTemplate(endpointTraffic!!)
            .build()
            .set("brand", "streamco")
            .set("deviceKey", baseData.deviceData.key)
            .set("clientVersion", baseData.environmentData.version ?: "")
            .set("sequenceNo", sequenceCounter++)
            .set("eventType", vpTrackingEvent.eventName)
            .expand()

        val consentData = baseData.consentData ?: return
        val isLoggedIn = baseData.userData.loggedIn
        val approvedLoggedInConsent =
            consentData.approved.contains(ConsentCategory.USER_LOGGED_IN.value)

        // A logged-in user needs the USER_LOGGED_IN category approved. A logged-out user needs at
        // least one approval that is not USER_LOGGED_IN. For example, logged out with only
        // USER_LOGGED_IN approved sends nothing.
        if (isLoggedIn && approvedLoggedInConsent || !isLoggedIn && consentData.approved.isNotEmpty() && !approvedLoggedInConsent) {
            try {
                ApiHolder.instance!!.api.postSession(
                    url = eventUrl,
                    sessionId = sessionId,
                    version = "3.1",
                    body = requestBody
                )
            } catch (ex: Exception) {
                // Delivery failures are logged here and not passed on to the caller.
                AppLog.warn("Tracking event delivery failed", ex)
            }
        }
    }

    /**
     * Base data fields sit at the top level, and each extra object goes under a fixed key. A later
     * object with the same key overwrites the earlier one.
     */
    private fun encodeEntries(baseData: BaseData, dataList: List<Any>): Map<String, JsonElement> =
        mutableMapOf<String, JsonElement>().apply {
            // Local helper that encodes its receiver with the given serializer and stores the
            // result under key in the map being built.
            fun <T> T.append(key: String, encoder: KSerializer<T>) {
                this.let {
                    JsonSerializers.converterSerializer.encodeToJsonElement(
                        encoder,
                        it
                    )
                }.also {
                    this@apply[key] = it
                }
            }
            putAll(
                JsonSerializers.converterSerializer.encodeToJsonElement(
                    BaseData.serializer(),
                    baseData
                ).jsonObject
            )

            // Objects of any type not listed here are dropped without an error.
            dataList.forEach { data ->
                when (data) {
                    is UiData -> data.append("uiData", UiData.serializer())
                    is StreamData -> data.append("streamData", StreamData.serializer())
                    is SearchData -> data.append("searchData", SearchData.serializer())
                    is MessageData -> data.append("messageData", MessageData.serializer())
                    is ErrorData -> data.append("errorData", ErrorData.serializer())
                    is LoginData -> data.append("loginData", LoginData.serializer())
                    is ContentData -> data.append("viewContentData", ContentData.serializer())
                    is BlockData -> data.append("blockData", BlockData.serializer())
                    is EventData -> data.append("eventData", EventData.serializer())
                    is PurchaseData -> data.append("purchaseData", PurchaseData.serializer())
                    is TrafficData -> data.append("trafficData", TrafficData.serializer())
                    is List<*> -> {
                        // The first element decides the array type, and every element is then cast
                        // to it. An empty list is skipped, and a list that mixes types throws
                        // ClassCastException.
                        if (data.isNotEmpty()) {
                            when (data[0]) {
                                is ContentData -> {
                                    JsonArray(data.map {
                                        JsonSerializers.converterSerializer.encodeToJsonElement(ContentData.serializer(), it as ContentData)
                                    })
                                        .also { put("contentDataArray", it) }
                                }
                                is ElementData -> {
                                    JsonArray(data.map {
                                        JsonSerializers.converterSerializer.encodeToJsonElement(ElementData.serializer(), it as ElementData)
                                    })
                                        .also { put("elementDataArray", it) }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }

    suspend fun loadCteUrlIfNeeded(data: BaseData) {
        // The value "ZZ" is replaced with "SE". The result is only used for the check below and is
        // never sent.
        val country =
            if (data.deviceData.country == "ZZ") "SE" else data.deviceData.country
        if (country.isNullOrEmpty() ||
            data.deviceData.key.isNullOrEmpty()
        ) return

        loadCteUrlFromSessionEndpoint(data)
    }

    suspend fun loadCteUrlFromSessionEndpoint(data: BaseData) {
        // debug is set to null, so the URI template leaves it out of the query string.
        val url = UriTemplate
            .buildFromTemplate("https://cronos-events.example/cronos-events/session/{brand}/{touchPoint}/{clientVersion}{?sessionId,debug}")
            .build()
            .set("brand", "streamco")
            .set("touchPoint", data.environmentData.touchPoint ?: "")
            .set("clientVersion", data.environmentData.version)
            .set("sessionId", sessionId)
            .set("debug", null as Any?)
            .expand()
        val sessionResponse = ApiHolder.instance!!.api.getSession(url)

        // A missing link stores an empty string, which fireEventSuspend treats as not loaded.
        endpointTraffic = sessionResponse.links?.reportingUrl?.templatedHref ?: ""
    }
}
