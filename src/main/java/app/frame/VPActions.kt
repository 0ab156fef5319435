package app.frame

import app.content2.ContentAction

/**
 * product is typed Any?, so callers must check its type before use.
 */
data class VPActions(
  @w5.b_2("text") val text: String,
  @w5.b_2("type") val type: ContentAction,
  @w5.b_2("product") val product: kotlin.Any?,
  @w5.b_2("pageUrl") val pageUrl: String?,
  )
