/*
 * Shows download actions for one product in a bottom sheet. onAttach takes the host activity's
 * current fragment as the listener. onCreateDialog inflates a themed layout, binds a live download
 * state for the product, and wires each action button to a click handler that holds this sheet.
 * The handlers shown here read product and downloadListener back from the sheet and then dismiss
 * it. onResume widens the sheet on tablets.
 */
package product.ui

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.CastBaseActivity
import app.download2.DownloadViewModel
import app.databinding2.BottomSheetProductDownloadLayoutBinding
import app.logging2.AppLog
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StyleRes
import app.resources.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bratebex.android.chromecast.view.CastProductProvider
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import logintv.isTablet

@Suppress("KDocMissingDocumentation")
class VPProductDownloadBottomSheet : BottomSheetDialogFragment() {

  /**
   * Resolved on first access instead of at construction, from the value CastProductProvider
   * returns for this fragment.
   */
  val product: VPProduct by lazy { CastProductProvider(this, 1)() as VPProduct }

  /**
   * Set in onAttach; the pause and delete handlers call it before dismissing the sheet.
   */
  lateinit var downloadListener: DownloadBottomSheetListener
  lateinit var downloadLayoutBinding: BottomSheetProductDownloadLayoutBinding
  private val viewModel: DownloadViewModel by activityViewModels()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The listener must be the fragment currently shown by a CastBaseActivity; if that fragment
    // does not implement the interface, the cast error is logged instead of rethrown.
    try {
      downloadListener = (activity as CastBaseActivity?)?.getCurrentFragment() as DownloadBottomSheetListener
    } catch (e: ClassCastException) {
      AppLog.logThrowable(ClassCastException("Fragment that creates it should implement DownloadBottomSheetListener"))
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // A clone of the activity inflater wrapped in the product-page theme styles the sheet's views
    // with that theme rather than the activity's own.
    val contextThemeWrapper = ContextThemeWrapper(activity, StyleRes.Theme_Bratebex_ProductPage)
    val localInflater = activity?.layoutInflater?.cloneInContext(contextThemeWrapper)
    localInflater?.let {
      downloadLayoutBinding = DataBindingUtil.inflate(localInflater, LayoutIds.bottom_sheet_product_download_layout, null, false)
    }

    downloadLayoutBinding.apply {
      // Setting the lifecycle owner lets the binding observe the state flow and update the views
      // as it changes.
      lifecycleOwner = this@VPProductDownloadBottomSheet
      // stateIn with Eagerly starts collecting at once in the fragment's lifecycleScope, so
      // collection ends when the fragment is destroyed; the value is null until the first download
      // update arrives.
      setProductObservable(viewModel.observeDownload(
        this@VPProductDownloadBottomSheet.product.guid,
        this@VPProductDownloadBottomSheet.product.dtgProductId
      ).stateIn(lifecycleScope, SharingStarted.Eagerly, null))
      setProduct(this@VPProductDownloadBottomSheet.product)
    }

    val contentView = downloadLayoutBinding.root

    with(contentView) {
      findViewById<View>(ViewIds.bottom_sheet_product_download_resume).setOnClickListener(FirstDownloadClickListener(this@VPProductDownloadBottomSheet))
      findViewById<View>(ViewIds.bottom_sheet_product_download_renew).setOnClickListener(SecondDownloadClickListener(this@VPProductDownloadBottomSheet))
      findViewById<View>(ViewIds.bottom_sheet_product_download_pause).setOnClickListener(DownloadPauseClickListener(this@VPProductDownloadBottomSheet))
      // Mode 0 selects the delete-and-dismiss action of DownloadButtonClickListener.
      findViewById<View>(ViewIds.bottom_sheet_product_download_delete).setOnClickListener(DownloadButtonClickListener(this@VPProductDownloadBottomSheet, 0))
      findViewById<View>(ViewIds.bottom_sheet_product_download_cancel).setOnClickListener(PopupDismissClickListener(this@VPProductDownloadBottomSheet))
    }

    return BottomSheetDialog(requireContext()).apply { setContentView(contentView) }
  }

  override fun onResume() {
    super.onResume()
    val resources: Resources = requireContext().resources

    // On tablets the window gets a fixed width from resources and full height, and this is applied
    // again on each resume; phones keep the dialog's default layout.
    if (requireContext().isTablet()) {
      dialog?.window?.setLayout(resources.getDimensionPixelSize(DimenIds.bottom_sheet_width), MATCH_PARENT)
    }
  }

  /**
   * Interface for calling the listener
   */
  interface DownloadBottomSheetListener {
    /**
     * Pause product.
     *
     * @param product
     */
    fun onPause2(product: VPProduct)

    /**
     * Resume product.
     *
     * @param product
     */
    fun onResume2(product: VPProduct)

    /**
     * Re-download product.
     *
     * @param product
     */
    fun onRenew(product: VPProduct)

    /**
     * Delete product.
     *
     * @param product
     */
    fun onDelete(product: VPProduct)
  }
}
