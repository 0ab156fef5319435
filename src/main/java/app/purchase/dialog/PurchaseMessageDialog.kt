/*
 * Dialog that shows a purchase confirmation for a product whose message type, title and price come
 * from the fragment arguments. onCreate reads them, setUpContent adds a PurchaseConfirmationDialog
 * to contentLayout, and onResume hands callbacks to that view and watches the back key.
 * setUpContent throws if messageType or productPrice is null.
 */
package app.purchase.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import app.chromecast.PurchaseCallback
import app.purchase.PurchaseConfirmationDialog

open class PurchaseMessageDialog : app.purchase.dialog.AuthDialogFragment() {

    private var messageView: PurchaseConfirmationDialog? = null
    var dismissListener: PurchaseCallback? = null

    private var messageType: String? = null
    private var productTitle: String? = null
    private var productPrice: String? = null

    override fun setUpContent() {
        messageView = PurchaseConfirmationDialog(requireContext()).also {
            it.showConfirmation(messageType!!, productTitle, productPrice!!)

            contentLayout.addView(it, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ))

            // Inside also, messageView still holds any view built by an earlier call. If one
            // exists, its confirm is disabled and the new view starts invisible; on the first call
            // this block is skipped.
            val view = messageView
            if(view != null) {
                view.disableConfirm()
                it.visibility = View.INVISIBLE
            }

            messageView = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        messageType = arguments!!.getString("messageType")
        productTitle = arguments!!.getString("productTitle")
        productPrice = arguments!!.getString("productPrice")
    }

    override fun onResume() {
        super.onResume()

        messageView?.receiverCallback = authCallback
        messageView?.purchaseListener = dismissListener
        // The dismissal callback fires on the non-down back event, so once per press. Returning
        // false lets the dialog still handle back itself.
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_BACK && event.action != KeyEvent.ACTION_DOWN) {
                dismissListener?.onPurchaseDismissed()
            }
            return@setOnKeyListener false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("messageType", messageType)
        outState.putString("productTitle", productTitle)
        outState.putString("productPrice", productPrice)
    }

}
