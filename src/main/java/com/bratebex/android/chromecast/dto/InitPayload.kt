/*
 * Bundles user, session, profile, consent, locale and feature-flag data into one setup payload.
 */
package com.bratebex.android.chromecast.dto

private const val SETUP_INFO = "SETUP_INFO"

private const val PLATFORM = "Android"

/**
 * The type and platform fields default to fixed constants, so callers normally pass neither.
 */
data class InitPayload(
    val userId: String,
    val sessionId: String,
    val profileId: String,
    val profile: Profile,
    val consent: Consent,
    val contentRoot: String,
    val countryCode: String,
    val receiverLanguageCode: String,
    val receiverName: String,
    val featureFlags: List<String>,
    val type: String = SETUP_INFO,
    val platform: String = PLATFORM,
    val trackingDebug: Boolean
)
