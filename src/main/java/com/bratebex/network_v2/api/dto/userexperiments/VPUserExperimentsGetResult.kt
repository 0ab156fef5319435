/*
 * Gson wrapper whose "data" field holds the experiments list, or null.
 */
package com.bratebex.network_v2.api.dto.userexperiments

import com.google.gson.annotations.SerializedName

data class VPUserExperimentsGetResult(
    @field:SerializedName("data") val data: VPUserExperimentsList?)
