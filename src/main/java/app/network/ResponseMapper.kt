package app.network

import app.preferences.Preferences
import auth.AccessTokenProvider
import com.bratebex.android.vc2.utility.BratebexApplication

/**
 * Hands the network features (household, managed devices) the auth token the session keeps; null
 * before login or before the application has started.
 */
class ResponseMapper : AccessTokenProvider {
    override fun getAccessToken(): String? =
        BratebexApplication.instance?.let { Preferences.getTrackingPreferences(it).getAuthToken() }
}
