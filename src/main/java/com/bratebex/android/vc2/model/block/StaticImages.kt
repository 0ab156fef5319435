/*
 * Image set of a static item: only an optional landscape image.
 */
package com.bratebex.android.vc2.model.block

data class StaticImages(
        val landscape: LandscapeImage?,
)
