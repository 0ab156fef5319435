/*
 * Shows a full-screen dialog that back presses and outside touches cannot dismiss. Its title and
 * message switch between two string pairs based on a boolean argument stored under
 * PSF_DIALOG_IS_ENABLED. onCreate sets the style and cancelability and then runs the injector.
 * onCreateView inflates and keeps the binding, and onViewCreated wires the confirm button and
 * fills in the text.
 */
package com.bratebex.android.features.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import callbacks.DialogClickHandler
import com.bratebex.android.R
import databinding.PostSignupFavoritesDialogBinding
import helpers.Injector

public class PostSignupFavoritesDialogFragment() : DialogFragment() {
    public val injector: Injector = Injector(23)
    /**
     * Nullable, set in onCreateView and read only through safe calls, so onViewCreated does
     * nothing to the views if inflation never stored it.
     */
    private var binding: PostSignupFavoritesDialogBinding? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PostSignupFavoritesDialogFullScreen)
        isCancelable = false
        // Injection runs after super.onCreate and setStyle, passing the hosting activity, so the
        // fragment must already be attached here.
        this.injector.inject(this.requireActivity(), this)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        PostSignupFavoritesDialogBinding.inflate(inflater, container, false)
            .also { binding = it }
        return binding?.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.confirmButton?.setOnClickListener(DialogClickHandler(this, 4))
        // A missing argument bundle or a missing key falls back to false, which selects the browse
        // title and body strings.
        val isEnabled = arguments?.getBoolean(PSF_DIALOG_IS_ENABLED) ?: false
        binding?.apply {
            val title = if (isEnabled) {
                getString(R.string.signup_onboarding_favorites_home_step_title)
            } else {
                getString(R.string.signup_favorites_step_browse_title)
            }
            // this@apply picks the binding's title view, because the local val named title shadows
            // it inside apply.
            this@apply.title.text = title

            val message = if (isEnabled) {
                getString(R.string.signup_onboarding_favorites_home_step_body)
            } else {
                getString(R.string.signup_favorites_step_browse_body)
            }
            this@apply.message.text = message
        }
    }

    companion object {
        /**
         * The argument key that PostSignupFavoritesFragment writes when it builds this dialog and
         * that onViewCreated reads back.
         */
        const val PSF_DIALOG_IS_ENABLED = "psf_dialog_is_enabled"
    }
}
