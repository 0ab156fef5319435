/*
 * Shows the frame pages of a featurebox block in a RecyclerView and handles taps on them. The
 * abstract base sets the item count to the number of frame pages and gives every position one view
 * type, leaving view creation and binding to subclasses. FeatureBoxAdapter binds each page to a
 * round thumbnail, loaded through ImageLoader into a Picasso target owned by the holder, which
 * shows the image only once a bitmap arrives. The shared click handler opens the frame's first
 * action, as a product or as a page URL, and then sends one of three tracking events.
 */
package app.blocks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.executor.TrackingFacade
import app.productpage.BlockTypeMapper
import app.productpage.BaseRecyclerAdapter
import app.schedule.SectionFragment
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import com.google.gson.Gson
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.android.vc2.model.block.VPFramePage
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import org.json.JSONObject
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.image.ImageLoader
import app.resources.ResourceIds
import app.productpage.FeatureBoxTouchListener
import image.transform.CircleTransformation
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Adapter for VPFeatureboxBlock block.
 */
abstract class FeatureboxAdapter<T : RecyclerView.ViewHolder>(context: Context?, @JvmField val block: VPFeatureboxBlock, @JvmField val navigator: SectionFragment?) :
        BaseRecyclerAdapter<T>(context) {

    /**
     * One item per frame page; an empty framePages list shows nothing.
     */
    final override fun getItemCount(): Int = block.framePages.size

    /**
     * Every position gets the same view type, derived from the block rather than the page, so all
     * items share one holder layout.
     */
    final override fun getItemViewType(position: Int): Int = BlockTypeMapper.blockTypeOrdinal(block)

    object FeatureboxFrameClickHandler {
        @JvmStatic
        fun handleFrameClick(block: VPFeatureboxBlock, pages: VPFramePage,
                             navigator: SectionFragment?, isKids: Boolean, clickTracking: Boolean? = null) {
            val actions = pages.frame.actions
            // Only the first action counts; with no actions click is null and nothing opens, but a
            // tracking event is still sent below, with a null label where the click text is used.
            val click = actions.getOrNull(0)

            // do we have frame with product? Open it separately
            val product = click?.product
            if (product != null) {
                // The action's product is round-tripped through Gson into a JSONObject to build
                // the VPProduct handed to the navigator.
                val result = VPProduct(JSONObject(Gson().toJson(product)), "")
                // Position is 1-based: the third page gets 3, and a page missing from framePages
                // gets 0 because indexOf returns -1.
                result.position = block.framePages.indexOf(pages) + 1
                navigator?.onProductSelected(result, null)

            // if no product only url
            } else if (click != null) {
                // An action with neither a product nor a pageUrl opens nothing.
                click.pageUrl?.let {
                    navigator?.openLinkOrProduct(pages.page, it)
                }
            }

            // Exactly one tracking path runs: kids tracking comes first, then any non-null
            // clickTracking (true and false alike), otherwise the default frame event.
            if (isKids) {
                TrackingEvents.trackKidsFeatureBoxClick(pages.frame, false)

            } else if (clickTracking != null) {
                // Labels the event with the action's text and marks the element as a button.
                val trackUiDto = VPTrackingUiDto(
                    click?.text,
                    VPTrackingUiDto.Location.FEATUREBOX_FRAME,
                    VPTrackingUiDto.Type.BLOCK,
                    VPTrackingUiDto.Action.OPEN,
                    if (VPTrackingUiDto.Action.PLAY == VPTrackingUiDto.Action.OPEN)
                        VPTrackingUiDto.Asset.CONTENT else VPTrackingUiDto.Asset.PRODUCT,
                    VPTrackingUiDto.Interaction.CLICK,
                    VPTrackingUiDto.Element.BUTTON)

                val blockDto = TrackingMapper.buildBlockDtoByType(block, listOf(VPTrackingBlockDto.BlockCreativeType.FEATURE_BOX))
                val contentDto = TrackingMapper.buildContentDtoFromFrame(pages.frame)
                TrackingFacade.trackUiInteractionFrameContent(blockDto, contentDto, trackUiDto)
            } else {
                // The default event takes its label from the FRAME element's own value and reports
                // the featurebox as the element.
                TrackingFacade.trackUiInteractionFrameContent(
                    TrackingMapper.buildBlockDtoByType(block, listOf(VPTrackingBlockDto.BlockCreativeType.FEATURE_BOX)),
                    TrackingMapper.buildContentDtoFromFrame(pages.frame),
                    VPTrackingUiDto(
                        VPTrackingUiDto.Element.FRAME.value,
                        VPTrackingUiDto.Location.FEATUREBOX_FRAME,
                        VPTrackingUiDto.Type.BLOCK,
                        VPTrackingUiDto.Action.OPEN,
                        VPTrackingUiDto.Asset.PRODUCT,
                        VPTrackingUiDto.Interaction.CLICK,
                        VPTrackingUiDto.Element.FEATUREBOX))
            }
        }
    }
}

/**
 * Adapter for displaying the frame pages of a VPFeatureboxBlock.
 */
class FeatureBoxAdapter(
    context: Context?, block: VPFeatureboxBlock, sectionFragment: SectionFragment?
) : FeatureboxAdapter<ViewHolder>(context, block, sectionFragment) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            ResourceIds.LayoutRes.section_block_feature_box_item, parent, false
        )
        return FeatureBoxHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast expects holders made by onCreateViewHolder below; any other ViewHolder throws
        // ClassCastException.
        val holder = holder as FeatureBoxHolder
        // A position outside the block's frame pages throws.
        val framePageArray = block.framePages
        val framePage = framePageArray[position]
        holder.framePage = framePage
        holder.root.contentDescription = "$position"
        // Clears the old bitmap of a recycled holder before the new load; visibility is not reset,
        // so a recycled holder stays visible while it loads.
        holder.thumb.setImageBitmap(null)
        holder.thumb.contentDescription = framePage.frame.title
        // Only the first action is read; a frame with no actions counts as a page URL frame.
        val action = framePage.frame.actions.firstOrNull()
        // The tag records what the first action opens; for example, a frame whose first action has
        // a product gets TAG_PRODUCT.
        holder.thumb.tag = if (action?.product != null) "TAG_PRODUCT" else "TAG_PAGE_URL"
        val resources = holder.thumb.context.resources
        // The round thumb shows the frame's square (1:1) image.
        val imageUrl = framePage.frame.images.getCoverart11Url()
        // Without an image no load starts, so the thumb keeps whatever state it already had.
        if (!imageUrl.isNullOrEmpty()) {
            val transformation = CircleTransformation()
            // The holder's target receives the bitmap; Picasso keeps only weak references to
            // targets, so storing it in the holder keeps it alive until the load ends.
            ImageLoader.instance.loadForTarget(
                holder.thumbTarget, imageUrl,
                -1,
                resources.getDimensionPixelSize(ResourceIds.DimenIds.kids_featurebox_carousel_height),
                transformation
            )
        }
        holder.thumb.outlineProvider = AlphaOutlineProvider()
        // Clips the thumb to the outline from AlphaOutlineProvider.
        holder.thumb.clipToOutline = true
        // A new touch listener is set on every bind, replacing the one for the page this holder
        // showed before.
        holder.root.setOnTouchListener(
            FeatureBoxTouchListener(
                this,
                FramePressListener(holder, this, framePage),
                true
            )
        )
    }

    /**
     * ViewHolder for this adapter.
     */
    class FeatureBoxHolder(view: View) : ViewHolder(view) {
        /**
         * The frame page that this view holder currently represents.
         */
        var framePage: VPFramePage? = null

        /**
         * Image of this feature box item.
         */
        val thumb: ImageView = view.findViewById(ResourceIds.ViewIds.section_block_feature_box_thumb_iv)

        /**
         * The wrapping root of this view.
         */
        val root: View = view.findViewById(ResourceIds.ViewIds.section_block_feature_box_root)

        /**
         * Target for loading image with Picasso.
         */
        val thumbTarget: FeatureBoxTarget

        /**
         * Thumbs start invisible and become visible only in FeatureBoxTarget.onBitmapLoaded, so in
         * a fresh holder a page whose image fails or is missing stays hidden.
         */
        init {
            thumb.visibility = View.INVISIBLE
            thumbTarget = FeatureBoxTarget(thumb)
        }
    }

    /**
     * Target for loading image with Picasso for VPFeatureboxBlock.
     * It's used in FeatureBoxAdapter.
     */
    class FeatureBoxTarget(private val mImage: ImageView) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            mImage.apply {
                setImageBitmap(bitmap)
                visibility = View.VISIBLE
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            // Do nothing
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // Do nothing
        }
    }
}
