/*
 * Maps a style string to a Style, and any unmatched name, such as "LITE" in capitals, yields
 * DEFAULT.
 */
package com.bratebex.network.features.localizationcountry.models

enum class Style(val value: String) {
    LITE("lite"), DEFAULT("default");

    companion object {
        internal fun getStyleByName(name: String): Style {
            return values().find { it.value == name } ?: DEFAULT
        }
    }
}
