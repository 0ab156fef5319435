/*
 * Gson model for a frame action: label text, action type, an optional product and an optional page
 * URL.
 */
package app.frame

import app.content2.ContentAction

/**
 * Because product is typed as Any?, Gson fills it with generic structures rather than a specific
 * class.
 */
data class VPActions(
  @com.google.gson.annotations.SerializedName("text") val text: String,
  @com.google.gson.annotations.SerializedName("type") val type: ContentAction,
  @com.google.gson.annotations.SerializedName("product") val product: kotlin.Any?,
  @com.google.gson.annotations.SerializedName("pageUrl") val pageUrl: String?,
  )
