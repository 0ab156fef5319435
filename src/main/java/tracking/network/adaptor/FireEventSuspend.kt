/*
 * Sends one tracking event once a traffic endpoint is known and some consent is approved. It loads
 * the endpoint first if none is stored, swaps the traffic host in it for the device key, and then
 * calls fireEvent; any exception along the way is logged, not rethrown.
 */
package tracking.network.adaptor

import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.network.model.BaseData
import app.logging2.AppLog

suspend fun TrackingNetworkAdaptor.fireEventSuspend(
    vpTrackingEvent: VPTrackingEvent,
    baseDataCountry: BaseData,
    baseDataKey: BaseData,
    dataList: List<Any>
) {
    try {
        // An empty string counts as not loaded, so if an earlier lookup stored an empty endpoint,
        // the lookup is tried again here.
        if (endpointTraffic.isNullOrEmpty()) {
            val consentData = baseDataCountry.consentData
            if (consentData != null && consentData.approved.isNotEmpty()) {
                loadCteUrlIfNeeded(baseDataCountry)
            }
        }
        // The rewritten template is written back, so once the host has been replaced, later calls
        // find nothing left to replace.
        endpointTraffic.takeIf { !it.isNullOrEmpty() }?.let { endpoint ->
            baseDataKey.deviceData.key?.let { deviceKey ->
                trafficHost?.let { trafficHost ->
                    endpointTraffic = endpoint.replace(trafficHost, deviceKey)
                }
            }
            baseDataCountry.consentData?.let {
                if (it.approved.isNotEmpty()) {
                    fireEvent(vpTrackingEvent, baseDataCountry, dataList)
                }
            }
        }
    } catch (e: Exception) {
        // Only HTTP failures get a status-based message: 4xx is logged as an error with the
        // response body, and every other code is logged as info.
        if (e is retrofit2.HttpException) {
            val errorBody = e.response()?.errorBody()?.string()

            when (e.code()) {
                in 400..499 -> {
                    AppLog.error(
                        "validation error in tracking event: $errorBody",
                        null
                    )
                }
                in 201..299 -> {
                    AppLog.info(
                        "soft violation in tracking event: $errorBody"
                    )
                }
                else -> {
                    AppLog.info(
                        "Error when sending tracking event: $errorBody"
                    )
                }
            }
        } else {
            AppLog.error("Error when sending tracking event: ${e.stackTrace}", e)
            AppLog.logThrowable(e)
        }
    }
}
