/*
 * Hosts the welcome screen in Compose and drives it from VPWelcomeViewModel's LiveData. When the
 * activity is created, the fragment requests the login link. Login and signup either act on a link
 * that has already loaded or set a pending flag and a loading state. LinkResultHandler then
 * finishes that action when loginResult arrives. Load errors reach a retry dialog through
 * ErrorResultHandler. The host activity must implement WelcomeListener.
 */
package welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewModelScope
import app.consent.ui.OneTrustHelper
import app.databinding2.BottomSheetBinding
import app.logging2.AppLog
import app.login.LoginErrorDialogFragment.LoginErrorDialogCallback.DialogButton
import app.store.ConsumptionMode
import app.theme.AppTheme as BratebexTheme
import app.util2.EventObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel
import kotlinx.coroutines.launch

class VPWelcomeFragment : HiltDialogFragmentBase() {

    lateinit var callback: WelcomeListener

    private val viewModel by viewModels<VPWelcomeViewModel>()

    var isLinkPending = false
    var isConsumptionPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement WelcomeListener, the ClassCastException is logged instead
        // of thrown, and callback is left unassigned.
        callback = try {
            (context as WelcomeListener)
        } catch (cce: ClassCastException) {
            AppLog.logThrowable(ClassCastException("$context must implement VPWelcomeFragmentCallback"))
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.loginResult.observe(viewLifecycleOwner, EventObserver(LinkResultHandler(this)))
        viewModel.errorResult.observe(viewLifecycleOwner, EventObserver(ErrorResultHandler(this)))
        return content {
            BratebexTheme {
                WelcomeContent()
            }
        }
    }

    @Composable
    private fun WelcomeContent() {
        // Nothing is drawn while the observed state is null.
        val welcomeState = viewModel.welcomeState.observeAsState().value
        welcomeState?.let { state ->
            WelcomeScreen(
                uiState = state,
                onLoginButtonClick = ::onLoginButtonClick,
                onSignupButtonClick = ::onSignupButtonClick,
                onCookieSettingsClicked = ::onCookieSettingClick,
                showCookieSettings = isSdkEnabled()
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts here, so a button tap can come before the link exists. The pending flags
        // cover that gap.
        viewModel.viewModelScope.launch { viewModel.requestLoginLink() }
    }

    fun proceedWithLink(consumptionPageUrl: String?, consumptionMode: Boolean?) {
        // The bottom sheet is shown when either the link or the app has consumption mode on
        if (consumptionMode != true && ConsumptionMode.consumptionMode != true) {
            callback.showMessage(consumptionPageUrl)
            return
        }
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomSheetBinding.inflate(LayoutInflater.from(requireContext()))
        binding.titleView.setOnClickListener(DismissClickListener(dialog))
        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // The flags are cleared so that a link arriving after the user left neither navigates nor
        // opens the sheet.
        isLinkPending = false
        isConsumptionPending = false
        // Buttons are reset to enabled and non-loading only when a state exists; a null state
        // stays null.
        viewModel.uiState.value = viewModel.uiState.value?.let {
            VPWelcomeViewModel.WelcomeUiState(
                areButtonsEnabled = true,
                loginLoading = false,
                signupLoading = false
            )
        }
    }

    override fun onDialogButtonClicked(
        dialogModel: VPLoginErrorDialogModel,
        action: DialogButton
    ) {
        super.onDialogButtonClicked(dialogModel, action)
        // Only the dialog built by ErrorResultHandler is handled here. OK closes through the
        // callback, and ACTION requests the link again.
        if (LINK_LOAD_FAILURE == dialogModel.tag) {
            when (action) {
                DialogButton.OK -> callback.onClose()
                DialogButton.ACTION -> viewModel.viewModelScope.launch { viewModel.requestLoginLink() }
            }
        }
    }

    private fun onLoginButtonClick() {
        // Without loaded links, show loading and navigate once they arrive
        viewModel.loginResult.value?.content?.let(callback::onNavigate) ?: run {
            // The two writes run in order, and the second copies the state the first one set.
            viewModel.uiState.value = viewModel.uiState.value?.copy(loginLoading = true)
            viewModel.uiState.value = viewModel.uiState.value?.copy(areButtonsEnabled = false)
            isLinkPending = true
        }
    }

    private fun onSignupButtonClick() {
        viewModel.loginResult.value?.content?.let {
            // Signup passes the page's geolocation URL and consumption flag to proceedWithLink,
            // either now or later from LinkResultHandler.
            proceedWithLink(it.geoLocation?.href, it.consumptionMode)
        } ?: run {
            viewModel.uiState.value = viewModel.uiState.value?.copy(signupLoading = true)
            viewModel.uiState.value = viewModel.uiState.value?.copy(areButtonsEnabled = false)
            isConsumptionPending = true
        }
    }

    private fun onCookieSettingClick() {
        activity?.let { OneTrustHelper.showPreferenceCenter(it) }
    }

    private fun isSdkEnabled(): Boolean {
        return OneTrustHelper.sdkEnabled
    }

    companion object {
        /**
         * This dialog tag is shared with ErrorResultHandler to recognise the link-failure dialog.
         */
        internal const val LINK_LOAD_FAILURE = "LINK_LOAD_FAILURE"
    }
}
