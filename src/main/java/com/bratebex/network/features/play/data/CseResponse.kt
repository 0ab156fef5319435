/*
 * Holds one play response as a mutable Parcelable, so it can be passed through Android Bundles and
 * Intents.
 */
package com.bratebex.network.features.play.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CseResponse(
    var solsaVioLink: String,
    var correlationId: String,
    var updateInterval: Long,
    var sessionGuide: String,
    var actions: List<CseAction>
) : Parcelable
