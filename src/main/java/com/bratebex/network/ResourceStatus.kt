/*
 * States a Resource can take; all are singletons except Redirect, which carries a location and
 * link.
 */
package com.bratebex.network

sealed class ResourceStatus {
    object Success : ResourceStatus()
    object Loading : ResourceStatus()
    object Error : ResourceStatus()
    object Offline : ResourceStatus()
    data class Redirect(
        val location: RedirectLocation,
        val link: String,
    ) : ResourceStatus()
}
