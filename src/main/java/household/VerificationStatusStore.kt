/*
 * Keeps the latest device verification status in a state flow that starts as UNKNOWN with
 * temporary codes enabled and zero hours; each setStatus call replaces the whole value.
 */
package household

import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object VerificationStatusStore {
    private val _status = MutableStateFlow(
        DeviceVerificationStatus(VerificationStatus.UNKNOWN, true, 0)
    )
    /**
     * Exposed read-only, so only setStatus can change it.
     */
    val status = _status.asStateFlow()

    fun setStatus(
        newStatus: VerificationStatus,
        isTemporaryCodeEnabled: Boolean,
        temporaryCodeViaEmailHours: Int,
    ) {
        _status.value = DeviceVerificationStatus(newStatus, isTemporaryCodeEnabled, temporaryCodeViaEmailHours)
    }

    init {
        // Registers the notifier once, on first use of the object, and only if the application
        // instance exists.
        BratebexApplication.instance?.let {
            val unknownStateNotifier = UnknownStateNotifier()
            it.items.add(unknownStateNotifier)
        }
    }
}
