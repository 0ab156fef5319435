/*
 * Names the info and play actions, each matched to JSON by its lowercase string.
 */
package app.content2

import com.google.gson.annotations.SerializedName

enum class ContentAction(val value: String) {
	@SerializedName("info") INFO("info"), @SerializedName("play") PLAY("play")
}
