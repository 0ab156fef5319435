package app.push2

import com.google.gson.annotations.SerializedName

/**
 * Body of the push-token registration PUT: the device's token, its type (1 phone, 2 tablet),
 * whether the user is logged in and the channels the user has switched on.
 */
data class RegisterNotificationTokenRequest(
    @field:SerializedName("deviceToken") val deviceToken: String?,
    @field:SerializedName("deviceType") val deviceType: Int,
    @field:SerializedName("isLoggedIn") val isLoggedIn: Boolean,
    @field:SerializedName("channels") val channels: List<String?>
)
