/*
 * Builds the Cast Connect receiver options: launch requests go through CastLaunchChecker, one
 * custom message namespace is registered, and the status text comes from the application info.
 */
package com.bratebex.android.features.cast

import android.content.Context
import castlaunch.CastLaunchChecker
import com.google.android.gms.cast.tv.CastReceiverOptions
import com.google.android.gms.cast.tv.ReceiverOptionsProvider

class CastConnectReceiverOptionsProvider : ReceiverOptionsProvider {
    override fun getOptions(context: Context): CastReceiverOptions {
        // ApplicationInfo.name holds the Application class name, which can be null.
        val appName: String? = context.applicationInfo?.name
        return CastReceiverOptions.Builder(context)
            .setLaunchRequestChecker(CastLaunchChecker())
            .setCustomNamespaces(listOf("urn:x-cast:tv.bratebex.chromecast"))
            .setStatusText(appName)
            .build()
    }
}
