package com.bratebex.network.features.auth

import com.bratebex.network.features.cookie.ClearableCookieJar
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.profile.db.ProfileDatabase
import dagger.Lazy
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.CookieJar

/**
 * The TV app's signed-in session: [logout] forgets it, with what the app kept for the account
 * (the HTTP cache, the cookies and the account's profiles).
 */
class AuthManager(
    private val cache: Lazy<Cache>,
    private val cookieJar: Lazy<CookieJar>,
    private val profileDatabase: Lazy<ProfileDatabase>,
    private val dispatcherProvider: Lazy<AppDispatchers>,
) {
    suspend fun logout() {
        withContext(dispatcherProvider.get().io) {
            cache.get().evictAll()
            (cookieJar.get() as? ClearableCookieJar)?.clear()
            profileDatabase.get().profileDao().deleteProfiles()
        }
        UserInfo.signOut()
    }
}
