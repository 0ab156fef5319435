/*
 * Stores a fixed version string and the platform name "Android" in the global UserAgent fields.
 */
package app.init

import app.network.UserAgent
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication

class VersionInitializer : AppInitializer {
    override fun initialize(application: BratebexApplication) {
        UserAgent.appVersion = "25.20.3"
        UserAgent.platform = "Android"
    }
}
