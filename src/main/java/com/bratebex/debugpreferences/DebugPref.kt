package com.bratebex.debugpreferences

import w1.c_2

/**
 * Of these flags only consumption mode defaults to enabled.
 */
object DebugPref : c_2() {
    /**
     * Enable tracking monitor.
     */
    var gallaVikEnabled by booleanPref(false)

    /**
     * Enable consumption mode.
     */
    var consumptionModeEnabled by booleanPref(true)

    /**
     * Enable bot protection.
     */
    var botProtectionEnabled by booleanPref(false)
}
