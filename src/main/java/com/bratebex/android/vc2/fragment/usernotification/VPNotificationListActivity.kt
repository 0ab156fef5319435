package com.bratebex.android.vc2.fragment.usernotification

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationAdapter
import app.notification.NotificationBaseActivity
import app.notification2.NotificationReporter
import app.notification2.UserNotificationStore
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources

/**
 * Lists the user's actionable notifications, reports the unviewed ones when created and sets their
 * state to 100 when the activity finishes.
 */
class VPNotificationListActivity : NotificationBaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        // Enable edge-to-edge
        enableEdgeToEdge()

        super.onCreate(bundle)

        // Status bar content is drawn for a dark background
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false

        setContentView(LayoutIds.activity_notification_list)

        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        // Add home button in the action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set Notices header
        supportActionBar?.title = getString(StringResources.notices)

        // Check if there are any notifications and show empty state if no notifications exist
        val hasNotifications = UserNotificationStore.actionableNotifications.isNotEmpty()

        findViewById<View>(ViewIds.no_notification_text).apply {
            visibility = if (hasNotifications) View.GONE else View.VISIBLE
        }
        findViewById<View>(ViewIds.notification_list).apply {
            visibility = if (hasNotifications) View.VISIBLE else View.GONE
        }

        // Report each unviewed notification through its reporting URL
        if (bundle == null) for (notification in UserNotificationStore.unviewedActionableNotifications) {
            NotificationReporter.report(notification?.templatedReportingUrl)
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebind the adapter with the current notifications
        findViewById<RecyclerView>(ViewIds.notification_list)?.apply {
            // The adapter is rebuilt on every resume so the list follows the store, but the
            // empty-state visibility is only decided in onCreate.
            val notifications = UserNotificationStore.actionableNotifications
            adapter = NotificationAdapter(notifications)
        }
    }

    /**
     * Returning true marks up navigation as handled. Closing goes through finish so the
     * notification state is updated.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Every close path that calls finish, including the up button, sets the state. Recreation or
     * process death does not.
     */
    override fun finish() {
        super.finish()
        // Update the state of the unviewed notifications when the activity finishes
        for (notification in UserNotificationStore.unviewedActionableNotifications) {
            notification?.state = 100
        }
    }
}
