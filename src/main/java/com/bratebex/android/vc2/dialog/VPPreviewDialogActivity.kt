package com.bratebex.android.vc2.dialog

import android.view.View
import app.dialog.BasePreviewActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.network.features.inbox.data.CallToActionItem

/**
 * The product preview a long press on a list item opens (BaseAuthFragment.onProductPreview): the
 * product of the "args.product" extra over its background image. Its call to action opens the
 * product page; a tap outside or back closes it with RESULT_OK.
 */
class VPPreviewDialogActivity : BasePreviewActivity() {

    override fun createCallToActionListener(item: CallToActionItem?): View.OnClickListener =
        View.OnClickListener { openProductPage() }

    override fun isPreviewAvailable(): Boolean = true

    companion object {
        /** The previewed product and its list block, set by the opener before the start. */
        @JvmStatic
        var previewProduct: VPProduct? = null

        @JvmStatic
        var previewBlock: VPListBlock? = null
    }
}
