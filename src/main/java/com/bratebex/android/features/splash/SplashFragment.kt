/*
 * Hosts the splash screen, which renders SplashContent from a view model shared with the host
 * activity. It runs the splash check only when that model reports needsRedirect.
 */
package com.bratebex.android.features.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import compose.composeView
import kotlinx.coroutines.launch
import splash.SplashContent
import splash.SplashViewModel
import splash.runSplashCheck

class SplashFragment : Hilt_SplashFragment() {
    val viewModel: SplashViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeView(this) {
            viewModel.SplashContent()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.needsRedirect) {
            // The check runs in viewModelScope rather than the view's lifecycle, so it keeps
            // running if the view is destroyed and stops only when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.runSplashCheck()
            }
        }
    }
}
