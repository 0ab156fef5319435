/*
 * Wraps any possibly null item with a flag; the two factories differ only in setting
 * isSportsMetadata false or true.
 */
package com.bratebex.network.dto

class MetadataItem(
    val item: Any?,
    val isSportsMetadata: Boolean
) {
    companion object {
        fun createMetadataCardForItem(item: Any?) : MetadataItem{
            return MetadataItem(item, false)
        }
        fun createSportsMetadataCardForItem(item: Any?) : MetadataItem {
            return MetadataItem(item, true)
        }
    }
}
