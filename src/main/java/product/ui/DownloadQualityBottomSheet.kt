package product.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.os.BundleCompat
import app.base.CastBaseActivity
import app.episodes.block.BitrateAdapter
import app.logging2.AppLog
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import com.bratebex.android.vc2.model.VPProduct
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the user pick the download quality of the product in "arg_product" (row 0 high, row 1
 * standard) before the download is requested from the listener.
 */
class DownloadQualityBottomSheet : BottomSheetDialogFragment() {

  /** The picked row; see [ProfileSaveClickListener] for the bitrate each row stores. */
  @JvmField
  var bitrate = 0

  lateinit var downloadQualityListener: DownloadQualityBottomSheetListener

  val product: Lazy<VPProduct> = lazy {
    BundleCompat.getParcelable(requireArguments(), "arg_product", VPProduct::class.java)!!
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Like the download sheet, the listener is the activity's current fragment.
    try {
      downloadQualityListener = (activity as CastBaseActivity?)?.getCurrentFragment() as DownloadQualityBottomSheetListener
    } catch (e: ClassCastException) {
      AppLog.logThrowable(ClassCastException("Fragment that creates it should implement DownloadQualityBottomSheetListener"))
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(LayoutIds.bottom_sheet_product_download_quality_layout, container, false)
    val adapter = BitrateAdapter()
    adapter.items = listOf(getString(StringResources.bitrate_quality_high), getString(StringResources.bitrate_quality_standard))
    adapter.selectedPosition = bitrate
    val list = view.findViewById<ListView>(ViewIds.download_bitrate_selection_list)
    list.adapter = adapter
    list.onItemClickListener = ItemSelectionListener(adapter, this)
    view.findViewById<View>(ViewIds.bottom_sheet_product_download_quality_proceed).setOnClickListener(ProfileSaveClickListener(this, 0))
    view.findViewById<View>(ViewIds.bottom_sheet_product_download_quality_cancel).setOnClickListener(ProfileDeleteClickListener(this, 0))
    return view
  }

  interface DownloadQualityBottomSheetListener {
    fun onDownloadRequested(product: VPProduct)
  }
}
