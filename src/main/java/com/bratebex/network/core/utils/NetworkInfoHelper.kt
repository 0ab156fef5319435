/*
 * Labels the active network "ipv6", "ipv4" or "unknown" from the type of its first link address.
 */
package com.bratebex.network.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import java.net.Inet4Address
import java.net.Inet6Address

object NetworkInfoHelper {
    fun getIpVersion(context: Context): String {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val currentNetwork: Network? = connectivityManager.activeNetwork
        val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(currentNetwork)

        // Only the first address counts, so on a link with both kinds the order decides; no link
        // properties or an empty list gives "unknown".
        val address = linkProperties?.linkAddresses
            ?.getOrNull(0)?.address

        return when (address) {
            is Inet6Address -> "ipv6"

            is Inet4Address -> "ipv4"

            else -> "unknown"
        }
    }
}
