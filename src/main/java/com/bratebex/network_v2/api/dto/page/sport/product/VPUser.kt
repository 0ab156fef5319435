/*
 * Holds the recommended and starred flags, both false until Gson sets them.
 */
package com.bratebex.network_v2.api.dto.page.sport.product

import com.google.gson.annotations.SerializedName
class VPUser {
    @SerializedName("recommended")
    var isRecommended = false

    @SerializedName("starred")
    var isStarred = false
}
