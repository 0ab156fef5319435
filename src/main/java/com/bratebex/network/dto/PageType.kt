package com.bratebex.network.dto

import o8.b_2

/**
 * Unlike BlockStyle, this enum has no NULL constant. Each constant carries a lowercase b_2 string.
 */
enum class PageType {
    @b_2("section")
    SECTION,
    @b_2("product")
    PRODUCT,
    @b_2("article")
    ARTICLE,
    @b_2("category")
    CATEGORY,
    @b_2("starred")
    STARRED,
    @b_2("watched")
    WATCHED,
    @b_2("purchased")
    PURCHASED,
    @b_2("consumption_only")
    CONSUMPTION_ONLY,
    @b_2("collection")
    COLLECTION;
}
