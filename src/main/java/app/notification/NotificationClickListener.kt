/*
 * Handles a tap on a notification row by marking the notification's state and running its first
 * call-to-action through CallToActionHandler. If that action type is not recognised and is product
 * or program, it opens the product screen for the action's link instead.
 */
package app.notification

import android.view.View
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.network.features.inbox.data.CallToActionItem
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.network.features.login.VPLink

internal class NotificationClickListener(
    private val notification: UserNotificationItem,
    private val holder: NotificationAdapter.NotificationViewHolder
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The item is the same object held in the adapter's list, so the new state is visible
        // there too.
        notification.state = 100
        val context = view.context
        // callToActionItems must be non-empty, since index 0 throws otherwise; passing true for
        // isInDialog skips reporting and makes a share action open the notification dialog rather
        // than the chooser.
        val handled = CallToActionHandler.handleAction(
            context,
            notification,
            notification.callToActionItems[0] as CallToActionItem, null,
            true
        )
        if (!handled) {
            val myType = (notification.callToActionItems[0] as CallToActionItem).type
            // Only product and program fall back to the product screen; other unhandled types do
            // nothing.
            val isShowProduct: Boolean =
                if (myType != "product") {
                    myType == "program"
                } else {
                    true
                }
            if (isShowProduct) {
                val callToActionItem = notification.callToActionItems[0] as CallToActionItem
                val productContext = view.context
                val intentBuilder = VPProductActivity.IntentBuilder
                // A missing value becomes an empty URL in the VPLink, which carries the action's
                // title.
                val productUrl = callToActionItem.value ?: ""
                val vpLink = VPLink(productUrl, callToActionItem.title)
                val intent = intentBuilder.createIntent(productContext, vpLink)
                productContext.startActivity(intent)
            }
        }
    }

}
