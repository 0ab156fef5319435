/*
 * Describes one tracked UI element by id, title, element kind, location and creative names;
 * position is mutable and may be set later.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingElementDataDto(
    val id: String,
    val title: String,
    val element: String,
    val location: String,
    var position: Int? = null,
    val creatives: List<String>,
) {

    enum class ElementLayout(val value: String) {
        STANDARD("standard"),
        SQUARE("square"),
        ICONS("icons"),
    }
}
