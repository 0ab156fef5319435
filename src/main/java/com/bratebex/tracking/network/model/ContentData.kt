/*
 * Defines a serializable content record for tracking payloads, with nested name/value keys and
 * enums that hold the string forms of event kinds and sales types. Fields marked Transient are
 * neither written nor read by serialization, so decoding leaves them null.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only context is a var, so it alone can be changed after construction; position defaults to 0
 * rather than null.
 */
@Keep
@Serializable
data class ContentData(
    var context: String? = null,
    val houseId: String? = null,
    val seriesHouseId: String? = null,
    val eidrId: String? = null,
    val nentId: String? = null,
    val price: Double? = null,
    val position: Int? = 0,
    val availability: String? = null,
    val seriesState: String? = null,
    val types: List<String>? = null,
    val creatives: List<String>? = null,
    val title: String? = null,
    val keys: List<Key>? = null,
    @Transient
    val publishDate: String? = null,
    @Transient
    val starred: String? = null,
    @Transient
    val originalTitle: String? = null,
    @Transient
    val type: String? = null,
    @Transient
    val typePrefix: String? = null
) {
    @Serializable
    data class Key(
        val name: String? = null,
        val value: String? = null
    )

    /**
     * Each constant's value is the lowercase form of its name, so string output should read value,
     * not name.
     */
    enum class TrackingEventType(val value: String) {
        IMPRESSION("impression"),
        INTERACTION("interaction"),
        VIEW("view")
    }

    /**
     * Here each value equals its constant's name.
     */
    enum class SalesType(val value: String) {
        SVOD("SVOD"),
        TVOD("TVOD"),
        EST("EST"),
        PPV("PPV"),
        TRAILER("TRAILER"),
        TVE("TVE")
    }
}
