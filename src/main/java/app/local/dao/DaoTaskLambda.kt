package app.local.dao

import androidx.sqlite.SQLiteConnection
import app.local.model.DeviceIdEntity
import app.logging.splunk.KtorfitRequestCaller
import app.logging.splunk.SplunkRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

// kind 0 inserts a device id; any other kind sets up the client log upload request
class DaoTaskLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {
    /**
     * kind decides what target, argument and input must be. A mismatched call throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as DeviceIdDaoImpl).__insertAdapterOfDeviceIdEntity
                    .insert(input as SQLiteConnection, argument as DeviceIdEntity?)
            }
            else -> {
                (input as HttpRequestBuilder).run {
                    method = HttpMethod.parse("POST")
                    // The path is appended to baseUrl as plain text, so baseUrl must end with a
                    // slash for the URL to join correctly.
                    url.takeFrom(((argument as KtorfitRequestCaller).ktorfit.baseUrl + "client-logs/log-body"))
                    val request = target as SplunkRequest?
                    if (request == null) {
                        setBody(null, typeInfo<SplunkRequest>())
                    } else {
                        setBody(request, typeInfo<SplunkRequest>())
                    }
                    // The request branch yields Unit, while kind 0 yields the insert result.
                    Unit
                }
            }
        }
    }
}
