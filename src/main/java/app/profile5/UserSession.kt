/*
 * Keeps the signed-in user's data and chosen profile in memory, each backed by JSON in a
 * preference store. The constructor restores user data from the injected ProfileStore, setUserData
 * replaces it, and isLoggedIn, userId and copyUserData all depend on it being non-null. The
 * profile is cached in storedProfile and loaded lazily from the user preferences of
 * BratebexApplication.instance. logout clears caches, cookies, tracking and stored data, then
 * restarts at the login screen.
 */
package app.profile5

import android.content.Intent
import android.text.TextUtils
import app.executor.TrackingFacade
import app.logging2.AppLog
import app.network.client.NetworkClients
import app.notification2.UserNotificationStore
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.preferences.KeyValueStore
import app.preferences.Preferences
import app.preferences.ProfileStore
import app.profiles.VPUserProfileRepository
import com.google.gson.Gson
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import profile.ProfileIdProvider
import com.bratebex.tracking.dto.VPTrackingLoginDto

class UserSession(
    private val preferences: ProfileStore,
) : ProfileIdProvider {
    private var storedProfile: VPProfileData? = null
    /**
     * Non-null exactly when isLoggedIn is true, which is why userId and copyUserData can
     * dereference it after that check.
     */
    private var userData: VPUserData? = null

    init {
        // Parses the JSON string returned by getAvatarId; when that returns null, userData stays
        // null and the session starts logged out.
        preferences.getAvatarId()?.also { userDataString ->
            userData = VPGsonCreator.fromJsonString(VPUserData::class.java, userDataString) as VPUserData?
        }
        AppLog.warnTagged("b", "Init with userdata: $userData")
    }

    companion object {
        @JvmField
        var instance: UserSession? = null
    }

    /**
     * Persists the profile as JSON so getProfile can restore it, and resets the stored profile
     * name to empty. Requires BratebexApplication.instance to be set.
     */
    fun setProfile(vpProfileData: VPProfileData?) {
        storedProfile = vpProfileData
        val userPreferences = Preferences.getUserPreferences(BratebexApplication.instance!!)
        userPreferences.setLanguage(Gson().toJson(vpProfileData))
        userPreferences.setProfileName("")
    }

    fun copyUserData(): VPUserData? {
        if (isLoggedIn()) {
            // Builds a new VPUserData from the current one, so callers get a separate instance
            // rather than the session's field.
            return VPUserData(userData!!)
        }
        return null
    }

    val userId: String?
        get() {
            if (isLoggedIn()) {
                return userData!!.userId
            }
            return null
        }

    fun logout() {
        AppLog.infoTagged("b", "logout")
        SectionManager.clearSections()
        PageCache.clearCache()

        AppLog.warnTagged("b", "removeUserData(): $userData")
        // The userId must be read before userData is nulled below. The entry keyed by it is
        // removed only when the store also implements KeyValueStore; otherwise this step is
        // skipped.
        userData?.userId?.let { (preferences as? KeyValueStore)?.removeString(it) }
        userData = null
        storedProfile = null

        preferences.clearAll()
        UserNotificationStore.isSyncing = false

        val networkClients = NetworkClients.sInstance
        val cookieJar = networkClients.cookieJar
        // A null cookie jar is skipped.
        cookieJar?.clear()

        // The profile repository instance is no longer reachable through its holder.
        VPUserProfileRepository.SingletonHolder.instance = null

        // Reports an empty login to tracking: every nullable field is null and the flag is false.
        val loginDto = VPTrackingLoginDto(null, false, null, null, VPTrackingLoginDto.LoginType.BRATEBEX, null)
        TrackingFacade.updateUserData(loginDto)

        // Listeners are told only after local state, stores and cookies have been cleared.
        BratebexApplication.instance?.items?.let { listeners ->
            for (listener in listeners) {
                listener.onLogout()
            }
        }

        val intent = Intent(BratebexApplication.instance, VPLoginActivity::class.java)
        intent.putExtra("intent.country.from.change.language", true)
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK drops
        // the existing back stack, so the user cannot navigate back into signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        BratebexApplication.instance?.startActivity(intent)
    }

    /**
     * Forces the session to log out, reporting the given reason as a logged exception first.
     *
     * @param reason the reason included in the reported exception
     */
    fun forceLogout(reason: String?) {
        AppLog.logThrowable(IllegalStateException("Forcing a logout. Reason = : $reason"))
        logout()
    }

    fun setUserData(vpUserData: VPUserData?) {
        AppLog.warnTagged("b", "setUserData(): $vpUserData")
        // A null argument still replaces userData, so isLoggedIn becomes false; only persisting
        // and the Chromecast update are skipped.
        userData = vpUserData
        if (vpUserData == null) {
            AppLog.logThrowable(Throwable("setUserData(): userData null, ignoring"))
        } else {
            val asString = VPGsonCreator.toJson(vpUserData)
            // Persisted as JSON through setPlayerMode, while the constructor reads user data
            // through getAvatarId.
            preferences.setPlayerMode(asString)
        }
        userData?.let { VPChromecastManager.instance.updateUserId(it.userId) }
    }

    val profile: VPProfileData?
        get() {
            // Loaded once from the JSON that setProfile writes through setLanguage. An empty
            // string leaves the profile null, so the read is retried on the next call.
            if (storedProfile == null) {
                val userPreferences = Preferences.getUserPreferences(BratebexApplication.instance!!)
                val userDataString = userPreferences.getLanguage()
                if (!TextUtils.isEmpty(userDataString)) {
                    storedProfile = Gson().fromJson(userDataString, VPProfileData::class.java)
                }
            }
            return storedProfile
        }

    fun isLoggedIn(): Boolean = userData != null

    /** The chosen profile's id. */
    override fun getProfileId(): String? = profile?.id
}
