/*
 * Open leanback guided-step fragment base that gives every subclassed step one fixed theme.
 */
package com.bratebex.android.features.settings.debug

import androidx.leanback.app.GuidedStepSupportFragment
import com.bratebex.android.R

open class DebugSettingsBaseStepFragment : GuidedStepSupportFragment() {

    override fun onProvideTheme(): Int = R.style.Theme_Bratebex_GuidedStep
}
