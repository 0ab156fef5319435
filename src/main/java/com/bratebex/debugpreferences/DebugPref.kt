package com.bratebex.debugpreferences

import com.chibatching.kotpref.KotprefModel

/**
 * Of these flags only consumption mode defaults to enabled.
 */
object DebugPref : KotprefModel() {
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

    /**
     * Lets short-clips (SoltaDor) blocks through when the remote flag is on too.
     */
    var enableSoltaDor by booleanPref(false)

    /**
     * Plays the TV titles in the player module's screen instead of the trailer player.
     */
    var forcePlayerModule by booleanPref(false)

    /**
     * Household (account sharing) checks on the TV.
     */
    var household by booleanPref(false)

    /**
     * The TV player's interface: the Compose one when set, else leanback's.
     */
    var playerUi by booleanPref(false)

    val isComposePlayerEnabled: Boolean
        get() = playerUi
}
