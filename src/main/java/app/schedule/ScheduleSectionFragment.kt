/*
 * A section fragment whose extra top offset is a full-width image height minus the action bar
 * height. It calls onDataSetChanged after a page arrives, but only while its activity is at least
 * started.
 */
package app.schedule

import android.util.TypedValue
import app.content.FeatureboxPage
import app.image.ImageLayout
import app.image.ImageSizes
import app.resources.LayoutIds
import app.ui2.ActivityUtils
import logintv.isTablet

class ScheduleSectionFragment : HiltBaseFragmentG() {

    override fun getLayoutResId()= LayoutIds.fragment_section_start

    override fun getExtraTopOffset(): Int {
        val context = context ?: return 0

        // offset for the initial image height.
        val imageSizes = ImageSizes(context)
        // Tablets size the offset from a landscape full-width image and phones from a tall
        // portrait one.
        val size = imageSizes.sizeFor(
            if (requireContext().isTablet()) ImageLayout.LANDSCAPE_FULLWIDTH else ImageLayout.PORTRAIT_FULLWIDTH_TALL
        )

        // offset for the action bar.
        val tv = TypedValue()
        // If the theme defines no actionBarSize the whole image height is used; otherwise, for
        // example, a 600 px image with a 56 px bar gives 544.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            size - TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            size
        }
    }
    override fun onGetPageSuccess(featureboxPage: FeatureboxPage?) {
        super.onGetPageSuccess(featureboxPage)
        if (ActivityUtils.isAtLeastStarted(activity)) {
            onDataSetChanged()
        }
    }
}
