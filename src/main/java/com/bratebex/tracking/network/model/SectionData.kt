/*
 * Holds a section's nullable, mutable name and id for kotlinx serialization.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SectionData(
    var name: String? = null,
    var id: String? = null
) {
    /**
     * Prints both fields, writing absent ones as "null".
     */
    override fun toString(): String {
        return "SectionData(name=$name, id=$id)"
    }
}
