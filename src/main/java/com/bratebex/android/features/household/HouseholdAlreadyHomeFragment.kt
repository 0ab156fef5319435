package com.bratebex.android.features.household

import A1.BackPressedHelper
import Ca.BackPressedLambda
import Va.trackEvent
import X9.FocusListener
import X9.HomeClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bratebex.android.core.platform.BaseFragmentWithBinding
import g9.FocusTracker
import oc.TrackingAction
import oc.TrackingEvent
import r9.HouseholdAlreadyHomeBinding

class HouseholdAlreadyHomeFragment : BaseFragmentWithBinding<HouseholdAlreadyHomeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than with the view, so the callback is added once per
        // fragment instance and not again each time the view is recreated.
        BackPressedHelper.addCallback(
            requireActivity().onBackPressedDispatcher,
            this,
            BackPressedLambda(9, this)
        )
    }

    override fun setupBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HouseholdAlreadyHomeBinding {
        return HouseholdAlreadyHomeBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: HouseholdAlreadyHomeBinding, savedInstanceState: Bundle?) {
        val focusTracker = FocusTracker()
        binding.button.apply {
            // The button takes focus as soon as the view exists, so it can be pressed without
            // first moving focus to it.
            requestFocus()
            onFocusChangeListener = FocusListener(focusTracker, 0, this)
            setOnClickListener(HomeClickListener(binding, 0, this@HouseholdAlreadyHomeFragment))
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracked in onResume, so the event fires every time the screen comes back to the
        // foreground.
        trackEvent(
            event = TrackingEvent.TV_IS_PART_OF_HOUSEHOLD,
            action = TrackingAction.TV_IS_PART_OF_HOUSEHOLD
        )
    }
}
