package com.bratebex.android.vc2.fragment.authentication.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A login or authorization failure as shown to the user: a title, a message and the server's
 * error code (-1 when there is none).
 */
@Parcelize
data class VPAuthenticationError(
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val code: Int
) : Parcelable {

    /** The stored credentials were refused (login failed). */
    fun isCredentialsError(): Boolean = code == LOGIN_FAILED || code == LOGIN_FAILED_2

    /** Too many login attempts in a row. */
    fun isBruteForceError(): Boolean = code == TOO_MANY_ATTEMPTS

    /** The backend saw the app sign in again and again; the app starts over from its start screen. */
    fun isRestartRequired(): Boolean = code == RELOGIN_LOOP_DETECTED

    private companion object {
        const val LOGIN_FAILED = 4000
        const val LOGIN_FAILED_2 = 4001
        const val TOO_MANY_ATTEMPTS = 1012
        const val RELOGIN_LOOP_DETECTED = 1500
    }
}
