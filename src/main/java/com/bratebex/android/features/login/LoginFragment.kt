/*
 * Runs a login screen that switches between an email and password form and a device-code screen.
 * Observers registered in onActivityCreated turn the view model's events into view changes: form
 * visibility, error dialogs, message text, loading, device codes and the debug account picker.
 * Which screen is up is read back from editEmail's visibility through isFormVisible. Back press,
 * error dismissal and onResume all use that check to choose between resetting to the form and
 * restarting the login with retry. viewModel.loginJob is cancelled on pause, and onResume retries
 * it if it was cancelled while the code screen was up.
 */
package com.bratebex.android.features.login

import accounts.TestAccount as MyProfileViewModel
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import androidx.transition.TransitionManager
import app.util2.EventObserver as PurchaseObserverWrapper
import branding.KeyedState
import cache.SectionDataCache
import databinding.FragmentLoginBinding
import errors.ErrorType
import homeshared.BaseActivity
import keyboard.KeyboardUtils
import presentation.LoginCallbacks
import presentation.LoginPresenter
import presentation.LoginState
import presentation.LoginStateViewModel
import presentation.LoginView
import presentation.LoginViewModel
import profiles.ProfileSharedViewModel
import screen.ScreenHelper
import views.hide
import views.show
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bratebex.android.R
import com.bratebex.android.features.launcher.ErrorDialogListener
import com.bratebex.android.features.login.debug.DebugTestAccountFragment
import com.bratebex.network.features.login.DeviceAuth
import javax.inject.Inject

class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding>(), LoginView {
    @Inject
    lateinit var fragmentInjector: FragmentInjector
    val keyedState = KeyedState()
    /**
     * Scoped to this fragment, while settingsViewModel is shared with the activity. Both are built
     * by the injected factory, so fragmentInjector must be set before either is first read.
     */
    val viewModel: LoginViewModel by viewModels(factoryProducer = { fragmentInjector })
    val settingsViewModel: ProfileSharedViewModel by activityViewModels(
        factoryProducer = { fragmentInjector }
    )
    val args: LoginStateViewModel by navArgs()

    // Restarts the device login when an error dialog is dismissed while the code screen is shown
    val errorDialogListener: ErrorDialogListener by lazy {
        object : ErrorDialogListener() {
            override fun onDismissed(errorType: ErrorType) {
                // Acts only while the code screen is showing. The current job is cancelled before
                // retry so the old job does not keep running next to the new one.
                if (!isFormVisible()) {
                    viewModel.loginJob?.cancel(null)
                    viewModel.retry()
                }
            }
        }
    }

    override val loginState: LoginState
        get() = viewModel.loginState

    /**
     * Returns false when there is no binding, for example before the view exists or after it is
     * destroyed, so callers then treat the screen as the code screen.
     */
    fun isFormVisible(): Boolean {
        val binding = binding
        return binding != null && binding.editEmail?.visibility == View.VISIBLE
    }

    /**
     * The job is cancelled even without a binding; the animated switch back to the form happens
     * only while the view exists.
     */
    override fun resetFormState() {
        viewModel.loginJob?.cancel(null)
        val binding = binding ?: return
        val root = binding.root
        if (root != null) {
            TransitionManager.beginDelayedTransition(root as ViewGroup, null)
            setFormVisible(true)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: FragmentLoginBinding, savedInstanceState: Bundle?) {
        binding.setFragment(this)
        binding.setLoading(false)
        // Copies focus into isSelected, so the button shows as selected only while it has focus.
        binding.buttonLogin.setOnFocusChangeListener { view, hasFocus -> view.isSelected = hasFocus }
        binding.editEmail.requestFocus()
        // Tied to the view's lifecycle, so the callback is dropped when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            // Back from the device code goes to the form when there is one; else it leaves.
            if (!isFormVisible() && viewModel.accountState.value != null) {
                // Going back from the code screen returns to the form only when accountState has a
                // value. This is the same condition under which showDeviceAuth shows the switch
                // button.
                resetFormState()
            } else {
                // The callback disables itself before forwarding; otherwise onBackPressed would
                // dispatch to this same enabled callback again and never leave.
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed
        // and binding may be null inside them.
        viewModel.formVisible.observe(viewLifecycleOwner) { visible -> setFormVisible(visible) }
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            PurchaseObserverWrapper { errorType: ErrorType ->
                (activity as? BaseActivity)?.showErrorDialog(errorType, errorDialogListener)
            }
        )
        // A null message is skipped and the previous text stays.
        viewModel.dialogEvent.observe(viewLifecycleOwner, Observer { message ->
            if (message != null) binding?.messageText?.text = message
        })
        viewModel.loadingEvent.observe(
            viewLifecycleOwner,
            PurchaseObserverWrapper { loading: Boolean -> binding?.setLoading(loading) }
        )
        viewModel.deviceAuthEvent.observe(
            viewLifecycleOwner,
            PurchaseObserverWrapper { deviceAuth: DeviceAuth -> showDeviceAuth(deviceAuth) }
        )
        viewModel.debugEvent.observe(viewLifecycleOwner) { showDebugAccountPicker() }
        val binding = binding
        if (binding != null) {
            val country = settingsViewModel.country
            // The brand image is picked by keyedState from the country held in the activity-shared
            // settings view model.
            binding.pageBrand.setImageResource(keyedState.getBrand(country))
        }
        SectionDataCache.cache.clear()
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun createCallbacks(): LoginCallbacks {
        return LoginCallbacks(this)
    }

    override fun onPause() {
        super.onPause()
        // This cancellation is what onResume later sees through isCancelled when it decides to
        // retry.
        viewModel.loginJob?.cancel(null)
        val activity = activity
        if (activity != null && ScreenHelper.isEnabled) {
            ScreenHelper.pause(activity)
        }
    }

    /**
     * Runs only when checkVisible(true) and checkEnabled(true) both hold. After flags 8 and 16 are
     * cleared, state.value is set to flags only if checkVisible(false) and checkEnabled(false)
     * also both hold.
     */
    override fun updateLoadingState() {
        val loginState = viewModel.loginState
        val enabled = loginState.checkEnabled(true)
        if (loginState.checkVisible(true) && enabled) {
            binding?.fragmentLoginLoading?.show()
            with(viewModel.loginState) {
                clearFlag(8)
                clearFlag(16)
                val enabledAfter = checkEnabled(false)
                if (checkVisible(false) && enabledAfter) {
                    this.state.value = this.flags
                }
            }
        }
    }

    /**
     * Toggles both screens at once. True shows the email, password and login button and hides the
     * code text and switch button; false does the reverse. The loading view is visible only on the
     * code screen.
     */
    fun setFormVisible(isVisible: Boolean) {
        val binding = binding ?: return
        val loading = binding.fragmentLoginLoading
        loading.visibility = if (isVisible) View.GONE else View.VISIBLE
        val messageText = binding.messageText
        messageText.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The form message is set on every call, even when messageText is being hidden.
        messageText.text = getString(R.string.login_form_message)
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.editEmail.visibility = visibility
        binding.editPassword.visibility = visibility
        binding.buttonLogin.visibility = visibility

        // Puts the loading view back between the form guidelines. showDeviceAuth moves it between
        // the code guidelines, so each screen must set its own anchors.
        val formLayoutParams = (loading.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.topToBottom = R.id.guidelineLoginTop
            this.bottomToTop = R.id.guidelineLoginBottom
        }
        loading.layoutParams = formLayoutParams
        val codeVisibility = if (isVisible) View.GONE else View.VISIBLE
        binding.fragmentLoginCodeTv.visibility = codeVisibility
        binding.fragmentLoginSwitchToTraditionalBtn.visibility = codeVisibility
        binding.setLoading(false)
        if (isVisible) {
            binding.editEmail.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        val isFormVisible: Boolean = isFormVisible()
        // Retries only when a job exists and was cancelled, as onPause does. A null or still
        // running job is left alone, and nothing happens while the form is shown.
        if (!isFormVisible) {
            val loginJob = this.viewModel.loginJob
            if (loginJob != null && loginJob.isCancelled) {
                this.viewModel.retry()
            }
        }
        val activity = activity
        // Mirrors the pause call in onPause; both run only while ScreenHelper.isEnabled.
        if (activity != null && ScreenHelper.isEnabled) {
            ScreenHelper.resume(activity)
            ScreenHelper.resumeExtra(activity)
        }
    }

    override fun showDebugAccountPicker() {
        val fragmentManager = requireActivity().supportFragmentManager
        val dialogFragment = DebugTestAccountFragment()
        // Picking a test account fills the email and password fields. If the view is already gone,
        // the choice is dropped.
        dialogFragment.listener = object : DebugTestAccountFragment.TestAccountListener {
            override fun onTestAccountSelected(testAccount: MyProfileViewModel) {
                val binding = this@LoginFragment.binding ?: return
                binding.editEmail.setText(testAccount.email)
                binding.editPassword.setText(testAccount.password)
            }
        }
        // Added as a guided step over android.R.id.content, the activity's content root, not
        // inside this fragment's layout.
        GuidedStepSupportFragment.add(
            fragmentManager,
            dialogFragment,
            android.R.id.content
        )
    }

    override fun hideKeyboard() {
        this.activity?.let {
            KeyboardUtils.hide(it)
        }
    }

    /**
     * Switches to the code screen: the message gets the verification URL, the code view shows
     * userCode, and loading is re-anchored between the code guidelines. The loading flag follows
     * ScreenHelper.isEnabled rather than being forced off.
     */
    fun showDeviceAuth(deviceAuth: DeviceAuth) {
        val binding = binding ?: return
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, null)
        val loading = binding.fragmentLoginLoading
        loading.hide()
        val messageText = binding.messageText
        messageText.show()
        messageText.text = getString(R.string.login_device_code_message, deviceAuth.verificationUrl)
        val formLayoutParams =
            (loading.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topToBottom = R.id.guidelineBelowCodeTop
                this.bottomToTop = R.id.guidelineBelowCodeBottom
            }
        loading.layoutParams = formLayoutParams
        val codeText = binding.fragmentLoginCodeTv
        codeText.show()
        codeText.text = deviceAuth.userCode
        binding.setLoading(ScreenHelper.isEnabled)
        // Shown only when accountState has a value, matching the back press rule that returns to
        // the form.
        binding.fragmentLoginSwitchToTraditionalBtn.visibility =
            if (this.viewModel.accountState.value != null) View.VISIBLE else View.GONE
    }
}
