/*
 * Supplies a value by kind: 0 gives the mini controller's seek-button container, and any other
 * kind a view-model factory that the profiles fragment creates for itself.
 */
package com.bratebex.android.chromecast.view

import com.bratebex.android.onboarding.view.profile.ProfilesFragment

class ProfileSavedStateProvider(val target:Any, val kind:Int) : Function0<Any?> {
public override fun invoke(): Any? = when(kind) {    0 -> VPCastMiniControllerLayout.getControllerProvider(target as VPCastMiniControllerLayout)
    else -> ((target as ProfilesFragment).viewModelFactories).createFactory(target as ProfilesFragment)    }
}
