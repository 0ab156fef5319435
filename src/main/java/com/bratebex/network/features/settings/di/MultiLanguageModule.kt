/*
 * An abstract class whose single abstract function maps a MultiLanguagePresenterImpl to the
 * MultiLanguagePresenter interface type.
 */
package com.bratebex.network.features.settings.di

abstract class MultiLanguageModule {
    abstract fun provideLanguageSelectionPresenter(
        multiLanguagePresenterImpl: com.bratebex.network.features.settings.presenter.MultiLanguagePresenterImpl,
    ): com.bratebex.network.features.settings.presenter.MultiLanguagePresenter
}
