/*
 * Contributes the language settings and beacon view models to a map of ViewModel bindings keyed by
 * class, for lookup by whatever factory injects that map. Each binding adds one key, and a second
 * binding for the same class key would make Dagger fail at compile time.
 */
package com.bratebex.network.core.di.modules

import androidx.lifecycle.ViewModel

import com.bratebex.network.features.settings.viewmodels.LanguageSettingsViewModel
import com.bratebex.network.features.sport.beacon.BeaconViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SharedViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(LanguageSettingsViewModel::class)
    internal abstract fun bindsLanguageSettingsViewModel(
        languageSettingsViewModel: LanguageSettingsViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BeaconViewModel::class)
    internal abstract fun bindsBeaconViewModel(
        beaconViewModel: BeaconViewModel
    ): ViewModel
}
