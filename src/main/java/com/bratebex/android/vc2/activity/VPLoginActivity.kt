package com.bratebex.android.vc2.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import api.GeoCountryCoroutine
import api.PortabilityCallback
import api.RequestBuilder
import api.VPApi
import androidx.lifecycle.lifecycleScope
import app.activity.base.CountryCodeCallback
import app.activity.base.LoginActivityBase
import app.activity.base.LoginResultHandler
import app.activity.base.LoginResultListener
import app.activity.base.PortabilityRunnable
import app.activity.base.ResetPasswordCallback
import app.gson.ApiResponse
import app.login.LoginErrorDialogFragment
import app.network.Market
import app.page.PageMetadata
import app.profiles.ProfileRepositoryDelegate
import com.bratebex.android.R
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel
import com.bratebex.network.features.login.LoginRepository
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.VPGsonCreator
import com.damnhandy.uri.template.UriTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import login.LoginCallback
import login.LoginFragment
import welcome.VPWelcomeFragment
import welcome.WelcomeListener

/**
 * Sign-in: the welcome screen first (log in, sign up, cookie settings), then the login form with
 * the login links the welcome screen loaded. After a login the profiles decide where to go
 * (LoginResultHandler); the launching intent is handed on.
 */
class VPLoginActivity : LoginActivityBase(), WelcomeListener, LoginCallback,
    LoginErrorDialogFragment.LoginErrorDialogCallback {

    /** Receives the country code resolved from the geolocation (portability) response. */
    interface PortabilityListener {
        val countryCodeCallback: (String) -> Unit
    }

    /** Receives the raw geolocation (portability) response. */
    interface PortabilityResponseListener {
        fun onAsyncResponse(response: ApiResponse<*, *>)
    }

    @Inject
    lateinit var loginRepository: LoginRepository

    /** Set by the sign-up screen's result; prefills the login form and marks the sign-up flow. */
    var userName: String? = null
    var isNewUser: Boolean = false

    val isSignUpFlow: Boolean
        get() = isNewUser

    /** Resolves the country of a geolocation response and opens that market's reset page. */
    val portabilityListener = object : PortabilityListener {
        override val countryCodeCallback: (String) -> Unit = CountryCodeCallback(this@VPLoginActivity)
    }

    /** Hands a geolocation (portability) response to the main thread for portabilityListener. */
    val portabilityResponseListener = object : PortabilityResponseListener {
        override fun onAsyncResponse(response: ApiResponse<*, *>) {
            Handler(Looper.getMainLooper()).post(PortabilityRunnable(portabilityListener, response))
        }
    }

    val signUpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginResultListener(this))

    override val isOfflineCapable: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // A login link (VPDeeplinkActivity) carries the user name and the new-user flag, as the
        // sign-up browser's result does.
        intent.data?.takeIf { it.host == "login" }?.let { link ->
            userName = link.getQueryParameter("user")
            isNewUser = link.getQueryParameter("new_user").toBoolean()
        }
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.LoginRoot, VPWelcomeFragment())
            }
        }
    }

    override fun onNavigate(pageMetadata: PageMetadata) {
        val loginFragment = LoginFragment().apply {
            arguments = bundleOf(
                "LOGIN_LINKS" to VPGsonCreator.toJson(pageMetadata),
                "USER_NAME" to userName,
            )
        }
        supportFragmentManager.commit {
            replace(R.id.LoginRoot, loginFragment)
            addToBackStack(null)
        }
    }

    override fun onClose() {
        finish()
    }

    /**
     * The welcome screen's sign-up (outside consumption mode) hands over its page: it opens in the
     * sign-up browser, whose result (user name, new-user flag) LoginResultListener takes.
     */
    override fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) signUpLauncher.launch(VPBrowserActivity.createIntent(this, message, 0))
    }

    override fun showLoginError(dialogModel: VPLoginErrorDialogModel) {
        LoginErrorDialogFragment().apply {
            arguments = bundleOf("LOGIN_ERROR_DIALOG_MODEL" to dialogModel)
        }.show(supportFragmentManager, "LOGIN_ERROR_DIALOG")
    }

    /** The error dialog attaches to this activity; its buttons go to the screen that showed it. */
    override fun onDialogButtonClicked(
        dialogModel: VPLoginErrorDialogModel,
        button: LoginErrorDialogFragment.LoginErrorDialogCallback.DialogButton,
    ) {
        (supportFragmentManager.findFragmentById(R.id.LoginRoot) as? LoginErrorDialogFragment.LoginErrorDialogCallback)
            ?.onDialogButtonClicked(dialogModel, button)
    }

    /** The login form's "Forgot your password?": the geolocation's country picks the reset page's market. */
    override fun onForgotPassword() {
        val link = (supportFragmentManager.findFragmentById(R.id.LoginRoot) as? LoginFragment)?.model?.credentials?.geoLocation
            ?: return onCountryCodeResolved(Market.NONE.code)
        val request = RequestBuilder.buildGetRequest(UriTemplate.fromTemplate(link.href).expand())
        lifecycleScope.launch {
            val response = GeoCountryCoroutine(VPApi.component.createMainFactory(), request)()
                ?: return@launch onCountryCodeResolved(Market.NONE.code)
            withContext(Dispatchers.IO) { PortabilityCallback(portabilityResponseListener).onResponse(response) }
        }
    }

    /** The profiles of the new session pick the next screen (start, sign-up or profile selection). */
    override fun onLoginSuccess(userData: VPUserData?, firstTime: Boolean) {
        if (firstTime) isNewUser = true
        val handler = LoginResultHandler(this, redirectIntent())
        ProfileRepositoryDelegate().getProfiles().observe(this) { profiles -> handler.invoke(profiles) }
    }

    /** With an empty profile list the start screen opens for the account itself. */
    fun handleNoProfiles(intent: Intent?) {
        startActivity(createStartIntent(intent))
        finish()
    }

    /** The resolved market's reset-password page opens in a custom tab. */
    fun onCountryCodeResolved(countryCode: String) {
        ResetPasswordCallback(this).invoke(countryCode)
    }

    /** The screen the launch was heading for, when the login was started on the way to it. */
    private fun redirectIntent(): Intent? =
        intent?.takeIf { it.extras != null || it.data != null }?.let { createStartIntent(it) }
}
