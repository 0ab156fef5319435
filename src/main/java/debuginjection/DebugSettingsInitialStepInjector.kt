package debuginjection

import com.bratebex.android.features.settings.debug.DebugSettingsInitialStepFragment

/** Injects DebugSettingsInitialStepFragment's members; its Hilt_ base calls it on the first attach. */
interface DebugSettingsInitialStepInjector {
    fun inject(fragment: DebugSettingsInitialStepFragment)
}
