/*
 * Landscape image given by an optional template and a URL.
 */
package com.bratebex.android.vc2.model.block

data class LandscapeImage(
        val template: String?,
        val url: String?,
)
