package com.bratebex.network.dto

import com.bratebex.network.Link

interface VPPageResponse<T> : DataResponse<T> {

    fun nextLink(): Link? = pageLinks?.next

    val loginLink: Link?
        get() = pageLinks?.login

    val tokenRefreshLoginLink: Link?
        get() = pageLinks?.tokenLogin

    /**
     * Comparing with true makes a missing pageLinks count as false.
     */
    fun hasLoginLink(): Boolean = pageLinks?.containsLoginLink() == true

    fun hasPersistentLogin(): Boolean = pageLinks?.containsPersistentLoginLink() == true
    val pageLinks: VPPageLinks?
}
