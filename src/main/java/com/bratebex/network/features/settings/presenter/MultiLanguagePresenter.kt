/*
 * Exposes three LiveData streams: whether language selection is available, the account's
 * languages, and those languages gated by the availability flag.
 */
package com.bratebex.network.features.settings.presenter

import androidx.lifecycle.LiveData
import com.bratebex.network.features.localizationcountry.models.LanguageModel

interface MultiLanguagePresenter {
    val languageSelectionAvailability: LiveData<Boolean>

    val languages: LiveData<List<LanguageModel>>

    val languagesIfFeatureFlagged: LiveData<List<LanguageModel>>
}
