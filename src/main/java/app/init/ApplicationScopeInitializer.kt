/*
 * Starts device id setup without blocking startup. initialize launches DeviceIdInitCoroutine in
 * the injected application scope and returns at once, so the id may not exist yet when later
 * initializers run.
 */
package app.init

import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Initializes the device id in the application scope.
 */
class ApplicationScopeInitializer(private val applicationScope: CoroutineScope) : AppInitializer {

    override fun initialize(application: BratebexApplication) {
        applicationScope.launch {
            DeviceIdInitCoroutine(application).run()
        }
    }
}
