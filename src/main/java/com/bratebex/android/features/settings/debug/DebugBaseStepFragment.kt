/*
 * Gives every debug guided-step screen one shared theme, which subclasses cannot override.
 */
package com.bratebex.android.features.settings.debug

import androidx.leanback.app.GuidedStepSupportFragment
import com.bratebex.android.R

open class DebugBaseStepFragment : GuidedStepSupportFragment() {
    final override fun onProvideTheme(): Int = R.style.Theme_Leanback_GuidedStep_Debug
}
