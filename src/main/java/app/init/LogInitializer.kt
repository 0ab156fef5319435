/*
 * Registers two AppLog listeners at startup, a Firebase log and then a Splunk log. Each is made by
 * its injected factory, with INFO as both the AppLog severity and the LogLevel. Each call adds new
 * listeners and never checks for earlier ones.
 */
package app.init

import app.logging.LogLevel
import app.logging.firebase.FirebaseLog
import app.logging.splunk.SplunkLog
import app.logging2.AppLog
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication

class LogInitializer(
    private val firebaseLogFactory: FirebaseLog.Factory,
    private val splunkLogFactory: SplunkLog.Factory,
) : AppInitializer {

    override fun initialize(application: BratebexApplication) {
        AppLog.listeners.add(
            firebaseLogFactory.create(
                AppLog.Severity.INFO,
                LogLevel.INFO,
            ),
        )

        // A fresh ContextHolder, referenced only by this Splunk log.
        val contextHolder = SplunkLog.ContextHolder()
        val splunkLog = splunkLogFactory.create(
            contextHolder,
            AppLog.Severity.INFO,
            LogLevel.INFO,
        )

        AppLog.listeners.add(splunkLog)
    }
}
