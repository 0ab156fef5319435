/*
 * Holds one nullable string id in Kotpref-backed preferences, defaulting to null.
 */
package com.bratebex.device

import com.chibatching.kotpref.KotprefModel

object DeviceIdHelper : KotprefModel() {
    val idPreference = nullableStringPref(null)
    var id by idPreference
}
