/*
 * Reports whether a purchase was confirmed or dismissed.
 */
package app.chromecast

import android.content.Context

interface PurchaseCallback {
    fun onPurchaseConfirmed(context: Context)
    fun onPurchaseDismissed()
}
