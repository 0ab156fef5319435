/*
 * Gson model for the "experiments" strings; null when the key is missing.
 */
package com.bratebex.network_v2.api.dto.userexperiments

import com.google.gson.annotations.SerializedName

data class VPUserExperimentsList(
    @field:SerializedName("experiments") val experiments: ArrayList<String>?)
