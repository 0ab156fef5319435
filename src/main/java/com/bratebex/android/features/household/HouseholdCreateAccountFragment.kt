/*
 * Offers one button that signs the user out so a new account can be made. The click launches a
 * coroutine that ends the session through the injected auth manager and then asks the hosting
 * activity to log out. Each resume records a tracking event.
 */
package com.bratebex.android.features.household

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bratebex.network.features.auth.AuthManager
import databinding.HouseholdCreateAccountBinding
import androidx.lifecycle.lifecycleScope
import homeshared.BaseActivity
import kotlinx.coroutines.launch
import javax.inject.Inject

class HouseholdCreateAccountFragment : Hilt_HouseholdCreateAccountFragment<HouseholdCreateAccountBinding>() {

    @Inject
    lateinit var authManager: AuthManager

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HouseholdCreateAccountBinding {
        return HouseholdCreateAccountBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: HouseholdCreateAccountBinding, savedInstanceState: Bundle?) {
        val focusAnimator = FocusAnimator()
        binding.button.apply {
            onFocusChangeListener = ButtonFocusListener(focusAnimator, this)
            // A new account is made after signing out of this one.
            setOnClickListener {
                // Scoped to the view lifecycle, so the sign-out is cancelled if the view is
                // destroyed first. The activity call runs only after authManager.logout() returns,
                // and is skipped when the host is not a BaseActivity.
                viewLifecycleOwner.lifecycleScope.launch {
                    authManager.logout()
                    (activity as? BaseActivity)?.logout()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        trackEvent(TrackingEvent.CREATE_NEW_ACCOUNT, TrackingAction.CREATE_NEW_ACCOUNT)
    }
}
