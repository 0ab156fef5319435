/*
 * Shows a product-related error dialog and reports its display to tracking with the product
 * attached. Factory.create writes all inputs into the arguments bundle, and the lazy properties
 * and overrides read them back by the same keys. Each onStart rebuilds the product's creative
 * content and sends one error-displayed event that combines the error fields with a content DTO.
 */
package app.dialog2

import android.text.SpannableString
import android.text.Spanned
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import app.dialog.BaseListenerDialogFragment
import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingErrorDto

@StabilityInferred(parameters = 0)
class ProductErrorDialog : ErrorDialogBase() {

    /**
     * Factory always stores null under positiveButtonText, so this is null for dialogs it builds.
     */
    private val primaryButtonLabel: String? by lazy { arguments?.getString("positiveButtonText") }
    private val secondaryButtonLabel: String? by lazy { arguments?.getString("negativeButtonText") }
    /**
     * A missing message becomes an empty string, which then also serves as the error description
     * and, when there is no title, as the error title.
     */
    private val message: String by lazy { arguments?.getString("message").orEmpty() }

    /**
     * get plus a safe cast yields null both when the key is absent and when it holds a non-Int,
     * such as the null Factory stores for a missing code.
     */
    private val errorCode: Int? by lazy { arguments?.get("errorCode") as? Int }

    override fun getMessage(): Spanned {
        return SpannableString(message)
    }


    override fun getPrimaryButtonText(): String? {
        return primaryButtonLabel
    }

    override fun getSecondaryButtonText(): String? {
        return secondaryButtonLabel
    }

    override fun getTitle(): String? = arguments?.getString("title")

    /**
     * Factory never stores hasCloseIcon, and the close icon is always off for this dialog.
     */
    override fun showCloseIcon(): Boolean = false

    override fun showLinks(): Boolean {
        return arguments?.getBoolean("hasFooter") ?: false
    }

    override fun onStart() {
        super.onStart()
        // do tracking
        val bundle = arguments
        // Without a stored product a default VPProduct is used, so the creative content and
        // content DTO are still built.
        val product: VPProduct = bundle?.getParcelable("product") ?: VPProduct()
        val productCreativeContent =
            productCreativeContent(
                product,
                VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                VPTrackingContentDto.Creative.CreativePresentation.PAGE
            )


        // Runs on every onStart, so each time the fragment becomes visible again the display is
        // reported again; the error id falls back to the HVOD unknown id when errorCode is null.
        TrackingFacade
            .trackErrorDisplayed(
                VPTrackingErrorDto(
                    getTitle() ?: message,
                    listOf(
                        VPTrackingErrorDto.ErrorDisplayType.MODAL.type,
                        VPTrackingErrorDto.ErrorDisplayType.PAGE.type
                    ),
                    errorCode?.toString() ?: VPTrackingErrorDto.ErrorIdType.HVOD_DTG_ERROR_ID_UNKNOWN.type,
                    message,
                    listOf(
                        VPTrackingErrorDto.ErrorServiceType.HVOD_BLOCK.type
                    )
                ),
                TrackingMapper.buildContentDtoOrDefault(product, productCreativeContent)
            )
    }

    object Factory {
        fun create(
            title: String?,
            message: String?,
            restartButtonTitle: String?,
            errorCode: Int?,
            product: VPProduct?,
            showFooter: Boolean = false,
        ): ProductErrorDialog {
            return ProductErrorDialog()
                .apply {
                    // restartButtonTitle goes under negativeButtonText, so the restart label
                    // appears as the secondary button while getPrimaryButtonText returns null.
                    arguments =
                        bundleOf(
                            "dialogType" to BaseListenerDialogFragment.DialogKind.UNSPECIFIED.ordinal,
                            "title" to title,
                            "message" to message,
                            "positiveButtonText" to null,
                            "negativeButtonText" to restartButtonTitle,
                            "hasFooter" to showFooter,
                            "errorCode" to errorCode,
                            "product" to product
                        )
                }
        }
    }
}
