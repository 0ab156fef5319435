/*
 * Authorization error variant that also carries an operator string. Its equality and hash use only
 * that operator, not the inherited code, links or raw JSON.
 */
package com.bratebex.networkV2.api.dto.authorize.error

import com.google.gson.annotations.SerializedName

class VmsError : VPAuthorizationResponseError() {

    @SerializedName("operator")
    var operator: String? = null

    override fun toString(): String {
        return "VmsError(vmsOperator=$operator)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VmsError) return false
        if (this.operator != other.operator) return false
        return true
    }

    override fun hashCode(): Int {
        var result = operator?.hashCode() ?: 0
        return result
    }

}
