package com.bratebex.android.vc2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import app.activity.base.ReloginActivityBase
import app.auth.relogin.RefreshLoginFragment
import app.authentication.error.AuthenticationErrorMapper
import app.page.PageMetadata
import app.profile5.UserSession
import com.bratebex.android.vc2.authentication.model.ReloginLinks
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.network.features.login.VPUserData

/**
 * Signs the stored user in again when the backend reports an expired session. It shows
 * [RefreshLoginFragment] for the user data kept in [UserSession] and the page's persistent-login
 * link, then finishes with RESULT_OK on success, or with RESULT_CANCELED and the
 * [VPAuthenticationError] (read it with [getAuthenticationError]) on failure.
 */
class VPReloginActivity : ReloginActivityBase(), RefreshLoginFragment.RefreshLoginCallback {

    override val isOfflineCapable: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity finds the dialog restored by the fragment manager.
        if (savedInstanceState != null) return
        val userData = UserSession.instance?.copyUserData()
        if (userData == null) {
            // Nobody to sign in again: report the generic authentication error.
            onLoginError(AuthenticationErrorMapper.createGenericError(this))
            return
        }
        val links = ReloginLinks(intent.getStringExtra(EXTRA_LOGIN_URL))
        RefreshLoginFragment().apply {
            arguments = bundleOf("userdata" to userData, "relogin_link" to links)
            isCancelable = false
        }.show(supportFragmentManager, TAG)
    }

    override fun onLoginSuccess(data: VPUserData?) {
        // The renewed user data (its new token) replaces the expired one, as a login stores it.
        data?.let { UserSession.instance?.setUserData(it) }
        setResult(RESULT_OK)
        finish()
    }

    override fun onLoginError(loginError: VPAuthenticationError) {
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_ERROR, loginError))
        finish()
    }

    companion object {
        private const val TAG = "VPReloginActivity"
        private const val EXTRA_LOGIN_URL = "relogin.persistent.login.url"
        private const val EXTRA_ERROR = "relogin.authentication.error"

        /** The page's metadata gives the persistent-login link to sign in with. */
        @JvmStatic
        fun createIntent(context: Context, metaData: PageMetadata?): Intent =
            Intent(context, VPReloginActivity::class.java)
                .putExtra(EXTRA_LOGIN_URL, metaData?.persistentLogin?.href)

        /** The error a failed relogin finished with; null after a success or with no result. */
        @JvmStatic
        fun getAuthenticationError(data: Intent?): VPAuthenticationError? =
            data?.let { IntentCompat.getParcelableExtra(it, EXTRA_ERROR, VPAuthenticationError::class.java) }
    }
}
