/*
 * Declares session-level cast operations: registering PIN and message listeners, disconnecting,
 * and showing a purchase dialog with its title and price.
 */
package app.chromecast

import com.bratebex.android.chromecast.ChromecastManagerHolder

interface ChromecastSessionController {

    fun setPinRequiredListener(pgPinRequiredListener: PinListener?)

    fun disconnect()
    fun showPurchaseDialog(
        purchaseCallback: PurchaseCallback?,
        movieTitle: String?,
        priceValue: String?,
        currencyCode: String?
    )

    fun setMessageListener(vpChromecastManager: ChromecastManagerHolder?)
}
