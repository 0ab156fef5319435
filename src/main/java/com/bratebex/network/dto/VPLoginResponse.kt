/*
 * Reads the JSON "success" flag and returns it as this DataResponse's data.
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
class VPLoginResponse(
    @SerializedName("success") private val successful: Boolean
) : DataResponse<Boolean> {

    override fun retrieveData(): Boolean {
        return successful
    }
}
