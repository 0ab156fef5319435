package com.bratebex.android.vc2.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratebex.android.core.persistance.PersistenceSettings;
import com.bratebex.android.core.utils.Logger;
import com.bratebex.android.vc2.download.service.VPDownloadService;
import com.bratebex.utility.ServiceUtils;

/**
 * This BroadcastReceiver decides whether the Download service should be started when the connection is changing,
 * with specific regards to the Download over WiFi Only setting.
 */
public class VPConnectivityChangeReceiver extends BroadcastReceiver {

    /**
     * Starts the download service only with a connected network that is unmetered or when the
     * WiFi-only setting is off.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("VPConnectivityChangeRec", "onReceive");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // A null active network counts as disconnected, so nothing is started.
        boolean isConnected = ((activeNetwork != null) && activeNetwork.isConnected());

        if (isConnected) {
            // Check if its a non metered data connection (WiFi)
            boolean isNonMeteredConnection = !cm.isActiveNetworkMetered();

            // Start on a non metered connection, or on any connection when Download over WiFi Only is disabled;
            // the setting is only read for metered connections
            if (isNonMeteredConnection || !PersistenceSettings.from(context).isDownloadOverWifiOnly()) {
                // Start the download service if not running
                if (!ServiceUtils.isServiceRunning(context, VPDownloadService.class)) {
                    // Skipped when the service already runs, so a connectivity change sends no
                    // second start request.
                    startDownloadService(context);
                }
            }
        }
    }

    /**
     * Starts the download service.
     *
     * @param context the context that wants to start the download service.
     */
    public final void startDownloadService(Context context) {
        // The application context is used for both the intent and the start, so the call does not
        // rely on the receiver's context.
        Intent downloadServiceIntent = new Intent(context.getApplicationContext(), VPDownloadService.class);
        context.getApplicationContext().startService(downloadServiceIntent);
    }
}
