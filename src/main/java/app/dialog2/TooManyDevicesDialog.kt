/*
 * Shows a fixed dialog saying too many devices are in use, with a manage-devices primary button, a
 * cancel secondary button and the FAQ footer. It sends its error event once, on first creation.
 */
package app.dialog2

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import app.resources2.StringResources
import app.tracking2.ErrorTracker
import com.bratebex.network.features.login.VPAuthConstants
import com.bratebex.tracking.dto.VPTrackingErrorDto

class TooManyDevicesDialog : ErrorDialogBase() {

    override fun getTitle(): String {
        return getString(StringResources.too_many_devices_title)
    }

    override fun getMessage(): Spanned {
        return SpannableString(getString(StringResources.too_many_devices_error))
    }

    /**
     * Because a primary text is always given, the base class leaves the secondary button's tint
     * untouched.
     */
    override fun getPrimaryButtonText(): String {
        return getString(StringResources.manage_devices_title)
    }

    override fun getSecondaryButtonText(): String {
        return getString(StringResources.manage_devices_cancel)
    }

    override fun showLinks(): Boolean {
        return true
    }

    override fun showCloseIcon(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked only on first creation, not again when the fragment is recreated.
        if (savedInstanceState != null) return
        ErrorTracker.sendErrorEvent(
            title = getTitle(),
            id = listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
            type = VPAuthConstants.CONCURRENT_DEVICE_LIMIT_REACHED.toString(),
            context = getMessage().toString(),
            errorMessages = listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type)
        )
    }
}
