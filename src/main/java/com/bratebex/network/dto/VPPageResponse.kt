/*
 * Shared paging and login-link helpers for responses. Each reads the implementor's pageLinks and
 * gives null or false when they are missing.
 */
package com.bratebex.network.dto

import com.bratebex.network.Link

interface VPPageResponse<T> : DataResponse<T> {

    fun nextLink(): Link? = pageLinks?.nextLink

    val loginLink: Link?
        get() = pageLinks?.loginLink

    val tokenRefreshLoginLink: Link?
        get() = pageLinks?.tokenLoginLink

    fun hasLoginLink(): Boolean = pageLinks?.hasLogin() == true

    fun hasPersistentLogin(): Boolean = pageLinks?.tokenLoginLink != null
    val pageLinks: VPPageLinks?
}
