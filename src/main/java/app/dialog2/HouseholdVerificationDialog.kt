/*
 * Configures a household-verification error dialog built on ErrorDialogBase and records its
 * display for tracking. Factory.create packs the title, message, button texts, flags, error code
 * and optional footer into the arguments bundle. The overrides read these back lazily, some of
 * them through provider objects. Callers may assign state after creation; onStart uses it to
 * choose between a household message tracking event and a generic error event. onDestroyView
 * clears state, so a recreated view reports a generic error unless state is assigned again.
 */
package app.dialog2

import android.text.SpannableString
import android.text.Spanned
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import app.dialog.BaseListenerDialogFragment
import app.purchase.AuthLoaderMessageProvider
import app.purchase.AuthNegativeButtonProvider
import app.purchase.AuthTermsTextProvider
import app.purchase.AuthViewArgProvider
import app.tracking2.ErrorTracker
import app.tracking2.TrackingEvents
import com.bratebex.tracking.dto.VPTrackingErrorDto
import com.bratebex.tracking.dto.VPTrackingMessageDto
import household.ConfirmationState
import household.UserAction

@StabilityInferred(parameters = 0)
class HouseholdVerificationDialog : ErrorDialogBase() {

    /**
     * Each lazy value is computed on first access and then cached, so later changes to arguments
     * are not seen by it.
     */
    private val primaryButtonLabel: String? by lazy(AuthViewArgProvider(this, 2))
    private val secondaryButtonLabel: String by lazy(AuthNegativeButtonProvider(this, 1))
    private val message: String by lazy(AuthLoaderMessageProvider(this, 1))

    /**
     * Set from outside after construction and not stored in the arguments bundle, so a
     * system-recreated fragment starts with null here.
     */
    var state: ConfirmationState? = null

    private val errorCode: Int? by lazy(AuthTermsTextProvider(this, 1))

    override fun getMessage(): Spanned {
        return SpannableString(message)
    }

    /**
     * Factory stores footerText as a SpannableString, which implements Spanned, so the cast
     * succeeds when a footer was given; a missing key or a non-Spanned value yields null, and
     * buildFaqFooter then falls back to the base footer.
     */
    private val footerContent: Spanned? by lazy { arguments?.getCharSequence("dialogFooterContent") as? Spanned }
    override fun buildFaqFooter(): Spanned {
        return footerContent ?: super.buildFaqFooter()
    }

    override fun getPrimaryButtonText(): String? {
        return primaryButtonLabel
    }

    override fun getSecondaryButtonText(): String {
        return secondaryButtonLabel
    }

    override fun getTitle(): String? = arguments?.getString("title")

    /**
     * Bundle.getBoolean already yields false for a missing key; the elvis only covers arguments
     * being null.
     */
    override fun showCloseIcon(): Boolean = arguments?.getBoolean("hasCloseIcon") ?: false

    override fun showLinks(): Boolean {
        return arguments?.getBoolean("hasFooter") ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the state here means the next onStart on a new view takes the error-tracking
        // branch unless a caller assigns state again.
        this.state = null
    }

    override fun onStart() {
        super.onStart()
        // Each matched userAction branch returns from onStart, so the lambda after the elvis runs
        // only when state is null.
        this.state?.let {
            // do tracking
            when (it.state.userAction) {
                UserAction.PLAY -> {
                    // flag picks the event name: true gives the plain on-play name, false the
                    // temporary-code-limit variant; dialogContent is passed through as the message
                    // content.
                    TrackingEvents.trackMessage(
                        "bratebex-household",
                        listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type),
                        if (it.flag) "household-verification-modal-on-play" else "household-verification-modal-on-play-temporary-code-limit",
                        it.state.dialogContent,
                        0
                    )
                    return
                }

                UserAction.START_APP -> {
                    // Mirrors the PLAY branch with the on-boot event names.
                    TrackingEvents.trackMessage(
                        "bratebex-household",
                        listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type),
                        if (it.flag) "household-verification-modal-on-boot" else "household-verification-modal-on-boot-temporary-code-limit",
                        it.state.dialogContent,
                        0
                    )
                    return
                }
            }
        } ?: {
            // With errorCode 42 the error id is "42"; with no code it falls back to the generic
            // unknown-error id type.
            val errorType = errorCode?.toString() ?: VPTrackingErrorDto.ErrorIdType.GENERIC_ERROR_ID_UNKNOWN.type
            // An untitled dialog reports its message as the error title, so the title and
            // description fields then carry the same text.
            val errorTitle = getTitle() ?: message
            ErrorTracker.sendErrorEvent(
                errorTitle,
                listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
                errorType,
                message,
                listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type)
            )
        }()
    }

    object Factory {
        /**
         * Passing values as fragment arguments rather than fields lets them survive fragment
         * recreation, unlike state.
         */
        fun create(
            title: String?,
            message: String?,
            restartButtonTitle: String?,
            cancelButtonTitle: String?,
            dialogKind: BaseListenerDialogFragment.DialogKind? = BaseListenerDialogFragment.DialogKind.UNSPECIFIED,
            showFooter: Boolean = false,
            hasClose: Boolean = false,
            errorCode: Int? = null,
            footerText: SpannableString? = null,
        ): HouseholdVerificationDialog {
            return HouseholdVerificationDialog()
                .apply {
                    // The keys must match those read back by getTitle, showCloseIcon, showLinks
                    // and footerContent; a null dialogKind is stored as the ordinal of
                    // UNSPECIFIED, and errorCode is stored as a nullable Int.
                    arguments =
                        bundleOf(
                            "dialogType" to (dialogKind ?: BaseListenerDialogFragment.DialogKind.UNSPECIFIED).ordinal,
                            "title" to title,
                            "message" to message,
                            "positiveButtonText" to restartButtonTitle,
                            "negativeButtonText" to cancelButtonTitle,
                            "hasFooter" to showFooter,
                            "hasCloseIcon" to hasClose,
                            "errorCode" to errorCode,
                            "dialogFooterContent" to footerText
                        )
                }
        }
    }
}
