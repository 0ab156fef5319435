/*
 * Observable model for a product preview or notification message: its text, link and
 * call-to-action data, with a check for whether the message type carries a call to action.
 */
package app.databinding

import androidx.databinding.BaseObservable
import app.dialog.BasePreviewActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.network.features.inbox.data.CallToActionItem
import com.bratebex.network.features.login.VPLink

class ProductInfoModel(
    val isUserNotificationMessage: Boolean
) : BaseObservable() {
    var product: VPProduct? = null
    var message: String? = null
    var header: String? = null
    var buttonText: String? = null
    var link: VPLink? = null
    var notificationType: String? = null
    var callToAction: CallToActionItem? = null

    fun hasCallToAction(): Boolean {
        // notificationType must be set before this is called for user notification messages, or
        // the !! throws; for other messages it is never read and the result is false.
        if (isUserNotificationMessage) {
            return notificationType!!.isIn(
                "overlay-nocta-info",
                "overlay-cta-info",
                "notification-cta-info"
            )
        }
        return false
    }

    companion object {
        /**
         * Lives on the companion, so one callback is shared by every instance.
         */
        var sharedCallback: BasePreviewActivity.PreviewImageTarget? = null
    }
}

/**
 * Exact, case-sensitive match against the listed values.
 */
private fun String.isIn(vararg values: String): Boolean {
    return values.contains(this)
}
