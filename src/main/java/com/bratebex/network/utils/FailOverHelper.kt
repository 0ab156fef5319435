/*
 * Decides whether a host and status code call for content fail-over. The host must start with
 * "content" and must not contain "failover", both checked ignoring case. The code must fall in the
 * inclusive range 500 to 600.
 */
package com.bratebex.network.utils

object FailOverHelper {
    private const val CONTENT_URL = "content"
    private const val CONTENT_FAIL_OVER_URL = "failover"

    private fun isContentUrl(host: String) =
        // only main domain content URLs are supported
        host.startsWith(CONTENT_URL, true)

    private fun isFailOverUrl(host: String) = host.contains(CONTENT_FAIL_OVER_URL, true)

    fun isFailOverCandidate(host: String) = isContentUrl(host) && !isFailOverUrl(host)

    fun isFailOverCode(mCode: Int) = mCode in 500..600

}
