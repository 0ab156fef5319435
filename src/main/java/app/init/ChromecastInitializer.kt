/*
 * Sets up cast support at startup by handing the application to VPChromecastManager.
 */
package app.init

import app.viewmodel.AppInitializer
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.vc2.utility.BratebexApplication

class ChromecastInitializer : AppInitializer {

    override fun initialize(application: BratebexApplication) {
        VPChromecastManager.initialize(application)
    }
}
