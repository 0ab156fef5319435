/*
 * Runs OkHttp calls with Firebase Performance tracing on the IO dispatcher. It either hands the
 * outcome to a ResponseCallback from a fire-and-forget coroutine, or returns it to a suspending
 * caller, where null stands for an I/O failure.
 */
package network

import app.logging2.AppLog
import app.network2.ResponseCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class NetworkEngine(private val client: OkHttpClient) {

    fun executeAsynchronously(request: Request, callback: ResponseCallback) {
        // GlobalScope ties the call to no lifecycle, so it is never cancelled with a screen.
        // Callbacks run on the Default dispatcher after the IO block returns, and only an
        // IOException reaches onFailure.
        GlobalScope.launch {
            try {
                val response = withContext(
                    Dispatchers.IO) {
                    FirebasePerfOkHttpClient.execute(client.newCall(request))
                }
                callback.onResponse(response)
            } catch (exception: IOException) {
                callback.onFailure(exception)
            }
        }
    }

    suspend fun executeSynchronously(request: Request): Response? {
        return withContext(Dispatchers.IO) {
            try {
                FirebasePerfOkHttpClient.execute(client.newCall(request))
            } catch (exception: IOException) {
                AppLog.logException(exception)
                return@withContext null
            }
        }
    }

}
