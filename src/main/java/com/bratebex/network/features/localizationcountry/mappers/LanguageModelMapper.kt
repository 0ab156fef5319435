/*
 * Turns a country configuration into one LanguageModel per allowed language code, keeping their
 * order and duplicates. It flags every code that exactly equals the default language, with case
 * counting.
 */
package com.bratebex.network.features.localizationcountry.mappers

import app.function.Mapper
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel

class LanguageModelMapper : Mapper<LocalizationCountryModel, List<LanguageModel>> {
	override fun map(input: LocalizationCountryModel): List<LanguageModel> =
		input.allowedLanguageCodes.map {
			LanguageModel(languageCode = it, isDefaultLanguage = input.defaultLanguage == it)
		}
}
