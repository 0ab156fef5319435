/*
 * Carries content metadata for tracking events (identifiers, titles, price, position and
 * availability) along with nested enums that describe how a content card is rendered. The raw type
 * string stays private and is exposed through the computed type property, which maps it through
 * CustomTrackingWeb2WebMapper.contentTypesMap. The fields context, typePrefix, contentTypes and
 * pos are mutable, so they can be filled in after construction. Keep stops shrinking tools from
 * removing or renaming the class.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep
import java.util.Locale
import mapper.CustomTrackingWeb2WebMapper

@Keep
data class VPTrackingContentDto(
    var context: String? = null,
    val originalTitle: String? = null,
    val seriesHouseId: String? = null,
    private val _type: String? = null,
    var typePrefix: String? = null,
    var contentTypes: List<String>? = null,
    val publishDate: String? = null,
    val starred: String? = null,
    val houseId: String? = null,
    val nentId: String? = null,
    val price: Double? = null,
    var pos: Int? = null,
    val available: Availability2? = null,
    val seriesState: String? = null,
    val creativeList: Creative? = null,
    val title: String? = null,
    val episodeTitle: String? = null,
    val keys: List<ContentKey>? = null,
) {
    // Mapped content type for tracking, falling back to the raw type when no mapping exists.
    val type: String?
        get() {
            // A null raw type returns null without touching the mapper.
            if (_type != null) {
                // The lookup key is lowercased with the default locale, but the fallback keeps the
                // original casing: "Movie" looks up "movie" and returns the mapped value if there
                // is one, otherwise "Movie" unchanged.
                return CustomTrackingWeb2WebMapper.contentTypesMap[_type.lowercase(Locale.getDefault())] ?: _type
            }
            return null
        }

    /**
     * ContentKey has no state, so every instance equals every other and hashes to 0. Two keys
     * lists therefore compare equal whenever their sizes match, and toString always prints the
     * same fixed text.
     */
    class ContentKey {
        // All instances compare equal.
        override fun equals(other: Any?): Boolean = this === other || other is ContentKey

        override fun hashCode(): Int = 0

        override fun toString(): String = "ContentKeyDto(name=null, value=null)"
    }

    /**
     * Each value holds the lowercase string form of the availability state.
     */
    enum class Availability2(val value: String) {
        AVAILABLE("available"),
        UPCOMING("upcoming"),
        EXPIRED("expired"),
    }

    enum class OfferType(val value: String) {
        SVOD("SVOD"),
        TVOD("TVOD"),
        EST("EST"),
        PPV("PPV"),
        TRAILER("TRAILER"),
        TVE("TVE"),
        KIDS("KIDS"),
    }

    /**
     * Groups the size, shape, background and decorators that describe one rendered card.
     */
    data class Creative(
        val size: CreativeSize,
        val presentation: CreativePresentation,
        val backgroundType: CreativeBackgroundType,
        val background: CreativeBackground,
        val decorator: List<CreativeDecorator>,
    ) {
        /**
         * Builds a creative with no decorators by passing an empty list.
         */
        constructor(
            size: CreativeSize,
            presentation: CreativePresentation,
            backgroundType: CreativeBackgroundType,
            background: CreativeBackground,
        ) : this(size, presentation, backgroundType, background, emptyList())

        enum class CreativeSize(val value: String) {
            X_SMALL("x-small"),
            SMALL("small"),
            MEDIUM("medium"),
            LARGE("large"),
            X_LARGE("x-large"),
            MODAL("modal"),
        }

        /**
         * The value strings do not always follow the constant names; for example, PLAY_ICON maps
         * to "play-icon-visible".
         */
        enum class CreativeDecorator(val value: String) {
            PLAY_ICON("play-icon-visible"),
            METADATA("user-metadata"),
            STANDARD_METADATA("standard-metadata"),
            PROGRESS("progress-visible"),
            BADGE("badge"),
            DURATION("duration"),
            PRICE("price-tag")
        }

        enum class CreativePresentation(val value: String) {
            LANDSCAPE("landscape"),
            PORTRAIT("portrait"),
            SQUARE("square"),
            CIRCLE("circle"),
            PAGE("page"),
            MESSAGE("message"),
        }

        enum class CreativeBackgroundType(val value: String) {
            STATIC("static-background"),
            DYNAMIC("dynamic-background"),
            NO("no-background"),
        }

        enum class CreativeBackground(val value: String) {
            STATIC_HERO("hero"),
            STATIC_COVER_ART("cover-art"),
            STATIC_SNAPSHOT("snapshot"),
            STATIC_CHARACTER("character"),
            DYNAMIC_PROMO("promo"),
            DYNAMIC_TRAILER("trailer"),
            DYNAMIC_PLAYER("player"),
            NO_BACKGROUND("no-background-type"),
            COLLECTION_IMAGE("collection-image"),
        }
    }
}
