/*
 * Parcelable pair of a date string and its link, filled by Gson from the JSON keys "date" and
 * "href".
 */
package com.bratebex.network.dto.block

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrinoFenDate(
    @SerializedName("date")
    val date: String,
    @SerializedName("href")
    val brinoFenLink: String
) : Parcelable
