/*
 * Holds the dealOfTheWeek flag read from JSON, which stays false when the key is absent.
 */
package app.content2

import com.google.gson.annotations.SerializedName

data class VPFlags(
	@SerializedName("dealOfTheWeek")
	private var dealOfTheWeek: Boolean = false
)
