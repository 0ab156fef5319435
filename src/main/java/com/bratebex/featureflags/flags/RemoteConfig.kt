/*
 * Lists remote feature-flag experiments. Each constant carries its key string, which it exposes
 * through ExperimentSource.experiment. @Keep stops code shrinking from removing or renaming the
 * constants.
 */
package com.bratebex.featureflags.flags

import androidx.annotation.Keep
import featureflags.ExperimentSource

/**
 * Key should match the remote configs.
 */
@Keep
enum class RemoteConfig(override val experiment: String) : ExperimentSource {
    /**
     * Failover simulation has separate keys for mobile and TV.
     */
    SIMULATE_MOBILE_FAIL_OVER("android_mobile_simulate_failover"),
    SIMULATE_TV_FAIL_OVER("androidtv_simulate_failover"),
    ENABLE_BEYOND_LIVE_BEACON("all_sports_beyondLiveBeacon"),
    ENABLE_SEARCH_SORTING("mobile_search_sortingAllFilter"),
    ENABLE_PSF_SKIP("xdk_android_psf_skipButton"),
    ENABLE_SHORT_CLIPS("all_soltador"),
    CAST_CONNECT("androidtv_cast_connect"),
    /**
     * The TV Compose player has a general key plus separate sport and tv keys.
     */
    ENABLE_TV_PLAYER_COMPOSE("android_tv_player_controls"),
    ENABLE_TV_PLAYER_COMPOSE_SPORT("android_tv_player_controls_sport"),
    ENABLE_TV_PLAYER_COMPOSE_TV("android_tv_player_controls_tv"),
    /**
     * Keys are used verbatim and differ in casing, so the exact spelling matters.
     */
    CATEGORY_SECTION("CATEGORY_SECTION_ANDROID"),
    ALLABEX_MOBILE("mobile_new_post_play"),
    MOBILE_ALLABEX_BUTTON_ORDER("mobile_allabex_button_order"),
    ANDROID_TV_CATEGORY("tv_primary_navigation_category"),
    ENABLE_ANDROID_TV_NEW_SPORTS_SCHEDULE("Android_TV_Sports_Schedule_New_Design"),
    ANDROID_TV_STORE_DISCOUNTS("androidtv_all_store_discounts"),
    NETWORK_CONNECTIVITY("android_network_connectivity"),
    PSS_QUIZ_ENABLED("androidtv_post_play_score_survey"),
    ANDROID_TV_LOGIN("android_tv_login"),
    TOPLIST_NEW_DESIGN_PHONES("android_mobile_new_top_list_design")
}
