/*
 * Joins a content URL prefix with a prefixed code.
 */
package app.url

import app.preferences.CallbackHolder

class UrlBuilder(val api: CallbackHolder) {
  companion object {
    @JvmField
    var instance: UrlBuilder? = null
  }

    /**
     * With a prefix "base" and code "abc" the result is "base/androidexo-abc". The !! throws if
     * getContentUrl returns null.
     */
    fun buildUrl(parentPageUrl: String, code: String): String {
        val prefixedCode = ExoIdFormatter.sInstance.prefixExoId(code)
        val urlPrefix: String = api.getContentUrl(parentPageUrl)!!
        return "$urlPrefix/$prefixedCode"
    }
}
