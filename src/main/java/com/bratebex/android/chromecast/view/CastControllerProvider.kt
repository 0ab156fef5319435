/*
 * Supplies a value by kind: 0 gives the shared cast manager, 1 a view-model factory for the
 * profiles fragment, and any other kind the result of the first function in the target list.
 */
package com.bratebex.android.chromecast.view

import com.bratebex.android.onboarding.view.profile.ProfilesFragment

class CastControllerProvider(val target:Any, val kind:Int) : Function0<Any?> {
public override fun invoke(): Any? = when(kind) {    0 -> VPCastMiniControllerLayout.getCastController(target as VPCastMiniControllerLayout)
    1 -> (target as ProfilesFragment).let { it.viewModelFactories.createFactory(it) }
    else -> ((target as List<*>)[0] as Function0<*>).invoke()    }
}
