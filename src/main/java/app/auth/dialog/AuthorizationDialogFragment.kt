/*
 * Hosts a dialog that shows one authorization error view at a time, picked by error code. The
 * VPAuthorizationDialogData from arguments or saved state carries the latest error, which
 * onCreateView passes to showError. showError either updates the current view in place or builds a
 * matching view, slides it in over the old one and reports the error to ErrorTracker.
 */
package app.auth.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import app.dialog.BaseListenerDialogFragment
import app.logging2.AppLog
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.store.ConsumptionMode
import app.tracking2.ErrorTracker
import com.bratebex.android.vc2.animator.transitions.VPTranslationAnimator
import com.bratebex.android.vc2.dialog.authentication.model.VPAuthorizationDialogData
import com.bratebex.network.features.auth.data.VPAuthorizationErrorData
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.error.VPAuthorizationResponseError
import com.bratebex.tracking.dto.VPTrackingErrorDto

class AuthorizationDialogFragment : BaseListenerDialogFragment() {
    /**
     * Read in onCreate and written in onSaveInstanceState under the "DATA" key; showError keeps
     * its errorResult current.
     */
    private var dialogData: VPAuthorizationDialogData? = null

    /**
     * Built on first access and then shared: every error view gets the same callback, and onResume
     * hands it again to the current view.
     */
    private val authMessageCallbackLazy = lazy(AuthCallbackProvider(this@AuthorizationDialogFragment))

    private var errorView: AuthDialogView? = null
    private var container: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so after recreation the last stored error is restored
        // rather than the initial one.
        val data = savedInstanceState ?: arguments
        dialogData = data?.getParcelable("DATA")
    }

    override fun onStart() {
        super.onStart()
        val width =
            resources.getDimensionPixelOffset(DimenIds.authentication_dialog_width)
        val window = dialog?.window
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        val view = inflater.inflate(LayoutIds.dialog_auth, container, false)
        // Must be set before showError runs below, because each error view is built from the
        // container's context; with no container, the error is logged as unsupported.
        this.container = view.findViewById(ViewIds.dialog_auth_container)

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)

        dialogData?.errorResult?.let { showError(it) }

        return view
    }

    fun showError(errorResult: VPAuthorizationResponseError) {
        // Stored first, so a later save keeps this error even when it is unsupported or handled in
        // place.
        dialogData?.errorResult = errorResult
        val preview = errorView
        // An existing view that accepts this code only updates its content; no new view, animation
        // or tracking event follows.
        if (preview != null && preview.handlesErrorCode(errorResult.code)) {
            errorView?.applyErrorResult(errorResult)
        } else {

            val view = when {
                // Branches are tried in order, so a code listed in several sets goes to the first
                // one. Only an exact true consumption mode swaps the purchase view for
                // ConsumptionModeDialog.
                errorResult.code in PurchaseConfirmView.PURCHASE_ERROR_CODES -> {
                    if (ConsumptionMode.consumptionMode == true) {
                        container?.let { view -> ConsumptionModeDialog(view.context) }
                    } else {
                        container?.let { view ->
                            PurchaseConfirmView(view.context).apply {
                                dialogData?.metaData?.let { setProductMetaData(it) }
                            }
                        }
                    }
                }
                errorResult.code in PincodeView.PINCODE_ERROR_CODES -> {
                    container?.let { view -> PincodeView(view.context) }
                }
                errorResult.code in PaymentMethodErrorView.PAYMENT_METHOD_ERROR_CODES -> {
                    container?.let { view -> PaymentMethodErrorView(view.context) }
                }
                errorResult.code in AuthErrorView.ACCOUNT_ERROR_CODES -> {
                    container?.let { view -> AuthErrorView(view.context) }
                }
                else -> null
            }

            // When no set matches or there is no container, the error is logged and the method
            // returns, leaving the current view on screen.
            if (view == null) {
                val errorCode = errorResult.code
                val message = "UNSUPPORTED: fix this code: $errorCode"
                AppLog.errorTagged("b", message, null)
                AppLog.logThrowable(Exception("unsupported errorcode: " + errorResult.code))
                return
            }
            // The views' setters show the error (title, price, PIN notice); the fields alone don't.
            view.setErrorResult(errorResult)
            view.setAuthMessageCallback(authMessageCallbackLazy.value)

            view.dialog = dialog
            val relLayParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            container?.addView(view, relLayParams)
            // The first view appears in place. Each later view slides in from the right while the
            // old one is reset, slides left and is removed; the new view stays invisible until its
            // animation starts.
            val oldErrorView = errorView
            if (oldErrorView != null) {
                oldErrorView.resetView()
                slideView(oldErrorView, false)
                view.visibility = View.INVISIBLE
                slideView(view, true)
            }
            errorView = view

            try {
                // A null json throws here and, like a parse failure, is only logged, so no
                // tracking event is sent. The first component of the parsed data serves as both
                // message arguments.
                val errorData = VPGsonCreator.fromJson(errorResult.json!!, VPAuthorizationErrorData::class.java)
                val message = errorData.component1()

                // Positive codes become the id, for example 403 gives "403"; zero or negative
                // codes map to the unknown-authorization id.
                val errorId = if (errorResult.code != -1 && errorResult.code > 0)
                    errorResult.code.toString()
                else
                    VPTrackingErrorDto.ErrorIdType.AUTHORIZATION_ERROR_ID_UNKNOWN.type

                val displayType = listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type)
                val serviceType = listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type)

                ErrorTracker.sendErrorEvent(message, displayType, errorId, message, serviceType)
            } catch (e: Exception) {
                AppLog.logThrowable(e)
            }
        }
    }


    fun slideView(view: View, show: Boolean) {
        val containerWidth = container?.width?.toFloat() ?: 0f
        // With a 1080-pixel container, showing moves from 1080 to 0 and hiding moves from 0 to
        // -1080. With no container, both ends are 0.
        val startX = if (show) containerWidth else 0f
        val endX = if (show) 0f else -containerWidth
        val animationListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!show) {
                    container?.removeView(view)
                }
            }
        }
        VPTranslationAnimator(view, 600, animationListener, startX, endX).doAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("DATA", dialogData)
    }

    override fun onResume() {
        super.onResume()
        errorView?.setAuthMessageCallback(authMessageCallbackLazy.value)
    }
}
