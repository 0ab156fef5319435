package com.bratebex.android.features.household

import Aa.ActivityViewModelFactory
import Aa.FailureReasonProvider
import Ca.ViewModelOwnerLambda
import Fa.FragmentEventCallback
import I3.FragmentBinding
import J9.PurchaseStateListener
import Q9.ProfileSharedViewModel
import T8.FragmentInjector
import Va.ProductMapperKt
import X9.BindingClickListener
import X9.ButtonFocusListener
import X9.EmailFormatter
import X9.HouseholdViewModel
import X9.VerifyClickListener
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
import com.google.android.gms.internal.measurement.d0_2
import com.bratebex.android.R
import com.bratebex.network.features.auth.AuthManager
import com.bratebex.network.features.login.UserInfo
import f9.PurchaseObserverWrapper
import f9.PurchaseUiModelMapper
import g9.FocusAnimator
import javax.inject.Inject
import oc.ScreenName
import oc.ScreenType
import q9.ConfirmationViewModel
import r9.FragmentHouseholdVerifyAccountBinding

/**
 * Account verification screen. It builds its binding by hand, shows the user's email in the
 * description and wires the two buttons.
 */
class HouseholdVerifyAccountFragment : Hilt_HouseholdVerifyAccountFragment() {

    @Inject
    lateinit var abstractFactory: FragmentInjector
    @Inject
    lateinit var accountBinding: PurchaseUiModelMapper
    @Inject
    lateinit var authManager: AuthManager
    /**
     * All three view models are activity-scoped, so their state is shared with other fragments of
     * the same activity and outlives this fragment's view.
     */
    private val householdViewModel: HouseholdViewModel by activityViewModels(factoryProducer = FailureReasonProvider(11, this))
    private val verifyAccountViewModel: ProfileSharedViewModel by activityViewModels(factoryProducer = ActivityViewModelFactory(10, this))
    private val accountViewModel: ConfirmationViewModel by activityViewModels(factoryProducer = ViewModelOwnerLambda(8, this))

    /**
     * Every looked-up view must exist, even those kept only as a presence check. The first missing
     * one throws NullPointerException naming its resource.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_household_verify_account, group,
                false)
        // Every child of the layout is required; the first missing one is reported by its id.
        var id = 2131427665
        if ((d0_2.F(view, 2131427665) as TextView?) != null) {
            id = 2131427742
            if ((d0_2.F(view, 2131427742) as ImageView?) != null) {
                id = 2131427743
                if ((d0_2.F(view, 2131427743) as ImageView?) != null) {
                    id = 2131427744
                    if ((d0_2.F(view, 2131427744) as ImageView?) != null) {
                        id = 2131427745
                        if ((d0_2.F(view, 2131427745) as ImageView?) != null) {
                            id = 2131427888
                            val titleText = d0_2.F(view, 2131427888) as TextView?
                            if (titleText != null) {
                                id = 2131428294
                                val secondaryButton = d0_2.F(view, 2131428294) as Button?
                                if (secondaryButton != null) {
                                    id = 2131428365
                                    if ((d0_2.F(view, 2131428365) as Guideline?) != null) {
                                        id = 2131428825
                                        val primaryButton = d0_2.F(view, 2131428825) as Button?
                                        if (primaryButton != null) {
                                            id = 2131429181
                                            val descriptionText = d0_2.F(view, 2131429181) as TextView?
                                            if (descriptionText != null) {
                                                id = 2131429182
                                                if ((d0_2.F(view, 2131429182) as TextView?) != null) {
                                                    id = 2131429183
                                                    val progressBar = d0_2.F(view,
                                                            2131429183) as ContentLoadingProgressBar?
                                                    if (progressBar != null) {
                                                        // A root that is not a ConstraintLayout throws
                                                        // ClassCastException here.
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
        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setUpBinding(binding: FragmentBinding, bundle: Bundle?) {

        // Any other binding type throws ClassCastException. Only the binding from createBinding is
        // expected.
        binding as FragmentHouseholdVerifyAccountBinding

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not stacked
        // when the view is recreated.
        accountViewModel.events.observe(viewLifecycleOwner, PurchaseObserverWrapper(
                FragmentEventCallback(9, this)))

        householdViewModel.state.observe(viewLifecycleOwner, PurchaseStateListener(10, this))

        // Only a non-empty email is formatted. Otherwise the description is built with a blank
        // argument.
        val email = UserInfo.userEmail.takeIf { it.isNotEmpty() }?.let { EmailFormatter.format(it) } ?: ""
        val header = getString(R.string.verify_account_description_2, email)
        binding.descriptionText.setText(header)
        with(binding) {
            val primary: View = primaryButton
            // The primary button takes initial focus, so directional navigation starts on it.
            primary.requestFocus()
            primary.onFocusChangeListener = ButtonFocusListener(FocusAnimator(), 0, primary)
            primary.setOnClickListener(VerifyClickListener(this, this, this@HouseholdVerifyAccountFragment, 0))

            val secondary: View = secondaryButton
            secondary.setOnFocusChangeListener(ButtonFocusListener(FocusAnimator(), 0, secondary))
            // The secondary button gets the same focus animation as the primary one but a
            // different click action.
            secondary.setOnClickListener(BindingClickListener(this, 1, this@HouseholdVerifyAccountFragment))
        }
    }


    override fun onResume() {
        super.onResume()

        // Tracking in onResume counts every return to this screen as a separate view.
        ProductMapperKt.trackScreenView(ScreenName.VERIFY_YOUR_ACCOUNT, ScreenType.VERIFY_ACCOUNT)
    }
}
