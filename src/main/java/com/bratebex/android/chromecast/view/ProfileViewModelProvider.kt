/*
 * Supplies a value by kind: 0 gives the mini controller's bar view, 1 a view-model factory for the
 * profiles fragment, and any other kind the result of the first function in the target list.
 */
package com.bratebex.android.chromecast.view

import com.bratebex.android.onboarding.view.profile.ProfilesFragment

class ProfileViewModelProvider(val target:Any, val kind:Int) : Function0<Any?> {
public override fun invoke(): Any? = when(kind) {    0 -> VPCastMiniControllerLayout.getMiniControllerView(target as VPCastMiniControllerLayout)
    1 -> ((target as ProfilesFragment).viewModelFactories).createFactory(target as ProfilesFragment)
    else -> ((target as List<*>)[0] as Function0<*>).invoke()    }
}
