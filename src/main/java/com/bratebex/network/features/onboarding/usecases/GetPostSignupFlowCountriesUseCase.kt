/*
 * Decides whether the post-signup flow is on for one country. It reads a JSON country list from
 * Firebase Remote Config, parses it with Gson and looks up that country's boolean value. Any
 * failure gives false.
 */
package com.bratebex.network.features.onboarding.usecases

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.bratebex.network.features.onboarding.model.PostSignupFlowCountries
import com.bratebex.network.features.onboarding.model.PostSignupFlowCountry
import timber.log.Timber

class GetPostSignupFlowCountriesUseCase {
    // Parses the JSON stored under the given remote config key into T
    private inline fun <reified T> createData(key: String): T {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val json = remoteConfig.getString(key)
        return GsonBuilder().create().fromJson(json, T::class.java)
    }

    private fun getCountriesFromRemoteConfig(): List<PostSignupFlowCountry> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val countries = remoteConfig.getString("post_signup_flow_countries")
        val gson = GsonBuilder().create()
        // Reads only the values that are already active; nothing is fetched here, and a parse
        // failure is caught by invoke.
        return gson.fromJson(countries, PostSignupFlowCountries::class.java).countries
    }

    operator fun invoke(country: String) : Boolean {
        return try {
            val countries = getCountriesFromRemoteConfig()
            // single throws when the country appears zero times or more than once, so a missing or
            // duplicate entry goes to the catch and gives false.
            val flowCountry = countries.single { it.country == country }
            flowCountry.value
        } catch (e: Exception) {
            Timber.e("Error getting countries for PSF: $e")
            false
        }
    }
}
