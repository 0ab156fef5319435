package com.bratebex.android.vc2.utility

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.reminder2.ProductReminderManager

/**
 * Sets the next product reminder alarm again after a reboot (alarms do not survive one). It is
 * enabled only while reminders are stored, so it does not wake the app on every boot otherwise.
 */
class VPBootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            ProductReminderManager.getInstanceFor(context)?.updateNextAlarm()
        }
    }

    companion object {
        @JvmStatic
        fun setEnabled(context: Context, enabled: Boolean) {
            val state = if (enabled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, VPBootCompletedReceiver::class.java),
                state,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
