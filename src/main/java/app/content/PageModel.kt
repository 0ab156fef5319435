/*
 * Contract for loaders that parse page JSON into a page and expose its link and cache duration;
 * parseContent may throw JSONException.
 */
package app.content

import com.bratebex.network.features.login.VPLink
import org.json.JSONException
import org.json.JSONObject

interface PageModel<T : Page?> {
    @Throws(JSONException::class)
    fun parseContent(json: JSONObject)
    val page: T
    val link: VPLink
    val cacheDuration: Long
}
