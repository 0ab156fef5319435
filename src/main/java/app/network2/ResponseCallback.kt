/*
 * onResponse receives each HTTP response and may throw; onFailure receives an IOException.
 */
package app.network2

import java.io.IOException
import okhttp3.Response as HttpResponse

interface ResponseCallback {
    @Throws(IOException::class)
    fun onResponse(response: HttpResponse)
    fun onFailure(e: IOException)
}
