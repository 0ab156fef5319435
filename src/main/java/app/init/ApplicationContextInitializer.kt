/*
 * Stores the application context in the global AppContextHolder and initializes Kotpref with it.
 * Both steps must happen before anything reads that holder or a Kotpref model.
 */
package app.init

import app.context.AppContextHolder
import app.viewmodel.AppInitializer
import com.chibatching.kotpref.Kotpref
import com.bratebex.android.vc2.utility.BratebexApplication

class ApplicationContextInitializer : AppInitializer {

    override fun initialize(application: BratebexApplication) {
        val applicationContext = application.applicationContext
        // Asking an application context for its applicationContext returns that same app-wide
        // context, never an Activity.
        AppContextHolder.context = applicationContext.applicationContext
        // The Kotpref models (UserInfo, DeviceIdHelper) read their preferences through it.
        Kotpref.init(applicationContext)
    }
}
