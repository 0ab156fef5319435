package com.bratebex.android.vc2.model.block

import com.google.gson.annotations.SerializedName

/**
 * page is bound to the "bratebex:page" key through SerializedName.
 */
data class StaticLinks(
        @field:SerializedName("bratebex:page") val page: PageLink?
)
