package household

import com.google.gson.annotations.SerializedName

/**
 * Body of a household verification error (code 9103); details are null when the key is missing.
 */
data class HouseholdErrorResponse(
    @SerializedName("details")
    val details: HouseholdErrorDetails? = null
)
