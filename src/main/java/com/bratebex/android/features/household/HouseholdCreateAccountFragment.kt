package com.bratebex.android.features.household

import Va.trackEvent
import X9.CreateAccountClickListener
import X9.FocusListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bratebex.network.features.auth.AuthManager
import g9.FocusTracker
import javax.inject.Inject
import oc.TrackingAction
import oc.TrackingEvent
import r9.HouseholdCreateAccountBinding

class HouseholdCreateAccountFragment : Hilt_HouseholdCreateAccountFragment<HouseholdCreateAccountBinding>() {

    @Inject
    lateinit var authManager: AuthManager

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HouseholdCreateAccountBinding {
        return HouseholdCreateAccountBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: HouseholdCreateAccountBinding, savedInstanceState: Bundle?) {
        // A new tracker is created each time the view is bound, so focus state is not carried over
        // when the view is recreated.
        val focusTracker = FocusTracker()
        binding.button.apply {
            // Unlike the already-home screen, the button does not request initial focus here.
            onFocusChangeListener = FocusListener(focusTracker, 0, this)
            setOnClickListener(CreateAccountClickListener(binding, 0, this@HouseholdCreateAccountFragment))
        }
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, not only on first display.
        trackEvent(TrackingEvent.CREATE_NEW_ACCOUNT, TrackingAction.CREATE_NEW_ACCOUNT)
    }
}
