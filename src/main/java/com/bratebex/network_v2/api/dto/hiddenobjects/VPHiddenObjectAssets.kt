/*
 * Holds the six nullable image strings for the intro and outro screens, with separate outro
 * foreground and background for the found and not-found outcomes. Gson leaves any key missing from
 * the JSON as null.
 */
package com.bratebex.network_v2.api.dto.hiddenobjects

import com.google.gson.annotations.SerializedName

class VPHiddenObjectAssets(
    @SerializedName("introForeground")
    val introForeground: String?,
    @SerializedName("introBackground")
    val introBackground: String?,
    @SerializedName("outroForegroundFound")
    val outroForegroundFound: String?,
    @SerializedName("outroForegroundNotFound")
    val outroForegroundNotFound: String?,
    @SerializedName("outroBackgroundFound")
    val outroBackgroundFound: String?,
    @SerializedName("outroBackgroundNotFound")
    val outroBackgroundNotFound: String?
)
