package com.bratebex.device

import w1.c_2

object DeviceIdHelper : c_2() {
    /**
     * Exposed alongside id, which delegates to this same preference; both start as null.
     */
    val idPreference = nullableStringPref(null)
    var id by idPreference
}
