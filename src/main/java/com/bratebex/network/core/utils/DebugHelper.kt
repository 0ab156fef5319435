/*
 * Passes relogin details to FirebaseCrashlytics as key and value strings: the persistent login url
 * and the relogin result when present, and the account country on every call.
 */
package com.bratebex.network.core.utils

import com.bratebex.network.Link
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.url
import com.google.firebase.crashlytics.FirebaseCrashlytics
object DebugHelper {

    fun logReloginEvent(persistentLogin: Link?, authenticationResult: AuthenticationResult?) {
        persistentLogin?.url?.let {
            FirebaseCrashlytics.a().c("persistentLogin", it)
        }

        // The result goes in as the text "true" or "false".
        authenticationResult?.let {
            FirebaseCrashlytics.a().a.c("reloginSuccess", it.isSuccess().toString())
        }

        FirebaseCrashlytics.a().c("accountCountry", UserInfo.accountCountry)
    }
}
