/*
 * Stores the current TC string when a consent-update broadcast arrives in a GDPR region. It reads
 * the string from default shared preferences and takes the touch point and client version from
 * ConsentManager. It then runs a TcfStringStoreJob in TcfStorageGlobals.scope.
 */
package app.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import userconsent.TcfStorageGlobals
import userconsent.TcfStringStoreJob
import kotlinx.coroutines.launch

class ConsentUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        if (!ConsentManager.isGdprRegion) return

        if (intent?.action == "OTConsentUpdated" && context != null) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val tcString = sharedPreferences.getString("IABTCF_TCString", null)
            val touchPoint = ConsentManager.touchPoint
            val clientVersion = ConsentManager.clientVersion

            // If any value is missing, it returns without storing anything or reporting it.
            if (tcString == null || touchPoint == null || clientVersion == null) return

            TcfStorageGlobals.tcfStorageService.let {
                // The job runs in a coroutine, so onReceive returns before the store finishes.
                TcfStorageGlobals.scope.launch {
                    TcfStringStoreJob(
                        touchPoint,
                        tcString,
                        clientVersion
                    ).run()
                }
            }
        }

    }
}
