/*
 * Placeholder names filled into URL templates, plus the bratebex brand value.
 */
package com.bratebex.network.core.utils

object NetworkConstants {
    const val URL_TEMPLATE_COUNTRY_CODE = "countryCode"
    const val URL_TEMPLATE_LOCALE = "locale"
    const val URL_TEMPLATE_TITLE = "title"
    /**
     * Driver and team templates share the placeholder "id", so both fill the same slot.
     */
    const val URL_TEMPLATE_DRIVER_ID = "id"
    const val URL_TEMPLATE_TEAM_ID = "id"
    const val URL_TEMPLATE_GUID = "guid"
    const val URL_TEMPLATE_DEVICE_KEY = "deviceKey"
    const val URL_TEMPLATE_LANGUAGE_CODE = "languageCode"
    const val URL_TEMPLATE_BRAND = "brand"
    const val URL_TEMPLATE_PRODUCT_ID = "productId"
    const val URL_TEMPLATE_USER_ID = "userId"
    const val URL_TEMPLATE_PROFILE_ID = "profileId"
    const val BRAND_BRATEBEX = "bratebex"
}
