/*
 * Two string constants for on and off values, both @Keep.
 */
package com.bratebex.featureflags.flags

import androidx.annotation.Keep

@Keep
const val ON = "on"

@Keep
const val OFF = "off"
