/*
 * Gson-mapped reporting data whose list of action types is looked up by key, with -1 meaning no
 * match.
 */
package com.bratebex.network_v2.api.dto.authorize.cse

import com.bratebex.network_v2.api.dto.authorize.VPActionType

import com.google.gson.annotations.SerializedName
class VPSolsaVioData(
    @SerializedName("correlationId")
    val correlationId: String,
    @SerializedName("updateInterval")
    val updateInterval: Int,
    @SerializedName("reportAction")
    val actionTypes: List<VPActionType>
) {
    /**
     * This returns the value of the first entry whose key matches. When no entry matches, it
     * returns -1.
     */
    fun getActionTypeValue(key: String): Int {
        return actionTypes.find { it.key == key }?.value ?: -1
    }

    /**
     * A negative value that is actually stored also counts as invalid.
     */
    fun hasValidActionTypeValue(key: String): Boolean {
        return getActionTypeValue(key) >= 0
    }
}
