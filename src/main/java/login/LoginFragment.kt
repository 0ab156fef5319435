/*
 * Runs an e-mail and password login screen. submitLogin trims both fields and rejects a malformed
 * address with an error dialog; otherwise it picks a login URL and passes the credentials to
 * LoginViewModel. The view model's result, error and state streams are observed in onCreateView
 * and sent to handler objects. handleSuccessResult, which is not called in this file, stores
 * session links in SessionState, syncs the country and tells the host through LoginCallback.
 * onCreate builds the VPLoginFragmentModel from arguments or restores it from saved state, and the
 * animation, view and resume callbacks all read it.
 */
package login

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.page.PageMetadata
import app.auth.AuthRegulationHandler
import app.databinding2.LoginBinding
import app.logging2.AppLog
import app.network.Market
import app.onboarding.viewmodel.UserJourneyViewModel
import app.profile5.UserSession
import app.config.ShortClipsConfigSource
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources2.StringResources
import app.resources3.ColorIds
import app.session2.SessionState
import app.strings.StringTranslator
import app.evbevia.EvbeViaReceiver
import app.ui2.ActivityUtils
import app.ui2.expandLanguage
import app.country.CountryProvider
import app.util2.EventObserver
import app.viewmodel.ViewModelFactories
import com.bratebex.android.vc2.fragment.authentication.login.VPLoginFragmentModel
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.AuthenticationResult
import com.bratebex.networkV2.api.VPGsonCreator
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

class LoginFragment : HiltBaseFragment() {
    /**
     * Inflated in onCreateView; every view access in the other callbacks goes through it.
     */
    lateinit var binding: LoginBinding
    val viewModel: LoginViewModel by viewModels()

    // Activity-scoped view model, created through the injected factory
    val sharedViewModel: UserJourneyViewModel by activityViewModels { viewModelFactory.createFactory(this) }
    var authenticationResult: AuthenticationResult? = null
    /**
     * Only read by submitLogin, where it supplies the market when no login link came with the
     * arguments.
     */
    lateinit var accountCountryProvider: ShortClipsConfigSource
    lateinit var deviceKeyProvider: StringTranslator

    /**
     * The host activity, cast in onAttach; it receives both the success notification and the error
     * dialog model.
     */
    lateinit var callback: LoginCallback
    /**
     * The screen state. It is written to the bundle under "LOGIN_MODEL" so that onCreate can
     * restore the typed username and the isRemembered flag after recreation.
     */
    lateinit var model: VPLoginFragmentModel
    lateinit var viewModelFactory: ViewModelFactories
    var flag = false
    val tracker = UserSession.instance

    /**
     * Applies a successful result in a set order: regulation handling, country sync, session
     * links, user data, and finally the host callback. This means the host sees the session
     * already stored.
     */
    fun handleSuccessResult(result: AuthenticationResult, displayPSF: Boolean) {
        AppLog.warn("::: handleSuccessResult - displayPSF: $displayPSF - result: $result", null)

        AuthRegulationHandler.handleAuthResult(result, CountryProvider.instance.country)

        val userData = result.userData
        // The comparison ignores case, so "SE" against a stored "se" changes nothing, while "DK"
        // is stored as "dk".
        userData?.accountCountry?.let { accountCountry ->
            if (!accountCountry.equals(CountryProvider.instance.country, ignoreCase = true)) {
                // This runs on the view lifecycle scope, so a view must exist when the method is
                // called.
                viewLifecycleOwner.lifecycleScope.launch {
                    val lowercaseCountry = accountCountry.lowercase(Locale.getDefault())
                    CountryProvider.instance.country = lowercaseCountry
                }
            }
        }

        if (result.hasProfilesLink()) {
            // Each link maps to one session field: profileLink becomes the session token and
            // profilesLink the refresh token, both language-expanded. avatarsLink becomes the
            // device id as is. Any missing href becomes an empty string.
            SessionState.sessionToken = result.authenticationLinks?.profileLink?.href?.let { expandLanguage(it) } ?: ""
            SessionState.refreshToken = result.authenticationLinks?.profilesLink?.href?.let { expandLanguage(it) } ?: ""
            SessionState.deviceId = result.authenticationLinks?.avatarsLink?.href ?: ""

            if (result.hasUserSettingsLink()) {
                SessionState.cookieValue = result.authenticationLinks?.userSettingsLink?.href ?: ""
            }
        } else {
            // Without a profiles link, the whole session is cleared so that tokens from an earlier
            // login do not remain.
            SessionState.clearSession()
        }

        UserSession.instance?.setUserData(userData)
        callback.onLoginSuccess(userData, displayPSF)
    }

    fun submitLogin() {
        // Text input data
        model.username = binding.loginEmailInput.text.toString().trim { it <= ' ' }
        // The trim predicate strips spaces and control characters from both ends.
        model.password = binding.loginLoginLayout.text.toString().trim { it <= ' ' }

        // Hide keyboard
        activity?.let { ActivityUtils.hideKeyboard(it) }

        // Validate username
        if (model.username.isEmpty() ||
            !Pattern.matches("^[a-zA-Z0-9+_-]*(?:\\.{0,1}[a-zA-Z0-9+_-])*(?:\\.{0,1}[\\w_-])@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9]*[a-zA-Z]){1,}?$", model.username)
        ) {
            // Determine the status code based on validation logic
            val status = if (model.username.isEmpty() || !Pattern.matches("^[a-zA-Z0-9+_-]*(?:\\.{0,1}[a-zA-Z0-9+_-])*(?:\\.{0,1}[\\w_-])@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9]*[a-zA-Z]){1,}?$", model.username)) {
                1 // Invalid e-mail format
            } else {
                0
            }

            when (status) {
                1 -> { // Invalid e-mail format
                    val errorDialogModel = VPLoginErrorDialogModel(
                        null,
                        null,
                        getString(StringResources.login_response_failed_message),
                        getString(StringResources.ok_text),
                        null
                    )
                    errorDialogModel.cancellable = true
                    // The dialog carries only a message and an OK label; the host decides how to
                    // show it.
                    callback.showLoginError(errorDialogModel)
                }

                else -> {
                    AppLog.logThrowable(
                        IllegalArgumentException("Status code from login model not handled: $status")
                    )
                }
            }
        } else {
            // If no market is set, the default market is stored before the URL is chosen.
            if (TextUtils.equals(CountryProvider.instance.currentCountryCode, Market.NONE.code)) {
                CountryProvider.instance.country = Market.DEFAULT.code
            }

            // A login link passed in through the arguments is used as is; only when it is absent
            // is a URL built locally.
            val traditionalLoginHref = model.credentials?.traditionalLogin?.href
            val loginUrl = if (traditionalLoginHref != null) {
                traditionalLoginHref
            } else {
                // A null market falls back to "se" before it is turned into the device key.
                val country = accountCountryProvider.market() ?: "se"
                // The trailing braces form a URI template query expression for username, password,
                // persistent and forward; nothing in this method fills them in.
                val deviceKey = deviceKeyProvider.translate(country)
                "${LocalizationCountryManager.getLoginBaseUrl()}/api/login/v1?deviceKey=$deviceKey{&username,password,persistent,forward}"
            }

            // The outcome does not come back here. It arrives later through the loginResult,
            // loginError and loginState observers set up in onCreateView.
            viewModel.login(model.username, model.password, loginUrl)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement LoginCallback. If the cast fails, the error is logged rather
            // than thrown.
            callback = context as LoginCallback
        } catch (e: ClassCastException) {
            AppLog.logThrowable(
                ClassCastException("$context must implement VPLoginFragmentCallback"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over the arguments, so what the user typed survives rotation.
        if (savedInstanceState != null && savedInstanceState.containsKey("LOGIN_MODEL")) {
            // Restore saved model
            model = requireNotNull(savedInstanceState.getParcelable<VPLoginFragmentModel>("LOGIN_MODEL"))
        } else {
            // Load model from arguments
            model = VPLoginFragmentModel()

            // The arguments are required; a fragment created without them throws here.
            val args = arguments ?: throw IllegalArgumentException("Required value was null.")

            // LOGIN_LINKS holds JSON parsed into PageMetadata. If the key is absent, credentials
            // stay null and submitLogin builds its own URL.
            val credentials = args.getString("LOGIN_LINKS")?.let { VPGsonCreator.fromJsonString(PageMetadata::class.java, it) as PageMetadata? }
            val userName = args.getString("USER_NAME") ?: ""
            val newUser = args.getBoolean("NEW_USER", false)

            model.credentials = credentials
            model.username = userName
            // The NEW_USER flag is stored as isLoading, which controls both the new-user layout
            // and the entry animation.
            model.isLoading = newUser
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Enter animation for new users
        if (enter && model.isLoading && !model.isRemembered) {
            // The layout is hidden and the icon cleared so that both can be revealed after the
            // transition ends.
            binding.loginNewUserLayout.alpha = 0.0f
            binding.loginButtonLayout.setImageDrawable(null)

            val animation = AnimationUtils.loadAnimation(context, nextAnim)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // The flag is saved with the model, so coming back to the screen or recreating
                    // it does not replay the checkmark.
                    model.isRemembered = true // Don't repeat the chekmark animation.

                    val drawable = AnimatedVectorDrawableCompat
                        .create(requireContext(), DrawableIds.vector_animation_check_white)
                    // If the drawable cannot be created, the fade and the icon are both skipped.
                    if (drawable != null) {
                        drawable.setTint(ContextCompat.getColor(requireContext(), ColorIds.bratebex_light))
                        // The layout fades in over 500 ms after a 300 ms delay, and the checkmark
                        // is set only once the fade finishes.
                        ViewCompat.animate(binding.loginNewUserLayout)
                            .alpha(1.0f)
                            .setDuration(500)
                            .setStartDelay(300)
                            .withEndAction { binding.loginButtonLayout.setImageDrawable(drawable) }
                            .start()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            return animation
        }

        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the listeners and observers below are attached.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_login, container, false)

        binding.loginNewUserText.setImageResource(DrawableIds.bratebex_logo_text_horizontal)

        // Both login and password input fields use this
        val textWatcher = LoginTextWatcher(this)
        binding.loginEmailInput.addTextChangedListener(textWatcher)
        binding.loginLoginLayout.addTextChangedListener(textWatcher)
        // The keyboard action on the password field is handled separately from text changes.
        binding.loginLoginLayout.setOnEditorActionListener(SearchActionListener(this))

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and attached again once when it is recreated.
        viewModel.loginResult.observe(
            viewLifecycleOwner,
            EventObserver(AuthResultHandler(this))
        )
        viewModel.loginError.observe(
            viewLifecycleOwner,
            EventObserver(LoginResultHandler(this, 0))
        )
        viewModel.loginState.observe(
            viewLifecycleOwner,
            EventObserver(LoginStateHandler(this, 0))
        )
        // Each readyState value from the activity-scoped view model is passed to PsfCheckLambda.
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            PsfCheckLambda(this).invoke(it)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Called with both values null whenever the screen is paused, pairing with the publish in
        // onResume.
        EvbeViaReceiver.publishNotifications(context, null, null)
    }

    override fun onResume() {
        super.onResume()

        // The notifier link href is published only while the screen is resumed; without a link,
        // nulls are published.
        if (model.credentials?.notifierLink != null) {
            EvbeViaReceiver.publishNotifications(
                context, model.credentials?.notifierLink?.href, null
            )
        } else {
            EvbeViaReceiver.publishNotifications(context, null, null)
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // The model is saved before the superclass call, under the key that onCreate checks.
        outState.putParcelable("LOGIN_MODEL", model)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loginButtonSecond.setOnClickListener(ClickDispatcher(this, 0))
        binding.loginButton.setOnClickListener(ClickHandler(this, 0))
        // Visibility follows the NEW_USER flag, which onCreateAnimation may have already faded to
        // transparent.
        binding.loginNewUserLayout.visibility = if (model.isLoading) View.VISIBLE else View.GONE
        // This also fires the text watcher, just as typing would.
        binding.loginEmailInput.setText(model.username) // Auto fill email field
    }
}
