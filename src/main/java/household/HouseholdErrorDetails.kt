/*
 * Error details read through Gson's SerializedName keys; either field stays null when the JSON
 * omits it.
 */
package household

import com.google.gson.annotations.SerializedName

data class HouseholdErrorDetails(
    @SerializedName("verificationByCodeAllowed")
    val verificationByCodeAllowed: Boolean? = null,
    @SerializedName("verificationByCodeNumberOfDays")
    val verificationByCodeNumberOfDays: Int? = null
)
