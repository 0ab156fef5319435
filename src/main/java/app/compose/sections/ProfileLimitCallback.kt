/*
 * Adapts a two-argument profile callback to one argument by always passing the fixed limitReached
 * flag.
 */
package app.compose.sections

import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile

class ProfileLimitCallback(
    private val callback: Function2<VPProfile, Boolean, Unit>,
    private val limitReached: Boolean,
) : Function1<VPProfile, Unit> {

    override fun invoke(profile: VPProfile) {
        callback.invoke(profile, limitReached)
    }
}
