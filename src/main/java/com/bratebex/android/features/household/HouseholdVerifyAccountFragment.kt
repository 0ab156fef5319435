/*
 * Shows a screen that asks the user to verify the existing account for the household or to create
 * a separate one. createBinding inflates the layout, checks that the expected children are present
 * and builds the binding. bindViews then connects three activity-scoped view models to that
 * binding. Household state drives the progress bar and navigation, and confirmation purchase
 * events go to accountBinding. The primary button sends a verification email using a link read
 * from the profile view model's section response, and onResume records a screen view each time the
 * screen comes back to the front.
 */
package com.bratebex.android.features.household

import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding as FragmentBinding
import androidx.viewbinding.ViewBindings
import app.util2.EventObserver
import profiles.ProfileSharedViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.activityViewModels
import com.bratebex.android.R
import com.bratebex.network.features.auth.AuthManager
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.getUrl
import common.PurchaseUiModelMapper
import confirmation.ConfirmationViewModel
import databinding.FragmentHouseholdVerifyAccountBinding
import javax.inject.Inject
import views.hide
import views.show

/**
 * The binding type parameter is the base ViewBinding, so bindViews has to cast it back to the
 * concrete binding that createBinding returns.
 */
class HouseholdVerifyAccountFragment : Hilt_HouseholdVerifyAccountFragment<FragmentBinding>() {

    /**
     * The three view-model delegates below use this factory. They read it lazily, on first access,
     * so injection must have happened before any of them is touched.
     */
    @Inject
    lateinit var abstractFactory: FragmentInjector
    @Inject
    lateinit var accountBinding: PurchaseUiModelMapper
    @Inject
    lateinit var authManager: AuthManager
    /**
     * All three are scoped to the activity, so these instances are shared with other fragments of
     * the same activity and outlive this fragment's view.
     */
    private val householdViewModel: HouseholdViewModel by activityViewModels(factoryProducer = { abstractFactory })
    private val verifyAccountViewModel: ProfileSharedViewModel by activityViewModels(factoryProducer = { abstractFactory })
    private val accountViewModel: ConfirmationViewModel by activityViewModels(factoryProducer = { abstractFactory })

    /**
     * A binding is returned only when all twelve looked-up children are present, and otherwise the
     * method throws. Only the title, both buttons, the description and the progress bar are passed
     * into the binding. The brand text, the four images, the guideline and the footer are checked
     * but not kept.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_household_verify_account, group,
                false)
        // Every child of the layout is required; the first missing one is reported by its id.
        var id = R.id.household_verify_brand_text
        // Each level sets id before its lookup, so when a lookup fails id still names that view.
        // For example, if the title is absent, id stays household_verify_title and the guideline
        // is never looked up.
        if ((ViewBindings.findChildViewById<View>(view, R.id.household_verify_brand_text) as TextView?) != null) {
            id = R.id.household_verify_step_image_1
            if ((ViewBindings.findChildViewById<View>(view, R.id.household_verify_step_image_1) as ImageView?) != null) {
                id = R.id.household_verify_step_image_2
                if ((ViewBindings.findChildViewById<View>(view, R.id.household_verify_step_image_2) as ImageView?) != null) {
                    id = R.id.household_verify_step_image_3
                    if ((ViewBindings.findChildViewById<View>(view, R.id.household_verify_step_image_3) as ImageView?) != null) {
                        id = R.id.household_verify_step_image_4
                        if ((ViewBindings.findChildViewById<View>(view, R.id.household_verify_step_image_4) as ImageView?) != null) {
                            id = R.id.household_verify_title
                            val titleText = ViewBindings.findChildViewById<View>(view, R.id.household_verify_title) as TextView?
                            if (titleText != null) {
                                id = R.id.household_verify_secondary
                                val secondaryButton = ViewBindings.findChildViewById<View>(view, R.id.household_verify_secondary) as Button?
                                if (secondaryButton != null) {
                                    id = R.id.household_verify_guideline
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.household_verify_guideline) as Guideline?) != null) {
                                        id = R.id.household_verify_primary
                                        val primaryButton = ViewBindings.findChildViewById<View>(view, R.id.household_verify_primary) as Button?
                                        if (primaryButton != null) {
                                            id = R.id.household_verify_description
                                            val descriptionText = ViewBindings.findChildViewById<View>(view, R.id.household_verify_description) as TextView?
                                            if (descriptionText != null) {
                                                id = R.id.household_verify_footer
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.household_verify_footer) as TextView?) != null) {
                                                    id = R.id.household_verify_progress
                                                    val progressBar = ViewBindings.findChildViewById<View>(view,
                                                            R.id.household_verify_progress) as ContentLoadingProgressBar?
                                                    if (progressBar != null) {
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // with a different root type fails here with a
                                                        // ClassCastException instead of the message below.
                                                        return FragmentHouseholdVerifyAccountBinding(view as ConstraintLayout,
                                                                titleText, secondaryButton, primaryButton,
                                                                descriptionText, progressBar)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only by falling out of the nesting, with id holding the first missing
        // view. getResourceName turns that id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Observers are registered on viewLifecycleOwner, so they are removed when the view is
     * destroyed and added again if the view is recreated. The method then fills the description
     * and sets up the two buttons.
     */
    override fun bindViews(binding: FragmentBinding, bundle: Bundle?) {

        // This smart-casts the parameter for the rest of the method. Any other binding type throws
        // a ClassCastException.
        binding as FragmentHouseholdVerifyAccountBinding

        // Purchase events from the confirmation view model are passed to accountBinding.navigate
        // together with the hosting activity.
        accountViewModel.purchaseEvents.observe(viewLifecycleOwner, EventObserver { event ->
            accountBinding.navigate(requireActivity(), event)
        })

        // Any state other than Loading, including the first one delivered, hides the bar.
        householdViewModel.state.observe(viewLifecycleOwner) { state ->
            // The spinner shows while a household request runs; a sent email opens its screen.
            if (state is HouseholdViewModel.State.Loading) binding.progressBar.show() else binding.progressBar.hide()
        }
        // The event carries a destination id, which goes straight to the nav controller.
        householdViewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { destinationId ->
            findNavController().navigate(destinationId)
        })

        // When the stored email is empty, EmailFormatter is skipped and the description's
        // placeholder gets an empty value.
        val email = UserInfo.userEmail.takeIf { it.isNotEmpty() }?.let { EmailFormatter.format(it) } ?: ""
        val header = getString(R.string.verify_account_description_2, email)
        binding.descriptionText.setText(header)
        with(binding) {
            val primary: View = primaryButton
            // The primary button takes focus as soon as the views are bound.
            primary.requestFocus()
            primary.onFocusChangeListener = ButtonFocusListener(FocusAnimator(), primary)
            // Verifying sends the verification email to the account's address.
            primary.setOnClickListener {
                // If the section response, its page links or the register-household link is null,
                // the click does nothing and no request is sent.
                verifyAccountViewModel.sectionResponse.value?.pageLinks?.accountSharingRegisterHouseholdLink?.getUrl()
                    ?.let { householdViewModel.sendVerificationEmail(it) }
            }

            val secondary: View = secondaryButton
            secondary.setOnFocusChangeListener(ButtonFocusListener(FocusAnimator(), secondary))
            // The secondary button gets the same focus animation as the primary one but a
            // different click action.
            // The other way: a new account of its own for this TV.
            secondary.setOnClickListener { findNavController().navigate(R.id.householdCreateAccountFragment) }
        }
    }


    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to this screen from another one logs a new
        // view.
        trackScreenView(ScreenName.VERIFY_YOUR_ACCOUNT, ScreenType.VERIFY_ACCOUNT)
    }
}
