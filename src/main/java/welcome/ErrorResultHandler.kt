/*
 * Turns a VPWelcomeError into a non-cancellable login error dialog and hands it to the fragment's
 * callback. An API_ERROR gets a message built from its code. Any other type, including null, gets
 * the generic error. The LINK_LOAD_FAILURE tag lets the fragment's onDialogButtonClicked recognise
 * this dialog, then close the screen or retry the link request.
 */
package welcome

import app.authentication.error.AuthenticationErrorMapper
import app.resources2.StringResources
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel
import com.bratebex.network.features.login.AuthenticationResponseError

class ErrorResultHandler(private val fragment: VPWelcomeFragment) : (VPWelcomeError) -> Unit {
    override fun invoke(error: VPWelcomeError) {
        val model = if (error.type == ErrorType.API_ERROR) {
            AuthenticationErrorMapper.createLoginError(
                fragment.requireActivity(),
                AuthenticationResponseError(error.code!!)
            )
        } else {
            AuthenticationErrorMapper.createGenericError(fragment.requireActivity())
        }
        val close = fragment.getString(StringResources.close)
        val retry = fragment.getString(StringResources.error_dialog_retry)
        val errorModel = VPLoginErrorDialogModel(
            VPWelcomeFragment.LINK_LOAD_FAILURE, model.title,
            model.message, close, retry
        )
        errorModel.cancellable = false
        fragment.callback.showLoginError(errorModel)
    }
}
