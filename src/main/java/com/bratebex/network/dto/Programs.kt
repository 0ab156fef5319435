/*
 * Gson fills this non-nullable program list from the JSON "programs" key.
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
data class Programs(
    @SerializedName("programs")
    var programs: List<EpgProgram>
)
