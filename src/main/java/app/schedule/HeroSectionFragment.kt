/*
 * Shows a section page under a full-width hero image. The toolbar title comes from the active
 * section or a promotional block, and the background comes from the page's first HeroBlock. The
 * list starts lower by the banner height less the action bar height. populatePage lets the base
 * class fill the page before it picks the image, while onContentReady and applyRecyclerConstraints
 * only adjust the toolbar.
 */
package app.schedule

import android.content.Context
import android.util.TypedValue
import android.view.View
import app.content.FeatureboxPage
import app.image.ImageLayout
import app.image.ImageLoader
import app.image.ImageSizes
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.resources.LayoutIds
import com.bratebex.android.vc2.model.block.HeroBlock
import logintv.isTablet

class HeroSectionFragment : SectionFragment() {

    // ── Title ─────────────────────────────────────────────────────────────

    override fun onContentReady() {
        when {
            toolbarTitle != null -> {
                // The title falls back in order: the active section's title, then the title of the
                // first block styled "promotional-list", then an empty string, so the toolbar text
                // is always overwritten.
                val title = (loadedPage?.activeSection?.title ?: loadedPage?.blocks
                    ?.firstOrNull { it.style == "promotional-list" }?.title) ?: ""
                toolbarTitle!!.text = title
            }
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected members are set before the base
        // class's attach code runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    // The section's view models (the player session's among them) come from the Hilt view-model
    // map of the host activity, as in the Hilt section fragments.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    // ── Content ───────────────────────────────────────────────────────────

    override fun populatePage(page: FeatureboxPage) {
        super.populatePage(page)

        // Only the first HeroBlock counts; a page without one leaves heroBlock null, which ends in
        // the hidden background below.
        val heroBlock = page.blocks.firstOrNull { it is HeroBlock } as? HeroBlock

        if (backgroundImage != null) {
            val tablet = requireContext().isTablet()

            // Tablets take the Hero169 image and phones the Hero34 one; either may be null.
            val backgroundUrl: String? = if (tablet) {
                heroBlock?.images?.getHero169Url()
            } else {
                heroBlock?.images?.getHero34Url()
            }

            if (backgroundUrl != null) {
                ImageLoader.instance.loadUrlWithPlaceholder(backgroundImage!!, backgroundUrl, -1)
            } else {
                // Without a URL the image view is removed from the layout rather than left empty.
                backgroundImage?.visibility = View.GONE
            }
        }
    }

    // ── Layout ────────────────────────────────────────────────────────────

    override fun applyRecyclerConstraints() {
        // Before the content is loaded, the toolbar keeps its background and elevation.
        if (isContentLoaded()) {
            toolbar?.setBackgroundResource(android.R.color.transparent)
            hideElevation()
        }
    }

    // ── Dimensions ────────────────────────────────────────────────────────

    override fun getExtraTopOffset(): Int {
        val tablet = requireContext().isTablet()
        val context = getContext() ?: return 0

        val heroBannerHeight = ImageSizes(context).sizeFor(
            if (tablet) ImageLayout.LANDSCAPE_FULLWIDTH
            else ImageLayout.PORTRAIT_FULLWIDTH_TALL
        )

        val tv = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // The offset is the banner height minus the action bar height. A 600 px banner and a
            // 56 dp bar at density 3 (168 px) give 432. If the attribute can't be resolved, the
            // full banner height is used.
            heroBannerHeight - TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            heroBannerHeight
        }
    }

    // ── Layout resource ───────────────────────────────────────────────────

    override fun getLayoutResId(): Int = LayoutIds.fragment_section_collection
}
