/*
 * Lists the page types a response can state, each bound to its lowercase JSON string. Gson yields
 * null for any value not listed.
 */
package app.content2

import com.google.gson.annotations.SerializedName

enum class PageType {
	@SerializedName("section") SECTION,
	@SerializedName("product") PRODUCT,
	@SerializedName("article") ARTICLE,
	@SerializedName("category") CATEGORY,
	@SerializedName("starred") STARRED,
	@SerializedName("watched") WATCHED,
	@SerializedName("purchased") PURCHASED,
	@SerializedName("consumption_only") CONSUMPTION_ONLY,
	@SerializedName("collection") COLLECTION
}
