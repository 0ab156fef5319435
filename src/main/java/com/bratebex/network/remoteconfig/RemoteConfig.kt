/*
 * Lists remote-config experiments, each pairing the experiment key string, exposed through the
 * ExperimentSource property experiment, with a default value taken from the ON and OFF constants.
 * Every entry defaults to OFF except ELISA_LOGOS, which defaults to ON.
 */
package com.bratebex.network.remoteconfig

import androidx.annotation.Keep
import featureflags.ExperimentSource

@Keep
enum class RemoteConfig(override val experiment: String, val default: String) : ExperimentSource {
    CONCURRENT_STREAM_SURVEY("all_concurrentStream_survey", default = OFF),
    PSF_MOBILE("android_psfCountries_remoteConfig", default = OFF),
    PSF_TV("androidtv_psfCountries_remoteConfig", default = OFF),
    /**
     * This is the only entry whose default is ON.
     */
    ELISA_LOGOS("android_elisa_logos_remoteConfig", default = ON),
    SIMULATE_MOBILE_FAIL_OVER("android_mobile_simulate_failover", default = OFF),
    SIMULATE_TV_FAIL_OVER("androidtv_simulate_failover", default = OFF),
    ENABLE_EMPTY_MY_LIST(experiment = "onboarding_emptymylistblock_experiment", default = OFF),
    ENABLE_SPORTS_INTERACTIVE_FEED("all_sports_interactiveFeedInPlayer", default = OFF),
    ENABLE_EMPTY_MY_LIST_TOOLTIP("all_productPage_myListToolTip", default = OFF),
    ENABLE_BEYOND_LIVE_BEACON("all_sports_beyondLiveBeacon", default = OFF),
    ENABLE_SEARCH_SORTING("mobile_search_sortingAllFilter", default = OFF),
    ENABLE_PSF_GENRES("all_psf_genres", default = OFF),
    GLOBAL_ACCESSIBILITY("mobile_content_globalAccessibility", default = OFF),
    ENABLE_PSF_VALUE_PROPS("all_psf_value_prop", default = OFF),
    ENABLE_PSF_SKIP("xdk_android_psf_skipButton", default = OFF),
    ENABLE_SHORT_CLIPS("all_soltador", default = OFF),
    CAST_CONNECT("androidtv_cast_connect", default = OFF),
    /**
     * The key string is used exactly as given, in upper case, unlike the other keys.
     */
    MY_LIBRARY("ANDROID_TV_MY_LIBRARY", default = OFF)
}
