/*
 * Shows the settings screen as Compose content inside a toolbar layout and turns each tapped
 * SettingsItem into an action. The Wi-Fi toggle goes to SettingsViewModel; bitrate and device rows
 * replace this fragment in content_frame and push a back-stack entry; the others open OneTrust's
 * preference center or a country-based page in a custom tab. onResume reads the binding set in
 * onCreateView and asks the view model to refresh the state the screen collects. OneTrust
 * receivers are registered on resume and unregistered on pause, both only while its SDK is
 * enabled.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.consent.ui.OneTrustHelper
import app.country.CountryProvider
import app.databinding2.ComposeToolbarBinding
import app.di.fragment.ArgType
import app.di.fragment.StreamingQualityFragment
import app.injection.CustomTabsHandler
import app.managedevices.ManageDevicesFragment
import app.resources.AnimatorResources
import app.resources.ViewIds
import app.resources2.StringResources
import app.theme.AppTheme
import app.ui2.HomeButtonType
import app.ui2.applySystemWindowMargins
import app.ui2.setupToolbar
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager

class SettingsFragment : HiltFragment() {
    lateinit var binding: ComposeToolbarBinding

    private val viewModel by viewModels<SettingsViewModel>()

    /**
     * Stores the binding so onResume can reach the toolbar; the root also gets system window
     * margins after inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeToolbarBinding.inflate(inflater, container).apply {
        binding = this

        // Ties the composition to the view's lifecycle, not the fragment's, because replace()
        // destroys this view while the fragment waits on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                Surface {
                    // Recomposes the screen each time viewState emits, for example after
                    // refreshViewState.
                    val state by viewModel.viewState.collectAsState()
                    SettingsScreen(state = state, onClick = { item ->
                        when (item) {
                            // The only row handled in place; it changes state instead of
                            // navigating.
                            SettingsItem.DOWNLOAD_ONLY_OVER_WIFI -> viewModel.onItemToggled(item)

                            // Streaming and download rows open the same fragment, told apart by
                            // the argument passed in openQualityScreen.
                            SettingsItem.SELECT_STREAMING_BITRATE -> openQualityScreen(ArgType.STREAMING)

                            SettingsItem.SELECT_DOWNLOAD_BITRATE -> openQualityScreen(ArgType.DOWNLOAD)

                            SettingsItem.MANAGE_DEVICES -> {
                                parentFragmentManager.commit {
                                    // Enter, exit, pop-enter and pop-exit animations: forward
                                    // slides left, back slides right.
                                    setCustomAnimations(
                                        AnimatorResources.slide_in_right,
                                        AnimatorResources.slide_out_left,
                                        AnimatorResources.slide_in_left,
                                        AnimatorResources.slide_out_right
                                    )
                                    replace(
                                        ViewIds.content_frame,
                                        ManageDevicesFragment(),
                                        "ManageDevicesFragment"
                                    )
                                    // Back pops this transaction and brings the settings fragment
                                    // back.
                                    addToBackStack("ManageDevicesFragment")
                                }
                            }

                            // With no activity, such as when detached, nothing opens.
                            SettingsItem.COOKIE_APPROVAL ->
                                activity?.let { OneTrustHelper.showPreferenceCenter(it) }

                            SettingsItem.CUSTOMER_SERVICE -> {
                                // The FAQ page depends on the current country code.
                                val faqUrl = LocalizationCountryManager.getFaqUrl(CountryProvider.instance.currentCountryCode)
                                // requireNotNull throws if the fragment is not attached. A market
                                // without an FAQ page opens nothing.
                                faqUrl?.let { CustomTabsHandler.openCustomTab(requireNotNull(activity), it) }
                            }

                            SettingsItem.PRIVACY_POLICY -> {
                                val privacyLink = LocalizationCountryManager.getPrivacyLink(CountryProvider.instance.currentCountryCode)
                                // requireActivity throws if the fragment isn't attached.
                                CustomTabsHandler.openCustomTab(requireActivity(), privacyLink)
                            }
                        }
                    })
                }
            }
        }
    }.root
        .apply { applySystemWindowMargins() }

    /**
     * Undoes the registration from onResume, under the same sdkEnabled check, so the two stay
     * paired.
     */
    override fun onPause() {
        super.onPause()
        activity?.apply {
            if (OneTrustHelper.sdkEnabled) {
                OneTrustHelper.unregisterReceivers(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.apply {
            if (OneTrustHelper.sdkEnabled) {
                OneTrustHelper.registerReceivers(this)
            }
        }
        // The title is set on each resume with the home button hidden.
        setupToolbar(
            binding.toolbar,
            getString(StringResources.settings),
            HomeButtonType.HIDDEN
        )
        // Reloads state on each resume, so changes made on a screen opened from here show once
        // back returns to this one.
        viewModel.refreshViewState()
    }

    companion object {
        /**
         * Private extension used by both bitrate rows; animations and back-stack handling match
         * the manage-devices branch.
         */
        private fun SettingsFragment.openQualityScreen(type: ArgType) {
            parentFragmentManager.commit {
                setCustomAnimations(
                    AnimatorResources.slide_in_right,
                    AnimatorResources.slide_out_left,
                    AnimatorResources.slide_in_left,
                    AnimatorResources.slide_out_right
                )
                replace(
                    ViewIds.content_frame,
                    StreamingQualityFragment().apply {
                        // The target fragment reads "arg_type" to know whether it edits streaming
                        // or download quality.
                        arguments = Bundle().apply { putSerializable("arg_type", type) }
                    },
                    "StreamingQualityFragment"
                )
                // The back-stack name matches the tag used in replace.
                addToBackStack("StreamingQualityFragment")
            }
        }
    }
}
