/*
 * Lists the toggleable features; each key names both the remote config parameter and the local
 * debug toggle that set the feature's state.
 */
package com.bratebex.utility.feature_toggling

import androidx.annotation.Keep

@Keep
enum class FeatureFlag(val key: String, val defaultValue: Boolean = false) {

    EXOPLAYER("exoplayer"),
    VISUAL_VISION("visual_vision"),
    ELISA_LOGOS("elisa_logos"),
    EXOPLAYER_DOWNLOAD_MANAGER("exoplayer_download_manager"),
    BACKGROUND_HERO_IMAGES("background_hero_images"),
    WATCH_NEXT("watch_next"),
    ONE_TRUST_FEATURE("one_trust_feature"),
    ONE_TRUST_VENDOR_LIST("one_trust_vendor_list"),
    LOTTIE_SPLASH_SCREEN("lottie_splash_screen"),
    ZOOM("zoom"),
    GALLUP_ABTEST("gallup_abtest"),
}
