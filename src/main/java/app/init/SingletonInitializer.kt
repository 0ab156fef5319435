/*
 * Installs a new ExoIdFormatter as the shared instance, overwriting any earlier one on each call.
 */
package app.init

import app.url.ExoIdFormatter
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication

class SingletonInitializer : AppInitializer {
    override fun initialize(application: BratebexApplication) {
        ExoIdFormatter.sInstance = ExoIdFormatter()
    }
}
