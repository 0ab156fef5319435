/*
 * Parcelable holder for a nullable section list, with its Parcel code generated by @Parcelize.
 */
package com.bratebex.network.features.sections

import android.os.Parcelable
import com.bratebex.network.dto.VPSection
import kotlinx.parcelize.Parcelize

@Parcelize
data class SupportedSections(
    val sections: List<VPSection>?,
) : android.os.Parcelable
