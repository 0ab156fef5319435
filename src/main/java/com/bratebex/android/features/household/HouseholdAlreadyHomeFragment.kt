package com.bratebex.android.features.household

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import com.bratebex.android.core.platform.BaseFragmentWithBinding
import databinding.HouseholdAlreadyHomeBinding

class HouseholdAlreadyHomeFragment : BaseFragmentWithBinding<HouseholdAlreadyHomeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than with the view, so the callback is added once per
        // fragment instance and not again each time the view is recreated.
        // Back leaves the household screens for the home, like the button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigate(R.id.homeFragment)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HouseholdAlreadyHomeBinding {
        return HouseholdAlreadyHomeBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: HouseholdAlreadyHomeBinding, savedInstanceState: Bundle?) {
        val focusAnimator = FocusAnimator()
        binding.button.apply {
            // The button takes focus as soon as the view exists, so it can be pressed without
            // first moving focus to it.
            requestFocus()
            onFocusChangeListener = ButtonFocusListener(focusAnimator, this)
            setOnClickListener { findNavController().navigate(R.id.homeFragment) }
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
