/*
 * Shows a non-cancelable consent dialog whose terms text links three labels to country-specific
 * pages. onCreateDialog builds an empty Material alert dialog, and onCreateView inflates the
 * binding and wires the text, checkbox and buttons. onActivityCreated then sets the binding root
 * as that dialog's view, which relies on onCreateView having run first. The positive button only
 * becomes enabled by checking the terms option and hands submission to ConsentSubmitListener.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.auth.AuthRegulationHandler
import app.country.CountryProvider
import app.databinding2.ConsentBinding
import app.injection.CustomTabsHandler
import app.profile5.UserSession
import app.resources.StyleRes
import app.resources2.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

class ConsentDialogFragment : BaseListenerDialogFragment() {

    lateinit var binding: ConsentBinding

    /**
     * Only the first occurrence of title is linked. With label "Accept Terms now" and title
     * "Terms", the span covers 7 to 12. The title must occur in fullLabel, because indexOf returns
     * -1 otherwise and setSpan rejects a negative start.
     */
    fun addLink(span: SpannableString, fullLabel: String, title: String, url: String) {
        var start = fullLabel.indexOf(title)
        val stop = start + title.length
        val clickSpan = object : ClickableSpan() {override fun onClick(v: View) : Unit = CustomTabsHandler.openCustomTab(requireActivity(), url)}
        span.setSpan(clickSpan, start, stop, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the fragment is embedded rather than shown as a dialog, the view is left to the
        // normal fragment layout.
        if (showsDialog) {
            val dialog = dialog
            if (dialog is AlertDialog) {
                dialog.setView(binding.root)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.Theme_Bratebex_AlertDialog_Theme)
    }

    /**
     * The dialog is created without content; its view is attached later from the binding in
     * onActivityCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ConsentBinding.inflate(inflater, null, false)

        // The link movement method lets the ClickableSpans added below receive taps.
        val smt = LinkMovementMethod.getInstance()
        binding.consentOptionTermsText.setMovementMethod(smt)

        // update texts with links
        val fullTemplate = getString(StringResources.consent_dialog_option_terms)
        val termsLabel = getString(StringResources.consent_dialog_option_terms_link_terms_conditions)
        val privacyPolicyLabel = getString(StringResources.consent_dialog_option_terms_link_privacy_policy)
        val cookiesPolicyLabel = getString(StringResources.consent_dialog_option_terms_link_cookie_policy)
        // The template receives the three labels in order: terms, privacy policy, cookie policy.
        val label = String.format(fullTemplate, termsLabel, privacyPolicyLabel, cookiesPolicyLabel)

        val txt = SpannableString(label)
        // The current country code chooses the URL behind each of the three links.
        val country = CountryProvider.instance.getCurrentCountryCode()
        addLink(txt, label, termsLabel, LocalizationCountryManager.getTermsLink(country))
        addLink(txt, label, privacyPolicyLabel, LocalizationCountryManager.getPrivacyLink(country))
        addLink(txt, label, cookiesPolicyLabel, LocalizationCountryManager.getCookiesLink(country))
        binding.consentOptionTermsText.setText(txt)

        // The newsletter option is hidden only for a logged-in user whose data show newsletters
        // already accepted. In every other case it stays as the layout defines it.
        UserSession.instance?.also {
            if (it.isLoggedIn()) {
                val data = it.copyUserData()
                if (data != null) {
                    if (data.hasAcceptedNewsletters()) {
                        binding.consentOptionNewsletter.isVisible = false
                        binding.consentOptionNewsletterText.isVisible = false
                    }
                }
            }
        }

        binding.consentButtons.negativeButton.setOnClickListener(ConsentCloseListener())
        binding.consentButtons.positiveButton.setOnClickListener(ConsentSubmitListener(this))

        // The positive button tracks the terms checkbox, so consent can only be submitted while
        // the terms are checked.
        binding.consentOptionTerms.setOnCheckedChangeListener { _, isChecked -> binding.consentButtons.positiveButton.isEnabled = isChecked }

        // Together with isCancelable = false below, taps outside and the back key cannot close the
        // dialog; only the buttons can.
        dialog?.also {
            it.setCanceledOnTouchOutside(false)
        }

        isCancelable = false

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The regulation check flag is cleared each time the dialog resumes.
        AuthRegulationHandler.requiresRegulationCheck = false
    }

    /** The negative button closes the dialog without sending any consent. */
    inner class ConsentCloseListener : View.OnClickListener {
        override fun onClick(v: View?) = dismiss()
    }
}
