/*
 * Forwards every broadcast it receives to WatchNextHelper.enqueueWork, passing the receiving
 * context and null.
 */
package com.bratebex.android.features.watchnext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WatchNextBootCompletedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WatchNextHelper.enqueueWork(context, null)
    }
}
