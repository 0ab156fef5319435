/*
 * Holds one IO-dispatched coroutine scope shared by these tracking functions.
 */
package app.onboarding.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object TrackingScopeHolder {
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO)
}
