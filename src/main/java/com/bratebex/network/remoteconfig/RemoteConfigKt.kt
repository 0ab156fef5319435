/*
 * Defines the ON and OFF string values used as RemoteConfig defaults.
 */
package com.bratebex.network.remoteconfig

import androidx.annotation.Keep

@Keep
const val ON = "on"

@Keep
const val OFF = "off"
