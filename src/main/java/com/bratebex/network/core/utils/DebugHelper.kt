package com.bratebex.network.core.utils

import com.bratebex.network.Link
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.url
import z7.d_2

object DebugHelper {

    /**
     * A null link or result skips its key. The account country is always written.
     */
    fun logReloginEvent(persistentLogin: Link?, authenticationResult: AuthenticationResult?) {
        persistentLogin?.url?.let {
            d_2.a().c("persistentLogin", it)
        }

        authenticationResult?.let {
            d_2.a().a.c("reloginSuccess", it.isSuccess().toString())
        }

        d_2.a().c("accountCountry", UserInfo.accountCountry)
    }
}
