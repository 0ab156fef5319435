/*
 * Carries a device's push registration data under Gson field names: user id, device token, channel
 * array, login flag and selected profile id. It compares, hashes and prints the channels by their
 * contents, so two models with equal fields count as equal.
 */
package app.notification2

import com.google.gson.annotations.SerializedName
import java.util.Arrays

class PushUserModel(
    @field:SerializedName("userId") val userId: String?,
    @field:SerializedName("deviceToken") val deviceToken: String?,
    @field:SerializedName("channels") val channels: Array<String?>?,
    @field:SerializedName("isLoggedIn") val isLoggedIn: Boolean,
    @field:SerializedName("selectedProfileId") val selectedProfileId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        val that = other as PushUserModel
        if (if (userId != null) userId != that.userId else that.userId != null) return false
        if (if (deviceToken != null) deviceToken != that.deviceToken else that.deviceToken != null) return false
        // An array's own equals compares references, so Arrays.equals is used to match element by
        // element; when both arrays are null, the two models still count as equal.
        if (channels != null) {
            if (!Arrays.equals(channels, that.channels)) return false
        } else if (that.channels != null) {
            return false
        }
        if (isLoggedIn != that.isLoggedIn) return false
        if (if (selectedProfileId != null) selectedProfileId != that.selectedProfileId else that.selectedProfileId != null) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (userId != null) userId.hashCode() else 0
        result = 31 * result + (if (deviceToken != null) deviceToken.hashCode() else 0)
        // Arrays.hashCode gives 0 for a null array and otherwise hashes the contents, which keeps
        // equal models' hashes equal.
        result = 31 * result + Arrays.hashCode(channels)
        result = 31 * result + isLoggedIn.hashCode()
        result = 31 * result + if (selectedProfileId != null) selectedProfileId.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the channel elements, or "null" for a null array.
        return "VPPushUserModel(userId=$userId, deviceToken=$deviceToken, channels=${Arrays.toString(channels)}, isLoggedIn=$isLoggedIn, selectedProfileId=$selectedProfileId)"
    }
}
