/*
 * Gson fills this nullable channel list from the JSON "channels" key.
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
data class Channels(
    @SerializedName("channels")
    var channels: List<EpgChannel>?
)
