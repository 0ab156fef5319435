/*
 * Declares what a pincode screen lets callers do: switch between content and error, reset, set
 * texts, and attach button and pincode input callbacks.
 */
package app.pincode

import android.text.SpannableString
import android.view.View
import com.bratebex.android.vc2.view.VPPincodeLayout

public interface PincodeView {

    public fun showContent()
    public fun showError()

    public fun reset()

    public fun setTitle(title: String)

    public fun setDetails(details: String)
    /**
     * Overload for text that carries styling spans.
     */
    public fun setDetails(details: SpannableString)

    public fun setActionButtonText(text: String)
    public fun setActionButtonListener(listener: View.OnClickListener?)

    public fun setPincodeCallback(callback: VPPincodeLayout.PincodeCallback?)
}
