/*
 * Prefixes ids and names with "androidexo-", for example "123" becomes "androidexo-123".
 */
package app.url

class ExoIdFormatter {
  companion object {
    /**
     * Reading sInstance before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sInstance: ExoIdFormatter
  }
  fun prefixExoId(exoid: String): String = "${"androidexo"}-${exoid}"
  fun prefixExoName(name: String): String = "${"androidexo"}-${name}"
}
