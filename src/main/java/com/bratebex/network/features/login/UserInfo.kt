/*
 * Holds the signed-in user's session in one process-wide object: tokens, ids, names, country and
 * flags use Kotpref delegates and persist in preferences, while the preferred profile, profile
 * count and the other plain vars live only in memory. updateUserInfo copies the present fields of
 * an authentication result into these properties. signOut resets the in-memory fields by hand and
 * then clears the preferences. topDomain is recomputed whenever accountCountry is assigned.
 */
package com.bratebex.network.features.login

import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.profile.Profile
import com.bratebex.network.features.sections.SupportedSections
import app.logging2.AppLog
import com.chibatching.kotpref.KotprefModel

import java.util.Locale

object UserInfo : KotprefModel() {

    var accessToken: String by stringPref("", "accessToken")
    var refreshToken: String by stringPref("", "refreshToken")
    var userId: String by stringPref("", "userId")
    var userIdMelleVex: String? by nullableStringPref(null,"userIdMelleVex")
    var firstName by stringPref("","firstName")
    var lastName by stringPref("","lastName")
    var userEmail: String by stringPref("","userEmail")
    /**
     * Persisted value behind accountCountry; it reads as "se" when nothing is saved, including
     * right after clear().
     */
    private var _accountCountry: String by stringPref("se","accountCountry")
    /**
     * The getter always reads the persisted value, so the backing field written by the setter is
     * never what callers see; each assignment also recomputes topDomain for the new country.
     */
    var accountCountry: String = "se"
        get() = _accountCountry
        set(value) {
            field = value
            _accountCountry = value
            topDomain = LocalizationCountryManager.getTopDomain(value)
        }
    /**
     * The preferred-profile fields are plain vars, so they are null again after a process restart.
     */
    var preferredProfileType: String? = null
    var preferredProfileId: String ?= null
    var preferredProfileName: String ?= null
    var shouldShowConsumptionModeDialog: Boolean by booleanPref(false,"shouldShowConsumptionModeDialog")
    var shouldReloadHomePageOnSelectProfileUpdate: Boolean by booleanPref(false,"shouldReloadHomePageOnSelectProfileUpdate")
    /**
     * Its setter is private, so it changes only when accountCountry is assigned or when signOut
     * runs.
     */
    var topDomain: String? by nullableStringPref(null,"topDomain")
        private set
    var profilesCount: Int = 0
    var lastUserCountry: String? = null
    var specialAccess: String by stringPref("","specialAccess")
    var needsPackage: Boolean by booleanPref(false,"needsPackage")
    var debugChangeEnvUrl: String? = null
    var supportedSections: SupportedSections? = null

    /**
     * True at six or more, e.g. 6 gives true and 5 gives false; signOut resets the count to 0.
     */
    val isMaxProfileCountReached: Boolean
        get() = profilesCount >= 6

    fun clearPreferredProfile() {
        preferredProfileType = null
        preferredProfileId = null
        preferredProfileName = null
    }

    /**
     * Only the access token is checked; an empty refresh token alone does not make this false.
     */
    fun hasReloginTokens(): Boolean {
        return accessToken.isNotEmpty()
    }

    fun isPreferredProfileSelected(): Boolean {
        AppLog.warn("isPreferredProfileSelected($preferredProfileId)", null)
        return preferredProfileId != null
    }

    fun signOut() {
        AppLog.warn("signOut(), previous state-> accessTokenLength:[${accessToken.length}], refreshTokenLength:[${refreshToken.length}], id:[${userId}]", null)
        clearPreferredProfile()
        debugChangeEnvUrl = null
        // Read before clear() so the country survives sign-out in memory, whereas the persisted
        // country falls back to "se".
        lastUserCountry = accountCountry
        profilesCount = 0
        topDomain = null
        // Kotpref's clear() wipes every persisted preference of this object, returning tokens, ids
        // and flags to their defaults.
        clear()

    }

    fun updatePreferredProfile(profile: Profile) {
        preferredProfileType = profile.type
        preferredProfileId = profile.id
        preferredProfileName = profile.name
    }

    /**
     * Does nothing when authResponse or its userData is null; otherwise each nullable field
     * overwrites the stored value only when present, so a partial response keeps older values.
     */
    fun updateUserInfo(authResponse: AuthenticationResult?) {
        AppLog.warn("updateUserInfo(), authResponse:[${authResponse}]", null)
        UserInfo.apply {
            authResponse?.userData?.also { authData ->
                authData.accessToken?.also { newAccessToken ->
                    AppLog.warn("updateUserInfo(), accessToken updated, changed:[${accessToken != newAccessToken}]", null)
                    accessToken = newAccessToken
                }
                authData.refreshAccessToken?.also { newRefreshToken ->
                    AppLog.warn("updateTokens(), refreshAccessToken updated, changed:[${refreshToken != newRefreshToken}]", null)
                    refreshToken = newRefreshToken
                }
                authData.userId?.also { newUserId ->
                    AppLog.warn("updateTokens(), userId updated, [${userId}]->[${newUserId}]", null)
                    userId = newUserId
                }
                authData.userIdMelleVex?.also { newUserId ->
                    AppLog.warn("updateTokens(), userIdMelleVex updated, [${userIdMelleVex}]->[${newUserId}]", null)
                    userIdMelleVex = newUserId
                }
                // Not null-checked, so every response with userData overwrites needsPackage.
                authData.needsPackage.also { newNeedsPackage ->
                    AppLog.warn("updateTokens(), needsPackage updated, [${needsPackage}]->[${newNeedsPackage}]", null)
                    needsPackage = newNeedsPackage
                }

                authData.firstName?.also { newFirstName ->
                    AppLog.warn("updateTokens(), firstName updated, [$firstName]->[$newFirstName]", null)
                    firstName = newFirstName
                }

                authData.lastName?.also { newLastName ->
                    AppLog.warn("updateTokens(), lastName updated, [$lastName]->[$newLastName]", null)
                    lastName = newLastName
                }

                authData.userName?.also { newUserEmail ->
                    AppLog.warn("updateTokens(), userName updated, [$userEmail]->[$newUserEmail]", null)
                    userEmail = newUserEmail
                }

                authData.accountCountry?.also { newAccountCountry ->
                    AppLog.warn("updateTokens(), accountCountry updated, [$accountCountry]->[$newAccountCountry]", null)
                    // Lowercased with Locale.US, so "SE" becomes "se" on any device locale;
                    // assigning through the setter also refreshes topDomain.
                    accountCountry = newAccountCountry.lowercase(Locale.US)
                }
                authData.specialAccess?.also { newSpecialAccess ->
                    AppLog.warn("updateTokens(), specialAccess updated, [$specialAccess]->[$newSpecialAccess]", null)
                    specialAccess = newSpecialAccess
                }
            }
        }

    }
}
