/*
 * Holds the error code, redirect path and URL read by Gson from a page error response, with
 * defaults of 0 and null.
 */
package app.page

import com.google.gson.annotations.SerializedName

data class PageResponseError(
    @SerializedName("code")
    val code: Int = 0,

    @SerializedName("redirectPath")
    val redirectPath: String? = null,

    @SerializedName("url")
    val url: String? = null,
) {

    /**
     * Both null and "" give false, while "/home" gives true.
     */
    fun hasRedirectPath(): Boolean = redirectPath?.isNotEmpty() == true

    override fun toString(): String {
        // The log text labels url as requestUrl.
        return "VPPageResponseError(code=$code, redirectPath=$redirectPath, requestUrl=$url)"
    }
}
