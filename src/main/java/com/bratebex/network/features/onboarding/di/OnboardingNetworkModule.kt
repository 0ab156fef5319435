/*
 * Dagger bindings for onboarding: the genres asset as a named String, the private onboarding
 * SharedPreferences, two post-signup use cases, and the Retrofit services for post-signup and user
 * journeys. No provider is scoped, so Dagger calls each one again for every injection, for example
 * rereading the genres asset.
 */
package com.bratebex.network.features.onboarding.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.bratebex.network.features.onboarding.FeatureFlagConstants
import com.bratebex.network.features.onboarding.data.PostSignupService
import com.bratebex.network.features.onboarding.data.UserJourneyService
import com.bratebex.network.features.onboarding.usecases.GetPostSignupFlowCountriesUseCase
import com.bratebex.network.features.onboarding.usecases.GetPostSignupFlowFeatureFlagUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class OnboardingNetworkModule {

    /**
     * The genres shipped with the app for the title picker; null when the asset is missing.
     */
    @Provides
    @Named(OnboardingGenresFactory.DAGGER_NAME)
    fun provideGenresJson(application: Application): String? = OnboardingGenresFactory.readFile(application)

    /**
     * MODE_PRIVATE limits the file to this app. This is an unqualified SharedPreferences binding,
     * so any plain SharedPreferences injection from this graph receives the onboarding file.
     */
    @Provides
    fun provideOnboardingPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(ONBOARDING_PREFERENCES, Context.MODE_PRIVATE)

    @Provides
    fun providePostSignupFlowCountriesUseCase(): GetPostSignupFlowCountriesUseCase = GetPostSignupFlowCountriesUseCase()

    /**
     * The feature-flag use case is bound to the POST_SIGNUP_FLOW constant.
     */
    @Provides
    fun providePostSignupFlowUseCase(): GetPostSignupFlowFeatureFlagUseCase =
        GetPostSignupFlowFeatureFlagUseCase(FeatureFlagConstants.POST_SIGNUP_FLOW)

    /**
     * Both services share the injected Retrofit and its converters, while every call supplies its
     * own full url.
     */
    @Provides
    fun providePostSignupService(retrofit: Retrofit): PostSignupService =
        retrofit.create(PostSignupService::class.java)

    @Provides
    fun provideUserJourneyService(retrofit: Retrofit): UserJourneyService =
        retrofit.create(UserJourneyService::class.java)

    private companion object {
        // Renaming this opens a new, empty preferences file, so anything saved under the old name
        // would no longer be read.
        const val ONBOARDING_PREFERENCES = "onboarding.shared.preferences"
    }
}
