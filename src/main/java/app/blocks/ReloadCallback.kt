/*
 * After a successful request, reloads a continue-watching block by following the block's self link
 * again; failures are ignored.
 */
package app.blocks

import java.io.IOException
import okhttp3.Response
import app.network2.ResponseCallback

class ReloadCallback(val adapter: ContinueWatchingAdapter) : ResponseCallback {
    override fun onFailure(e: IOException) {}

    @Throws(IOException::class)
    override fun onResponse(response: Response) {
        // OkHttp's isSuccessful is true only for codes 200 to 299, so a 404, for example, triggers
        // no reload.
        if (response.isSuccessful) {
            adapter.followLink(adapter.block.selfLink)
        }
    }
}
