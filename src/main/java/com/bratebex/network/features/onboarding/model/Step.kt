/*
 * Parcelable onboarding step linked to its previous and next steps by ids that may be null; status
 * is plain text, and Gson reads updatedTimestamp into updatedTimeStamp.
 */
package com.bratebex.network.features.onboarding.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Step(
    val stepId: String,
    val nextStepId: String?,
    val status: String,
    val prevStepId: String?,
    @SerializedName("updatedTimestamp")
    val updatedTimeStamp: Long
) : Parcelable
