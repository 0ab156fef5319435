package com.bratebex.android.vc2.model.block

import json.JsonFieldName

/**
 * page is bound to the "bratebex:page" key through JsonFieldName.
 */
data class StaticLinks(
        @field:JsonFieldName("bratebex:page") val page: PageLink?
)
