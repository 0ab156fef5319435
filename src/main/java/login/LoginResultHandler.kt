/*
 * Callback with two uses, picked by caseId. Case 0 turns an AuthenticationError into a login error
 * dialog model, choosing the title, message, button text, tag and cancellable flag by error type.
 * It then passes the model to the login fragment's callback to show. Any other case places the
 * target Placeable at offset zero inside a layout placement scope.
 */
package login

import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel

import app.authentication.error.AuthenticationErrorMapper

class LoginResultHandler(val target: Any, val caseId: Int): Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                val result: AuthenticationError = value as AuthenticationError
                val fragment: LoginFragment = target as LoginFragment

                val model: VPLoginErrorDialogModel

                when (result.type) {
                    AuthenticationErrorType.GENERAL -> {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached.
                        val error: VPAuthenticationError = AuthenticationErrorMapper.createLoginError(
                            fragment.requireActivity(),
                            result.errorBody!!
                        )
                        val title: String? = error.title
                        val message: String? = error.message
                        val buttonText: String = fragment.getString(app.resources2.StringResources.ok_text)
                        model = VPLoginErrorDialogModel(null, title, message, buttonText, null)
                        model.cancellable = true
                    }
                    // Too many attempts: this is the only dialog with a fixed tag and cancellable
                    // set to false.
                    AuthenticationErrorType.BRUTE_FORCE -> {
                        val title: String = fragment.getString(app.resources2.StringResources.login_failed_bruteforce_protected_title)
                        val message: String = fragment.getString(app.resources2.StringResources.login_failed_bruteforce_protected_message)
                        val buttonText: String = fragment.getString(app.resources2.StringResources.close)
                        model = VPLoginErrorDialogModel("BRUTE_FORCE_DIALOG_TAG", title, message, buttonText, null)
                        model.cancellable = false
                    }
                    else -> {
                        val genericError: VPAuthenticationError = AuthenticationErrorMapper.createGenericError(fragment.requireActivity())
                        val title: String? = genericError.title
                        val message: String? = genericError.message
                        val buttonText: String = fragment.getString(app.resources2.StringResources.close)
                        model = VPLoginErrorDialogModel(null, title, message, buttonText, null)
                        model.cancellable = true
                    }
                }
                fragment.callback.showLoginError(model)
            }
            else -> {
                // with makes the scope the receiver, because placeRelative can only be called
                // inside a PlacementScope.
                with(value as androidx.compose.ui.layout.Placeable.PlacementScope) {
                    (target as androidx.compose.ui.layout.Placeable).placeRelative(0, 0)
                }
            }
        }
    }

}
