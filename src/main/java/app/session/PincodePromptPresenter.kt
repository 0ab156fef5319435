/*
 * Drives a pincode view and reports its errors. showError sets the title and details and sends a
 * modal dialog error event. showActionButton relabels and resets the action button.
 * showPincodePrompt runs showError with the pincode strings, then puts the view into its error
 * state and attaches the callback. While view is null the view calls are skipped, but the tracking
 * event is still sent.
 */
package app.session

import app.pincode.PincodeView
import app.resources2.StringResources
import app.tracking2.ErrorTracker
import com.bratebex.android.vc2.view.VPPincodeLayout
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError
import com.bratebex.tracking.dto.VPTrackingErrorDto

/**
 * Presents the pincode prompt and reports its errors.
 */
class PincodePromptPresenter : BasePresenter() {

    var pincodeCallback: VPPincodeLayout.PincodeCallback? = null
    var view: PincodeView? = null
    var authorizationError: VPAuthorizationResponseError? = null

    fun showError(title: String, details: String) {
        view?.setTitle(title)
        view?.setDetails(details)
        // Sends the authorization error's code as text, for example code 401 gives "401". A null
        // error or code falls back to the unknown-authorization id.
        val errorCode = authorizationError?.code?.toString()
            ?: VPTrackingErrorDto.ErrorIdType.AUTHORIZATION_ERROR_ID_UNKNOWN.type
        val errorTypes = listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type)
        val errorServices = listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type)
        ErrorTracker.sendErrorEvent(title, errorTypes, errorCode, details, errorServices)
    }

    fun showActionButton(title: String) {
        view?.setActionButtonText(title)
        view?.reset()
    }

    fun showPincodePrompt() {
        val title = context.getString(StringResources.pincode_prompt_title)
        val details = context.getString(StringResources.pincode_prompt_details)
        showError(title, details)
        view?.showError()
        // The callback is handed over at this moment, so assign pincodeCallback first; reassigning
        // the field later does not reach the view.
        view?.setPincodeCallback(pincodeCallback)
    }
}
