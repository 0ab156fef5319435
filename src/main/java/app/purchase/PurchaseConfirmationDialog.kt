/*
 * Shows a confirmation dialog for a rental or purchase that arrives as a Chromecast message. It
 * has a confirm button carrying the price and an underlined terms link. The host sets
 * purchaseListener and calls showConfirmation with the message type, title and price. Confirming
 * disables the button, shows the loader, notifies the listener and then reports a disconnect to
 * receiverCallback. Tapping the terms text instead sends the country's terms link through
 * receiverCallback.
 */
package app.purchase

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import app.chromecast.PurchaseCallback
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.ui2.setInvisible
import app.ui2.setVisible
import com.bratebex.android.chromecast.ChromecastMessageType
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import app.country.CountryProvider

class PurchaseConfirmationDialog(context: Context) : BaseAuthDialogView(context), View.OnClickListener {
    var purchaseListener: PurchaseCallback? = null

    /**
     * Looked up on each access: BaseAuthDialogView's constructor inflates the layout and calls
     * initViews() before this class's own fields are set.
     */
    private val confirmTextTv: TextView get() = findViewById(ViewIds.auth_confirmation_text)
    private val confirmButtonTv: TextView get() = findViewById(ViewIds.auth_confirm_button_text)
    private val titleTv: TextView get() = findViewById(ViewIds.auth_confirm_title)
    private val termsTextTv: TextView get() = findViewById(ViewIds.auth_confirm_terms_text)
    private val loadView: View get() = findViewById(ViewIds.auth_confirm_loader)
    private val confirmView: View get() = findViewById(ViewIds.auth_confirm_button)

    /**
     * Inserts the link text into the terms sentence and styles the first occurrence. For example,
     * if the link text has 5 characters and starts at index 20, the underline and colour span
     * indices 20 to 25.
     */
    private fun getTermsText(): SpannableString {
        val links = context.resources.getString(StringResources.tvod_confirmation_terms_link_text)
        val baseText = context.resources.getString(StringResources.tvod_confirmation_terms_text)
        val text = String.format(baseText, links)
        val startIndex = text.indexOf(links)
        val endIndex = startIndex + links.length
        val color = context.resources.getColor(ColorResources.contrastBlue, null)
        val spannableText = SpannableString(text)
        spannableText.setSpan(UnderlineSpan(), startIndex, endIndex, 0)
        spannableText.setSpan(ForegroundColorSpan(color), startIndex, endIndex, 0)
        return spannableText
    }

    /**
     * The confirm area and the terms text share this class as their click listener, and onClick
     * branches on the view id.
     */
    override fun initViews() {
        confirmView.setOnClickListener(this)
        termsTextTv.text = getTermsText()
        termsTextTv.setOnClickListener(this)
    }

    /**
     * Removing the listener makes later taps on the confirm area do nothing; the loader is hidden
     * with setInvisible.
     */
    fun disableConfirm() {
        confirmView.setOnClickListener(null)
        loadView.setInvisible()
    }

    /**
     * Any message type other than the two confirmation types leaves the previous message text
     * unchanged.
     */
    fun showConfirmation(messageType: String, title: String?, productPrice: String) {
        if (messageType == ChromecastMessageType.PurchaseConfirmationRequired.value) {
            confirmTextTv.setText(StringResources.tvod_est_confirmation_message)
        } else if (messageType == ChromecastMessageType.RentalConfirmationRequired.value) {
            confirmTextTv.setText(StringResources.tvod_confirmation_message)
        }

        titleTv.text = title
        // The button reads as the localized label, a space, then the price tag formatted for the
        // current country code.
        confirmButtonTv.text = context.resources.getString(StringResources.tvod_confirmation_button_text) + " " +
                LocalizationCountryManager.getPriceTag(productPrice, CountryProvider.instance.currentCountryCode)
    }

    override fun getResourceId(): Int {
        return LayoutIds.dialog_auth_confirm_purchase
    }

    override fun onClick(v: View) {
        if (v.id == ViewIds.auth_confirm_button) {
            // A disabled view receives no clicks, so further taps cannot confirm again.
            confirmView.isEnabled = false
            loadView.setVisible()
            purchaseListener?.onPurchaseConfirmed(context)
            // The disconnect is reported right after the listener has been given the confirmation.
            receiverCallback?.onDisconnected()
        } else if (v.id == ViewIds.auth_confirm_terms_text) {
            // getTermsLink receives the current country code.
            val baseUrl = CountryProvider.instance.currentCountryCode
            receiverCallback?.onMessage(LocalizationCountryManager.getTermsLink(baseUrl))
        }
    }
}
