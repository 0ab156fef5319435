/*
 * Builds the preference-backed objects the app injects, each from the Application. General
 * settings and the user session come through Preferences. Feature flags and post-signup answers
 * each use their own private SharedPreferences file.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.preferences.CallbackHolder
import app.preferences.Preferences
import app.profile5.UserSession
import app.settings.FeatureFlagStore
import app.settings.SharedPreferencesFeatureFlagStore
import dagger.Module
import dagger.Provides

/**
 * Preference-backed objects: the general settings, the user session, the cached feature flags and
 * the post-signup answers.
 */
@Module
class CommonModule {
    @Provides
    fun provideGeneralPreferences(application: Application): CallbackHolder =
        Preferences.getGeneralPreferences(application)

    @Provides
    fun provideUserSession(application: Application): UserSession =
        UserSession(Preferences.getUserPreferences(application))

    @Provides
    fun provideCachedFeatureFlags(application: Application): FeatureFlagStore =
        SharedPreferencesFeatureFlagStore(application.getSharedPreferences(FEATURE_FLAG_PREFERENCES, Context.MODE_PRIVATE))

    /**
     * No qualifier is used, so any request for a plain SharedPreferences receives this post-signup
     * file.
     */
    @Provides
    fun providePostSignupPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(POST_SIGNUP_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * These are on-disk file names; renaming one opens a new, empty file and leaves values already
     * stored under the old name unread.
     */
    private companion object {
        const val FEATURE_FLAG_PREFERENCES = "feature.flags.shared.preferences"
        const val POST_SIGNUP_PREFERENCES = "post.signup.shared.preferences"
    }
}
