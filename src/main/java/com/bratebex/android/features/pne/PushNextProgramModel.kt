/*
 * Pairs a product with a start time, and Parcelize generates the parcel code from the constructor
 * properties.
 */
package com.bratebex.android.features.pne

import android.os.Parcelable
import com.bratebex.network.dto.VPProduct
import kotlinx.parcelize.Parcelize

@Parcelize
data class PushNextProgramModel(
    val product: VPProduct,
    val startTimeInMillis: Long,
) : Parcelable
