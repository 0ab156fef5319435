/*
 * Exposes two persisted boolean debug flags that both default to false.
 */
package com.bratebex.android.features.settings.debug

import com.chibatching.kotpref.KotprefModel

object DebugPref : KotprefModel() {

    val isSeekToPneEnabled by booleanPref(false)
    val isSeekToAllaBexEnabled by booleanPref(false)
}
