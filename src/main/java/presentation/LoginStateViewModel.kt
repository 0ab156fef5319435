/*
 * The login methods go into and come out of a Bundle under one key. LoginViewModel reads its
 * SavedStateHandle with the same KEY_LOGIN_METHODS.
 */
package presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.android.features.login.LoginMethods

/** Navigation arguments of the TV login: how the account can log in ("loginMethods"). */
data class LoginStateViewModel(val loginMethods: LoginMethods? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable(KEY_LOGIN_METHODS, loginMethods) }

    companion object {
        const val KEY_LOGIN_METHODS = "loginMethods"

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginStateViewModel {
            bundle.classLoader = LoginStateViewModel::class.java.classLoader
            // A missing key gives null login methods, not an error.
            return LoginStateViewModel(bundle.getParcelable(KEY_LOGIN_METHODS))
        }
    }
}
