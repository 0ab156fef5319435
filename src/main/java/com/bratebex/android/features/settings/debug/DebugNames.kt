package com.bratebex.android.features.settings.debug

/** The name the debug settings' own preferences are injected under. */
const val HILT_DEBUG_PREFS = "debug_preferences"

/** The name the connectivity state of the debug settings is injected under. */
const val HILT_CONNECTIVITY_LIVEDATA = "connectivity_livedata"
