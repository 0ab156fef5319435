/*
 * Keeps session, profile, download and debug settings in one key-value store that the whole
 * process shares. The companion builds the store once, on the IO dispatcher and under a lock. It
 * opens an encrypted preferences file, moves any entries left in the plain file into it, and uses
 * the plain file instead if any of these steps throws. Most accessors read or write one fixed key
 * and return a default for that key when it is absent. Blocking companion getters return the same
 * instance, each typed as one narrow interface.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.GuardedBy
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.logging2.logD
import app.logging2.logV
import app.logging2.logW
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The encrypted file holds entries once it opens; the plain file named next is both the migration
 * source and the fallback store.
 */
private const val ENCRYPTED_SHARED_PREFERENCES_FILE_NAME = "bratebex.shared.prefs.enc"
private const val SHARED_PREFERENCES_FILE_NAME = "bratebex.shared.prefs"

private const val LEVEL = "bratebex.shared.product.reminder.id.latest"

private const val SEARCH_LINK = "bratebex.shared.search.link"

private const val ERROR_COUNT = "bratebex.shared.player.error.count"

private const val LANGUAGE_CODE = "bratebex.shared.language.code"

private const val LANGUAGE = "bratebex.shared.profile"

private const val CONTENT_URL = "bratebex.shared.api.selected"

private const val REFRESH_TOKEN = "bratebex.shared.tracking.v3"

private const val AUTH_TOKEN = "bratebex.shared.tracking.firebase_token"

private const val EXPIRY = "bratebex.shared.tracking.clientIdExpiry"

private const val WIFI_ONLY = "bratebex.shared.wifionly.active"

private const val DOWNLOAD_BITRATE = "bratebex.shared.download.bitrate"

private const val CONSUMED_NOTIFICATIONS = "bratebex.shared.evbevia.consumed_objects"

private const val USER_OBJECT = "bratebex.shared.user.object"

private const val USER_ID = "bratebex.shared.user.id"

private const val REMEMBERED_PROFILE_ID = "bratebex.shared.remembered.profile.id"

private const val REGISTERED_PUSH_USER = "bratebex.shared.registered.push.user"

private const val FAILOVER_URL = "bratebex.shared.pref.failover.url"

private const val SHOULD_SHOW_RATE_APP_DIALOG = "bratebex.shared.should.show.rate.app.dialog"

private const val HAS_SHOWN_RATE_DIALOG = "bratebex.shared.shown.rate.app.dialog"

private const val TOTAL_PLAYBACK_TIME = "bratebex.shared.shown.rate.app.total.playback.time"

/**
 * resetLatestBuildCode writes this value, but the latestBuildCode getter falls back to 0. A key
 * that was never written reads 0, and a reset key reads this constant.
 */
private const val DEFAULT_LATEST_BUILD_CODE = 2520030

private const val LATEST_BUILD_CODE = "bratebex.shared.latest.build.code"

private const val USER_ID_ENCRYPTION_LINK = "bratebex.shared.user.id.encryption.link"

private const val API_GOING_TO_BACKGROUND_TIME = "bratebex.shared.api.going.to.background"

/** Used if no download bitrate is stored.  */
private const val DEFAULT_DOWNLOAD_BITRATE = 2200

private const val DTGFFMODE = "bratebex.shared.dtgffmode.active"

private const val VO_PLAYER_PROXY = "bratebex.shared.vo.player.proxy"

// Debug
private const val IMAGE_INDICATORS = "bratebex.shared.image.indicators"

// Debug
private const val USE_QA_SUBSCRIPTION = "bratebex.shared.use.qa.subscription"

// Debug
/** The setting to override the network time  */
private const val OVERRIDE_NETWORK_TIME = "bratebex.shared.override.network.time"

// Debug
/** The time to override if OVERRIDE_NETWORK_TIME is active  */
private const val OVERRIDE_TIME_VALUE = "bratebex.shared.override.time.value"

/**
 * Feature Toggles
 * ---------------
 * Key format: bratebex.shared.feature.toggles-<NAME>
 */
private const val FEATURE_TOGGLE_KEY_PREFIX = "bratebex.shared.feature.toggles-"

/**
 * The one instance implements all of these interfaces, so the companion getters can hand it out as
 * any single one of them. Every member works on the SharedPreferences that create selected.
 */
internal class Preferences private constructor(preferences: SharedPreferences) :
    BasePreferences(preferences), TokenStore, CallbackHolder,
    KeyValueStore, IntSettingStore,
    ProfileStore,
    AppSettings,
    NameStore,
    SessionStore {
    override fun getProfileId(): String? {
        val registeredPushUser = preferences.getString(REGISTERED_PUSH_USER, null)
        logW("getRegisteredPushUser() returned: $registeredPushUser")

        return registeredPushUser
    }

    override fun setProfileId(userDataAsJson: String?) {
        logW("setRegisteredPushUser() called with: userDataAsJson = [$userDataAsJson]")
        putString(REGISTERED_PUSH_USER, userDataAsJson)
    }

    /**
     * Unlike getProfileId, an absent name reads as an empty string rather than null.
     */
    override fun getProfileName(): String? = preferences.getString(REMEMBERED_PROFILE_ID, "")

    override fun setProfileName(profile: String?) {
        putString(REMEMBERED_PROFILE_ID, profile)
    }

    override fun setAvatarId(avatarId: String) {
        putString(USER_ID, avatarId)
    }

    override fun getAvatarId(): String? {
        // Reads USER_OBJECT, the key that setPlayerMode writes and clearAll removes, not USER_ID,
        // which setAvatarId writes. Only whether a value exists is logged, not its content.
        val userDataAsJson = preferences.getString(USER_OBJECT, null)
        logW("loadUserData() : successful: " + (userDataAsJson != null))

        return userDataAsJson
    }

    override fun setPlayerMode(name: String?) {
        logW("storeUserData()")
        putString(USER_OBJECT, name)
    }

    override fun clearProfile() {
        // Removes only LANGUAGE, so getLanguage returns null afterwards; the profile id and
        // profile name keys stay.
        preferences.edit {
            remove(LANGUAGE)
        }
    }

    override fun clearAll() {
        // Removes only USER_OBJECT, so getAvatarId then returns null; no other key changes.
        preferences.edit {
            remove(USER_OBJECT)
        }
    }

    override fun getLanguage(): String? = preferences.getString(LANGUAGE, null)

    override fun setLanguage(language: String?) {
        putString(LANGUAGE, language)
    }

    override fun getLevel(): Int {
        val id = preferences.getInt(LEVEL, 2020)
        logW("getLatestReminderId() : " + id)
        return id
    }

    override fun setLevel(id: Int) {
        logW("setBitrateRate() : $id")
        // The androidx edit helper applies by default, so reads see the new value at once while
        // the disk write runs asynchronously.
        preferences.edit {
            putInt(LEVEL, id)
        }
    }

    override fun getValue(): String {
        // An absent key reads as a single space, not as empty. The elvis turns a null from
        // getString into that same space, so the result is never null.
        val searchLink = preferences.getString(SEARCH_LINK, " ") ?: " "
        logW("getSearchLink() : " + searchLink)
        return searchLink
    }

    override fun setValue(link: String) {
        logW("setSearchLink() : $link")
        putString(SEARCH_LINK, link)
    }

    override fun getCountryCode(defaultCode: String): String? {
        // defaultCode comes back only when LANGUAGE_CODE is absent, and it is not written back to
        // the store.
        val countryCode = preferences.getString(LANGUAGE_CODE, defaultCode)
        logW("getCountryCode() : " + countryCode)
        return countryCode
    }

    override fun setCountryCode(countryCode: String) {
        logW("setCountryCode() : " + countryCode)
        putString(LANGUAGE_CODE, countryCode)
    }

    override fun getRefreshToken(): String? = preferences.getString(REFRESH_TOKEN, null)

    override fun setRefreshToken(token: String?) {
        putString(REFRESH_TOKEN, token)
    }

    /**
     * Both an absent value and null read as an empty string, so callers test for emptiness rather
     * than null.
     */
    override fun getAuthToken(): String = preferences.getString(AUTH_TOKEN, "") ?: ""

    override fun setAuthToken(token: String?) {
        putString(AUTH_TOKEN, token)
    }

    /**
     * With no stored expiry the default is the current time. For example, a read at time T returns
     * T, so an unset expiry looks as if it expires right now.
     */
    override fun getExpiry(): Long = preferences.getLong(EXPIRY, System.currentTimeMillis())

    override fun setExpiry(expiry: Long) {
        preferences.edit {
            putLong(EXPIRY, expiry)
        }
    }

    override val isDownloadOverWifiOnly: Boolean
        get() {
            // Defaults to true, so downloads stay Wi-Fi-only until setDownloadOverWifiOnly(false)
            // is stored.
            val wifionly = preferences.getBoolean(WIFI_ONLY, true)
            logW("downloadOverWifiOnly() : " + wifionly)

            return wifionly
        }

    override fun setDownloadOverWifiOnly(overWifiOnly: Boolean) {
        logW("setDownloadOverWifiOnly() : " + overWifiOnly)
        preferences.edit {
            putBoolean(WIFI_ONLY, overWifiOnly)
        }
    }

    override var downloadBitrate: Int
        get() = preferences.getInt(DOWNLOAD_BITRATE, DEFAULT_DOWNLOAD_BITRATE).also {
            logW("getDownloadBitrate() : $it")
        }
        set(downloadBitrate) {
            logW("setDownloadBitrateRate() : $downloadBitrate")
            preferences.edit {
                putInt(DOWNLOAD_BITRATE, downloadBitrate)
            }
        }

    override fun hasDownloadBitrate(): Boolean = preferences.contains(DOWNLOAD_BITRATE)

    /** The consumed notifications, as JSON; "" when none are stored. */
    override fun getName(): String {
        val consumedNotifications = preferences.getString(CONSUMED_NOTIFICATIONS, null)
        logW("loadConsumedNotifications() : successful: " + (consumedNotifications != null))

        return consumedNotifications ?: ""
    }

    override fun setName(consumedObjects: String) {
        logW("persistConsumedNotifications()")
        putString(CONSUMED_NOTIFICATIONS, consumedObjects)
    }

    /**
     * These methods use the caller's key as it is, so any key, including the private constants
     * above, can be read or removed through them; an absent key reads null.
     */
    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun removeString(key: String) {
        preferences.edit {
            remove(key)
        }
    }

    override fun resetLatestBuildCode() {
        preferences.edit {
            putInt(LATEST_BUILD_CODE, DEFAULT_LATEST_BUILD_CODE)
        }
    }

    override val latestBuildCode: Int
        get() = preferences.getInt(LATEST_BUILD_CODE, 0)

    override val failoverUrl: String?
        get() = preferences.getString(FAILOVER_URL, null)

    override fun setFailoverUrl(aUrl: String) {
        putString(FAILOVER_URL, aUrl)
    }

    override fun getContentUrl(defaultUrl: String): String? {
        val contentUrl = preferences.getString(CONTENT_URL, defaultUrl)
        logW("getContentUrl() : " + contentUrl)
        return contentUrl
    }

    override val hasShownRating: Boolean
        get() {
            // Reads HAS_SHOWN_RATE_DIALOG; setShouldShowRating writes a different key,
            // SHOULD_SHOW_RATE_APP_DIALOG.
            val showRating = preferences.getBoolean(HAS_SHOWN_RATE_DIALOG, false)
            logW("hasShownRating() : " + showRating)
            return showRating
        }

    override var totalPlayTime: Int
        get() = preferences.getInt(TOTAL_PLAYBACK_TIME, 0).also {
            logW("getTotalPlayTime() : $it")
        }
        set(playTime) {
            logW("setTotalPlayTime() : $playTime")
            preferences.edit {
                putInt(TOTAL_PLAYBACK_TIME, playTime)
            }
        }

    /** The player's count of playback errors; the player screen resets it on an error it shows. */
    fun saveErrorCount(count: Int) {
        preferences.edit {
            putInt(ERROR_COUNT, count)
        }
    }

    override fun setShouldShowRating() {
        logW("setShouldShowRating() : true")
        preferences.edit {
            putBoolean(SHOULD_SHOW_RATE_APP_DIALOG, true)
        }
    }

    override var userIdEncryptionLink: String?
        get() {
            // An absent link reads as an empty string, not null, even though the property type
            // allows null.
            val encryptionLink = preferences.getString(USER_ID_ENCRYPTION_LINK, "")
            logW("getUserIdEncryptionLink() : " + encryptionLink)
            return encryptionLink
        }
        set(link) {
            logW("setUserIdEncryptionLink() : " + link)
            putString(USER_ID_ENCRYPTION_LINK, link)
        }

    override val apiBackgroundTime: Long
        get() {
            // The current time is taken before the read and used only as the default. When nothing
            // is stored, subtracting the result from the current time gives about zero.
            val currentTime = System.currentTimeMillis()
            return preferences.getLong(API_GOING_TO_BACKGROUND_TIME, currentTime)
        }

    override fun setApiBackgroundTime(time: Long) {
        preferences.edit {
            putLong(API_GOING_TO_BACKGROUND_TIME, time)
        }
    }

    // region APP SETTINGS

    override fun isDtgffModeActive(): Boolean =
        preferences.getBoolean(DTGFFMODE, false)

    override val appProxyUrl: String?
        get() {
            // An absent proxy reads as an empty string rather than null; this getter logs through
            // logD, unlike the logW calls elsewhere.
            val proxyUrl = preferences.getString(VO_PLAYER_PROXY, "")
            logD("getAppProxyUrl() returned $proxyUrl")

            return proxyUrl
        }

    override fun shouldImageIndicatorsBeShown(): Boolean {
        val show = preferences.getBoolean(IMAGE_INDICATORS, false)
        logW("shouldImageIndicatorsBeShown() returned: $show")

        return show
    }

    override val qaSubscriptionUsed: Boolean
        get() = preferences.getBoolean(USE_QA_SUBSCRIPTION, false)

    override val isNetworkTimeOverridden: Boolean
        get() {
            // Both override keys are read on their own: this flag defaults to false and
            // networkOverrideTime defaults to 0.
            val overrideNetworkTime = preferences.getBoolean(OVERRIDE_NETWORK_TIME, false)
            logW("isNetworkTimeOverridden() : $overrideNetworkTime")

            return overrideNetworkTime
        }

    override val networkOverrideTime: Long
        get() {
            val timeInMillis = preferences.getLong(OVERRIDE_TIME_VALUE, 0)
            logW("getNetworkOverrideTime() returned: $timeInMillis")

            return timeInMillis
        }

    /**
     * Example: name "foo" reads key "bratebex.shared.feature.toggles-foo"; absent keys return
     * defaultValue.
     */
    override fun getFeatureToggle(name: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean("$FEATURE_TOGGLE_KEY_PREFIX$name", defaultValue)
    // endregion APP SETTINGS

    companion object {
        // The cached singleton. It is written only inside synchronized(Companion) in getInstance,
        // but its fast path reads it without the lock.
        @JvmStatic
        @GuardedBy("Companion")
        private var instance: Preferences? = null

        @GuardedBy("Companion")
        private fun create(context: Context): Preferences {
            // The plain file is opened before the try, so it is ready as the fallback even when
            // the encryption setup throws.
            val sharedPreferences = context.applicationContext
                .getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

            try {
                // Building the master key and opening the encrypted file can throw. Any exception
                // skips the migration, and the plain file is used instead.
                val masterKey = MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

                // AES256-SIV encrypts keys deterministically, so lookups by key name still work;
                // values use AES256-GCM.
                val encryptedSharedPreferences = EncryptedSharedPreferences.create(
                    context,
                    ENCRYPTED_SHARED_PREFERENCES_FILE_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )

                // Migration runs only while the plain file still has entries. For example, a plain
                // WIFI_ONLY=false is copied over and the plain file is emptied, so
                // isDownloadOverWifiOnly still reads false on later launches.
                if (sharedPreferences.all.isNotEmpty()) {
                    // Copies values into encrypted shared preference and then clear the former one.
                    sharedPreferences.all.entries.forEach {
                        // putValue gets each raw value of whatever stored type. The plain file is
                        // cleared only after every entry has been copied, so an exception partway
                        // through leaves it intact, and the catch falls back to it.
                        putValue(encryptedSharedPreferences, it.key, it.value)
                    }

                    // Empties the plain file after the copy. The loop after it removes whatever
                    // keys all still reports once the clear is done.
                    sharedPreferences.edit { clear() }
                    sharedPreferences.all.keys.forEach { key ->
                        sharedPreferences.edit { remove(key) }
                    }
                }

                return Preferences(encryptedSharedPreferences)
            } catch (e: Exception) {
                logV("Failed to create encrypted preferences", e)
            }

            // This line is reached only when the try threw, because success returns inside it; the
            // data then stays in the unencrypted plain file.
            return Preferences(sharedPreferences)
        }

        // The unlocked read returns an existing instance without switching dispatchers. The second
        // check inside the lock stops two concurrent first callers from both calling create.
        // Creation runs on Dispatchers.IO because it does disk and keystore work.
        suspend fun getInstance(context: Context): Preferences =
            instance ?: withContext(Dispatchers.IO) {
                synchronized(Companion) {
                    instance ?: create(context).also { newInstance ->
                        instance = newInstance
                    }
                }
            }

        // runBlocking holds the calling thread until getInstance finishes, including the first
        // creation on the IO dispatcher. Every getter below returns the same instance, typed as
        // one interface.
        @JvmStatic
        fun getTrackingPreferences(context: Context): SessionStore =
            runBlocking { getInstance(context) }

        @JvmStatic
        fun getUserPreferences(context: Context): ProfileStore =
            runBlocking { getInstance(context) }

        @JvmStatic
        fun getDebugPreferences(context: Context): AppSettings =
            runBlocking { getInstance(context) }

        @JvmStatic
        fun getGeneralPreferences(context: Context): CallbackHolder =
            runBlocking { getInstance(context) }
    }
}
