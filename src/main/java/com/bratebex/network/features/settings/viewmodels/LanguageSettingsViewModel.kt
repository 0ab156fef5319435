package com.bratebex.network.features.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.network.features.settings.presenter.MultiLanguagePresenter
import javax.inject.Inject

/**
 * View model of the language picker sheet: the languages the multi-language presenter offers for
 * the account country. The sheet lists them, and its progress bar hides once they arrive.
 */
class LanguageSettingsViewModel @Inject constructor(
    presenter: MultiLanguagePresenter,
) : ViewModel() {

    /** Emits only when the account country supports more than one language. */
    val languages: LiveData<List<LanguageModel>> = presenter.languages
}
