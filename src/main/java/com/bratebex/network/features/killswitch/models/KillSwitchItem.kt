/*
 * Holds the kill switch dialog's three string resource ids with the minimum version and store
 * link, made Parcelable by @Parcelize.
 */
package com.bratebex.network.features.killswitch.models

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class KillSwitchItem(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @StringRes val buttonResId: Int,
    val minVersion: String,
    val googlePlayLink: String
) : Parcelable
