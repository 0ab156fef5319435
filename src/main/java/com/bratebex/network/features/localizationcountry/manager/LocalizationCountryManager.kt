/*
 * Keeps a process-wide list of country configurations and answers per-country questions about
 * urls, languages, currency and appearance. Most lookups go through currentCountryLocalization,
 * which matches the key case-insensitively against each configuration's supportedCountryCodes.
 * When nothing matches, including a null key or a call made before init, it falls back to a
 * built-in default. Many getters build a url by appending a fixed path to the resolved checkoutUrl
 * or accountUrl, and log their result at warn level. getTopDomain also consults UserInfo, but only
 * while the list is still empty.
 */
package com.bratebex.network.features.localizationcountry.manager

import app.logging2.AppLog
import app.network.Language
import network.ProductionEnvironment
import com.bratebex.network.features.localizationcountry.mappers.LanguageModelMapper
import com.bratebex.network.features.localizationcountry.models.CountryConfigAppearance
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.network.features.localizationcountry.models.LocalizationCountryModel
import com.bratebex.network.features.login.UserInfo

/**
 * Resolves country specific configuration (urls, languages, currency) from the supported countries,
 * falling back to a default country when no configuration matches.
 */
object LocalizationCountryManager {

	private val languagesDataMapper = LanguageModelMapper()

	/**
	 * Shared by every lookup: init clears and refills this same list in place, while
	 * setMSupportedCountries swaps in the caller's list object itself.
	 */
	private var mSupportedCountries: MutableList<LocalizationCountryModel> = ArrayList()

	/**
	 * Used whenever no configuration in the list matches a key. It is never placed in the list, so
	 * its own supportedCountryCodes are never searched.
	 */
	private val defaultLocalizationCountry = LocalizationCountryModel(
		countryCode = "se",
		supportedCountryCodes = listOf("se"),
		defaultLanguage = "sv",
		allowedLanguageCodes = listOf("sv"),
		topDomain = ".com",
		faqUrl = "https://help.streaming.example/sv",
		termsUrl = "https://streaming.example/se/terms",
		cookiesUrl = "https://streaming.example/se/cookies",
		privacyUrl = "https://streaming.example/se/privacy",
		checkoutUrl = "https://checkout.streaming.example",
		accountUrl = "https://account.streaming.example",
		signupUrl = "https://signup.streaming.example",
		currency = "kr",
		appearance = CountryConfigAppearance())

	/**
	 * Copies the elements into the existing list, so later changes to the caller's list do not
	 * affect lookups. An empty argument puts the manager back into the uninitialized state.
	 */
	fun init(supportedCountriesList: List<LocalizationCountryModel>) {
		mSupportedCountries.clear()
		mSupportedCountries.addAll(supportedCountriesList)
	}

	/**
	 * Returns the matched configuration's countryCode, not the key. For example, a key listed only
	 * in another configuration's supportedCountryCodes maps to that configuration's code, and an
	 * unknown key maps to "se".
	 */
	fun mapCountryCode(key: String?): String {
		val countryCode = currentCountryLocalization(key).countryCode
		AppLog.warn(
			"mapCountryCode() called with: countryCode = [$key] = [$countryCode]", null
		)
		return countryCode
	}

	/**
	 * True once init has stored at least one configuration; getTopDomain relies on this to decide
	 * whether UserInfo may override the domain.
	 */
	fun isInitialized(): Boolean {
		return !mSupportedCountries.isEmpty()
	}

	fun getSubscriptionProdUrl(key: String?): String {
		val uri = "${currentCountryLocalization(key).checkoutUrl}?channel=android"
		AppLog.warn(
			"getSubscriptionProdUrl() called with: countryCode = [$key]=[$uri]", null
		)
		return uri
	}

	fun getPackageUrl(key: String?): String {
		val uri = "${currentCountryLocalization(key).accountUrl}/package"
		AppLog.warn(
			"getPackageUrl() called with: countryCode = [$key]=[$uri]", null
		)
		return uri
	}

	fun getPrivacyLink(key: String?): String {
		val url = currentCountryLocalization(key).privacyUrl
		AppLog.warn(
			"getPrivacyLink() called with: countryCode = [$key]=[$url]", null
		)
		return url
	}

	fun getCookiesLink(key: String?): String {
		val url = currentCountryLocalization(key).cookiesUrl
		AppLog.warn(
			"getCookiesLink() called with: countryCode = [$key]=[$url]", null
		)
		return url
	}

	fun getTermsLink(key: String?): String {
		val url = currentCountryLocalization(key).termsUrl
		AppLog.warn(
			"getTermsLink() called with: countryCode = [$key]=[$url]", null
		)
		return url
	}

	fun getPriceTag(price: String, key: String?): String {
		// The Great Britain check compares the key itself against the language code, ignoring
		// case, and a null key never matches. For Great Britain the currency is prefixed with no
		// space; otherwise it follows after a space, as in "99 kr" for the default configuration.
		val uri = if (key.equals(Language.GREAT_BRITAIN.code, ignoreCase = true)) {
			getCurrency(key) + price
		} else {
			"$price ${getCurrency(key)}"
		}
		AppLog.warn(
			"getPriceTag() called with: price/countryCode = [$price][$key]=[$uri]", null
		)
		return uri
	}

	fun getAccountUrl(key: String?): String {
		val uri = currentCountryLocalization(key).accountUrl
		AppLog.warn(
			"getAccountUrl() called with: countryCode = [$key]=[$uri]", null
		)
		return uri
	}

	fun getResetPasswordUrl(key: String?): String {
		val uri = "${currentCountryLocalization(key).accountUrl}/mobile-password-reset"
		AppLog.warn(
			"getResetPasswordUrl() called with: countryCode = [$key]=[$uri]", null
		)
		return uri
	}

	fun getForgotPinUrl(key: String?): String {
		val uri = "${currentCountryLocalization(key).accountUrl}/forgot-pin"
		AppLog.warn(
			"getForgotPinUrl() called with: countryCode = [$key]=[$uri]", null
		)
		return uri
	}

	fun getCheckoutPaymentUrl(key: String?): String {
		val uri = "${currentCountryLocalization(key).checkoutUrl}/payment"
		AppLog.warn(
			"getCheckoutPaymentUrl() called with: countryCode = [$key]=[$uri]", null
		)
		return uri
	}

	fun getSupportedLanguages(key: String?): List<LanguageModel> {
		val countryConfig = currentCountryLocalization(key)
		AppLog.warn(
			"getSupportedLanguages() called with: countryCode = [$key]=[${countryConfig.allowedLanguageCodes}]",
			null
		)
		// Yields one LanguageModel per allowed code of the resolved configuration, with the
		// default language flagged.
		return languagesDataMapper.map(countryConfig)
	}

	fun getDefaultLanguageCode(key: String?): String {
		val defaultLanguage = currentCountryLocalization(key).defaultLanguage
		AppLog.warn(
			"getDefaultLanguageCode() called with: key = [" + key + "]=[" + defaultLanguage + "]",
			null
		)
		return defaultLanguage
	}

	/**
	 * Returns the given language, or the first allowed language when none is given.
	 * Returns null when the country allows no languages.
	 */

	fun getLanguageToUse(countryCode: String?, localeFromUtils: String?): String? {
		val supportedList = allowedLanguageCodes(countryCode)
		val languageToUse = if (supportedList.isEmpty()) {
			null
		} else {
			// A non-null localeFromUtils is returned as is, without checking it against
			// supportedList; the first allowed code is used only when it is null.
			localeFromUtils ?: supportedList.first()
		}
		AppLog.warn(
			"getLanguageToUse() called with: countryCode = [$countryCode] = [$languageToUse]",
			null
		)
		return languageToUse
	}

	fun getCurrency(key: String?): String {
		val currency = currentCountryLocalization(key).currency
		AppLog.warn(
			"getCurrency() called with: countryCode = [$key]=[$currency]", null
		)
		return currency
	}

	fun getWebBaseUrl(key: String?): String {
		val webBaseUrl: String = "https://streaming${getTopDomain(key)}"
		AppLog.warn(
			"getWebBaseUrl() called with: countryCode = [$key]=[$webBaseUrl]", null
		)
		return webBaseUrl
	}

	/**
	 * Not country-dependent: always taken from ProductionEnvironment.
	 */
	fun getLoginBaseUrl(): String {
		val loginBaseUrl = ProductionEnvironment.loginBaseUrl
		AppLog.warn("getLoginBaseUrl() called: [$loginBaseUrl]", null)
		return loginBaseUrl
	}

	fun getContentBaseUrl(): String {
		return ProductionEnvironment.contentBaseUrl
	}

	fun isSupportedCountry(countryCode: String?): Boolean {
		// Only each configuration's main countryCode is compared, not its supportedCountryCodes. A
		// code that currentCountryLocalization would resolve as an alias therefore still reports
		// false; a null code is false without searching.
		val containsCountryCode = countryCode != null && mSupportedCountries.any {
			it.countryCode.equals(countryCode, true)
		}
		AppLog.warn(
			"isSupportedCountry() called with: countryCode = [$countryCode] = [$containsCountryCode]",
			null
		)
		return containsCountryCode
	}

	fun getFaqUrl(countryCode: String?): String? {
		val faqUrl = currentCountryLocalization(countryCode).faqUrl
		AppLog.warn(
			"getFaqUrl() called with: key = [" + countryCode + "]=[" + faqUrl + "]",
			null
		)
		return faqUrl
	}

	fun hasKidsDisabled(countryCode: String?): Boolean {
		// When the response had no appearance block, this is the default from
		// CountryConfigAppearance().
		val kidsDisabledFeature = currentCountryLocalization(countryCode).appearance.hasKidsDisabled
		AppLog.warn(
			"hasKidsDisabled() called with: " +
					"countryCode = [$countryCode] = [$kidsDisabledFeature]", null
		)
		return kidsDisabledFeature
	}

	private fun allowedLanguageCodes(countryCode: String?): List<String> {
		val allowedLanguageCodes = currentCountryLocalization(countryCode).allowedLanguageCodes
		AppLog.warn(
			"mapCountryCode() called with: countryCode = [" + countryCode + "] = [" + allowedLanguageCodes + "]",
			null
		)
		return allowedLanguageCodes
	}

	fun getTopDomain(key: String?): String {
		var topDomain = currentCountryLocalization(key).topDomain
		// UserInfo throws while it has not been set up yet
		val userInfoData = try {
			UserInfo.topDomain
		} catch (e: IllegalStateException) {
			null
		} ?: topDomain
		// UserInfo's domain, or the resolved one if UserInfo throws or yields null, replaces the
		// result only before init and only for a non-null key. After init, or for a null key, the
		// resolved configuration's topDomain is returned.
		if (!isInitialized() && key != null) {
			topDomain = userInfoData
		}
		AppLog.warn(
			"getTopDomain() called with: countryCode = [$key]=[$topDomain]", null
		)
		return topDomain
	}

	/**
	 * The first configuration in list order whose supportedCountryCodes contains the key, ignoring
	 * case, wins. A code listed in two configurations therefore resolves to the earlier one, and a
	 * null key matches nothing and gets the default.
	 */
	private fun currentCountryLocalization(key: String?): LocalizationCountryModel {
		val countryConfig: LocalizationCountryModel? =
			mSupportedCountries.find { localizationCountry ->
				val supportedCountryCodes = localizationCountry.supportedCountryCodes
				supportedCountryCodes.any { countryCode ->
					countryCode.equals(
						key,
						true
					)
				}
			}
		return countryConfig ?: defaultLocalizationCountry
	}

	/**
	 * Stores the given list reference rather than a copy, so later changes the caller makes to
	 * that list show up in lookups here.
	 */
	private fun setMSupportedCountries(supportedCountriesData: MutableList<LocalizationCountryModel>) {
		AppLog.warn("Countries configurations: [$supportedCountriesData]", null)
		mSupportedCountries = supportedCountriesData
	}

}
