/*
 * Supplies a value by kind: 0 gives the mini controller's main-thread handler, and 1 a
 * ViewModelProvider built from the player activity and its factory. Any other kind calls the
 * target with MANAGE_DEVICES and returns Unit.
 */
package com.bratebex.android.chromecast.view

import androidx.lifecycle.ViewModelProvider
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import settings.SettingsItem

class CastControllerActionHandler(val target:Any, val kind:Int) : Function0<Any?> {
public override fun invoke(): Any? = when(kind) {    0 -> VPCastMiniControllerLayout.getCastActionHandler(target as VPCastMiniControllerLayout)
    1 -> ViewModelProvider(target as VPPlayerActivity, (target as VPPlayerActivity).viewModelFactory)
    else -> {
        (target as Function1<SettingsItem, Any?>).invoke(SettingsItem.MANAGE_DEVICES)
        Unit
    }    }
}
