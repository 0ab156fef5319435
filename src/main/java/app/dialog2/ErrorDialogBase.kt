/*
 * Builds the shared layout for error dialogs. Subclasses supply the title, message, button texts
 * and two display flags, and onCreateDialog reads them to fill one inflated binding, wire the
 * buttons and wrap the result in a Material alert dialog. When links are shown, buildFaqFooter
 * adds an FAQ link for the current country.
 */
package app.dialog2

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.country.CountryProvider
import app.databinding2.ErrorDialogBaseBinding
import app.dialog.BaseListenerDialogFragment
import app.dialog2.DialogButtonClickListener
import app.player3.AuthorizeActivityHolder
import app.resources.ResourceIds
import app.resources2.StringResources
import app.ui2.setTextOrHide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bratebex.android.chromecast.view.CastDialogCancelListener
import com.bratebex.android.extensions.removeLinksUnderline
import com.bratebex.android.vc2.networkV2.config.VPCustomTabsUrlSpan
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

abstract class ErrorDialogBase : BaseListenerDialogFragment() {

    abstract fun getTitle(): String?
    abstract fun getMessage(): Spanned?
    abstract fun getPrimaryButtonText(): String?
    abstract fun getSecondaryButtonText(): String?
    abstract fun showLinks(): Boolean
    abstract fun showCloseIcon(): Boolean

    lateinit var errorHelper: AuthorizeActivityHolder

    /**
     * This is open so subclasses can replace the footer. The link text is only the host name of
     * the FAQ URL, and the parsed link spans are then swapped for VPCustomTabsUrlSpan ones.
     */
    open fun buildFaqFooter(): Spanned {
        val faqLink = LocalizationCountryManager.getFaqUrl(
            CountryProvider.instance.currentCountry()
        )
        // Falls back to the full link when no host can be parsed
        val footerText = getString(
            StringResources.concurrent_limit_reached_footer,
            "<B><A HREF=\"$faqLink\">${runCatching { Uri.parse(faqLink).host ?: faqLink }.getOrDefault(faqLink)}</A></B>"
        )
        return VPCustomTabsUrlSpan.replaceUrlSpans(Html.fromHtml(footerText, Html.FROM_HTML_MODE_COMPACT))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ErrorDialogBaseBinding.inflate(requireActivity().layoutInflater)

        // The close icon dismisses the dialog directly, without going through the button
        // listeners.
        if (showCloseIcon()) {
            binding.closeIcon.apply {
                visibility = View.VISIBLE
                setOnClickListener { dismiss() }
            }
        } else {
            binding.closeIcon.visibility = View.GONE
        }

        setTextOrHide(binding.titleText, getTitle())
        // A null message leaves the description at the layout's own visibility.
        getMessage()?.let { message ->
            binding.description.run {
                text = message
                visibility = View.VISIBLE
            }
        }
        if (showLinks()) {
            buildFaqFooter().let { message ->
                binding.footer.run {
                    text = message
                    visibility = View.VISIBLE
                    removeLinksUnderline()
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        // With no primary text, the primary button is neither filled nor wired and keeps its
        // layout state.
        getPrimaryButtonText()?.let {
            binding.primaryButton.run {
                setTextOrHide(this, it)
                // Dismisses the dialog, then reports BUTTON_POSITIVE to the click listener.
                setOnClickListener(DialogButtonClickListener(this@ErrorDialogBase))
            }
        }
        getSecondaryButtonText()?.let {
            binding.secondaryButton.run {
                setTextOrHide(this, it)
                // When this is the only button, it gets the magenta color-state tint.
                if (getPrimaryButtonText() == null) backgroundTintList = ContextCompat.getColorStateList(requireContext(), ResourceIds.ColorResources.color_states_bratebex_magenta)
                // Dismisses the dialog, then reports BUTTON_NEGATIVE to the click listener.
                setOnClickListener(CastDialogCancelListener(this@ErrorDialogBase, 1))
            }
        }

        return MaterialAlertDialogBuilder(requireContext()).also { dialogBuilder ->
            dialogBuilder.setView(binding.root)
        }.create().apply {
            // Remove the dialog's default background
            window?.decorView?.background = null
            // Taps outside the dialog don't dismiss it.
            setCanceledOnTouchOutside(false)
        }
    }

}
