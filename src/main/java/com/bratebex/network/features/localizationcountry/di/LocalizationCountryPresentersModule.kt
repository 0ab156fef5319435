/*
 * Binds the presenter interface to its implementation, so Dagger supplies the implementation
 * wherever the interface is injected.
 */
package com.bratebex.network.features.localizationcountry.di

import dagger.Binds
import dagger.Module
import com.bratebex.network.features.localizationcountry.presenter.LocalizationCountriesPresenter
import com.bratebex.network.features.localizationcountry.presenter.LocalizationCountriesPresenterImpl

@Module
abstract class LocalizationCountryPresentersModule {

    @Binds
    abstract fun provideCountriesConfigPresenter(presenter: LocalizationCountriesPresenterImpl): LocalizationCountriesPresenter
}
