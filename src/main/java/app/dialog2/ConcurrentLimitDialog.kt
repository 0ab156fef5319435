/*
 * Shows an error dialog for a concurrent-stream limit, with title and message chosen by an error
 * code read from the fragment arguments. It adds an OK button and the FAQ footer from the base
 * class. The same title and message are sent to error tracking once, when the dialog is first
 * created.
 */
package app.dialog2

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import app.resources2.StringResources
import app.tracking2.ErrorTracker
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingErrorDto

class ConcurrentLimitDialog : ErrorDialogBase() {

    private val knownContent by lazy { arguments?.getString("knownContent") }
    private val product by lazy { arguments?.getParcelable<VPProduct>("product") }
    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only when there are no
     * arguments at all. Both cases get the general texts.
     */
    private val errorCode by lazy { arguments?.getInt("errorCode") }

    override fun getTitle(): String {
        return if (errorCode == null || errorCode != 10001) {
            getString(StringResources.concurrent_limit_reached_title)
        } else {
            getString(StringResources.concurrent_limit_reached_same_stream_title)
        }
    }

    override fun getMessage(): Spanned {
        // The product title is bolded as HTML and is used only by the texts that go through
        // Html.fromHtml.
        val name = "<B>${product?.title}</B>"
        // Code 10001 gets the same-stream text. Code 10000 with known content gets that content
        // appended after two line breaks. Any other code, or 10000 without known content, gets the
        // plain unknown-content text.
        return if (errorCode == null || errorCode != 10001) {
            if (errorCode != null && errorCode == 10000) {
                if (knownContent != null) {
                    val message = getString(StringResources.concurrent_limit_reached_text_known_content, name)
                    Html.fromHtml(
                        message + "<BR/>".repeat(2) + knownContent,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    val message = getString(StringResources.concurrent_limit_reached_text_unknown_content)
                    SpannableString(message)
                }
            } else {
                val message = getString(StringResources.concurrent_limit_reached_text_unknown_content)
                SpannableString(message)
            }
        } else {
            val message = getString(StringResources.concurrent_limit_reached_same_stream_text, name)
            Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    override fun getPrimaryButtonText(): String? {
        // A null primary text makes the base class leave out the primary button and tint the OK
        // button.
        return null
    }

    override fun getSecondaryButtonText(): String {
        return getString(StringResources.ok_text)
    }

    override fun showLinks(): Boolean {
        return true
    }

    override fun showCloseIcon(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title and message are built again here so the event reports the same text the dialog
        // shows. Tracked only on first creation, not again when the fragment is recreated.
        if (savedInstanceState != null) return
        ErrorTracker.sendErrorEvent(
            getTitle(),
            listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
            errorCode?.toString() ?: VPTrackingErrorDto.ErrorIdType.CONCURRENT_STREAM_ERROR_ID_UNKNOWN.type,
            getMessage().toString(),
            listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type)
        )
    }
}
