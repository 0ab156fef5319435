/*
 * Carries the type, id and title tracking values, each read from the JSON key of the same name.
 */
package app.content2

import com.google.gson.annotations.SerializedName

data class FrameTrackingInfo(
	@SerializedName("type") val type: String,
	@SerializedName("id") val id: String,
	@SerializedName("title") val title: String
)
