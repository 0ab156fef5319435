/*
 * Returns the avatar's data, and throws NullPointerException when the avatar is null.
 */
package app.profile4

import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatar

class ProfileAvatarMapper : (VPProfileAvatar?) -> Any? {
    override fun invoke(vpProfileAvatar: VPProfileAvatar?): Any? {
        return vpProfileAvatar!!.data
    }
}
