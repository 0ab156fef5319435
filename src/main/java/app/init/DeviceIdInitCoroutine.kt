/*
 * Moves DeviceIdInitializer's work onto the IO dispatcher. run suspends its caller until that work
 * returns, and any exception it throws propagates to the caller.
 */
package app.init

import app.deviceid2.DeviceIdInitializer
import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceIdInitCoroutine(private val application: BratebexApplication) {

    suspend fun run() {
        withContext(Dispatchers.IO) { DeviceIdInitializer(application).run() }
    }
}
