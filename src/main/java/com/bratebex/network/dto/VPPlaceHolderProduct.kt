/*
 * Holds a marker type with no fields, whose companion builds a list of placeholders.
 */
package com.bratebex.network.dto

class VPPlaceHolderProduct {
    companion object {
        fun createPlaceholderArray(): List<VPPlaceHolderProduct> {
            // Each call builds a fresh list of exactly six instances, which differ only by
            // identity.
            return arrayListOf(
                VPPlaceHolderProduct(),
                VPPlaceHolderProduct(),
                VPPlaceHolderProduct(),
                VPPlaceHolderProduct(),
                VPPlaceHolderProduct(),
                VPPlaceHolderProduct()
            )
        }
    }
}
