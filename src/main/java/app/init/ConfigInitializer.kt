/*
 * Publishes the UserSession passed to the constructor as the global UserSession.instance during
 * application initialization.
 */
package app.init

import app.profile5.UserSession
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication

class ConfigInitializer(val config: UserSession) : AppInitializer {
    override fun initialize(application: BratebexApplication) {
        UserSession.instance = config
    }
}
