package purchase

import com.bratebex.android.features.purchase.PurchaseFailureReason
import javax.inject.Inject

/**
 * Keeps what the purchase screens show next: the most recent failure reason.
 */
class PurchaseNavigator @Inject constructor() {
    var failureReason: PurchaseFailureReason? = null
}
