/*
 * Reacts to the carousel's current item changing by crossfading a full-width background image and
 * marking the new thumb as in focus. Two stacked ImageViews take turns: the visible one fades out
 * while the other loads the new image and fades in, then receives a click listener for the holder.
 * Tablets use the item's landscape image when it has one. Otherwise the hero34 image is used, and
 * without that the backgrounds stay as they are. KidsFeatureBoxScrollListener resets the thumb to
 * its unfocused drawable when a scroll starts, and this listener sets it back once the item
 * settles.
 */
package app.carousel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.blocks.FeatureBoxAdapter
import app.image.ImageLayout
import app.image.ImageLoader
import app.resources.DrawableIds
import app.schedule.SectionFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView
import logintv.isTablet

class KidsFeatureBoxPageChangeListener(@JvmField val previousBackgroundView: ImageView, @JvmField val nextBackgroundView: ImageView, @JvmField val featureBoxClickHandler: SectionFragment) : DiscreteScrollView.OnItemChangedListener<FeatureBoxAdapter.FeatureBoxHolder> {

    override fun onCurrentItemChanged(holder: FeatureBoxAdapter.FeatureBoxHolder?, adapterPosition: Int) {
        // A null holder changes nothing, not even the thumb background.
        holder ?: return
        val currentItem = holder.framePage
        currentItem?.let {
            // The tablet check uses previousBackgroundView's context. A tablet item without a
            // landscape image falls through to the hero34 branch below.
            if (previousBackgroundView.context.isTablet() && currentItem.frame.images.hasLandscape()) {
                // The visible view is the one to fade out. Because a crossfade leaves exactly one
                // of the two views visible, successive changes alternate between them. If
                // previousBackgroundView is not visible, it receives the image.
                if (previousBackgroundView.visibility == View.VISIBLE) {
                    currentItem.frame.images.getLandscapeUrl()?.let {
                        crossfadeBackground(nextBackgroundView, previousBackgroundView, it, ImageLayout.LANDSCAPE_FULLWIDTH)
                    }

                    nextBackgroundView.setOnClickListener(CarouselItemClickListener(holder, this))
                } else {
                    currentItem.frame.images.getLandscapeUrl()?.let {
                        crossfadeBackground(previousBackgroundView, nextBackgroundView, it, ImageLayout.LANDSCAPE_FULLWIDTH)
                    }

                    previousBackgroundView.setOnClickListener(CarouselItemClickListener(holder, this))
                }
            } else {
                // If there is neither a landscape nor a hero34 image, the backgrounds are left
                // alone but the thumb is still marked as focused.
                if (currentItem.frame.images.hasHero34()) {
                    if (previousBackgroundView.visibility == View.VISIBLE) {
                        currentItem.frame.images.getHero34Url()?.let {
                            crossfadeBackground(nextBackgroundView, previousBackgroundView, it, ImageLayout.PORTRAIT_FULLWIDTH_TALL)
                        }

                        nextBackgroundView.setOnClickListener(CarouselItemClickListener(holder, this))
                    } else {
                        currentItem.frame.images.getHero34Url()?.let {
                            crossfadeBackground(previousBackgroundView, nextBackgroundView, it, ImageLayout.PORTRAIT_FULLWIDTH_TALL)
                        }

                        previousBackgroundView.setOnClickListener(CarouselItemClickListener(holder, this))
                    }
                }
            }
        }
        // This runs for every non-null holder, whichever branch was taken above.
        holder.thumb.background = ContextCompat.getDrawable(holder.thumb.context, DrawableIds.kids_featurebox_carousel_round_background_in_focus)
    }

    companion object {

        @JvmStatic
        fun crossfadeBackground(fadeIn: ImageView, fadeOut: ImageView, imageUrl: String, layout: ImageLayout) {
            // The image load starts first; the fade itself comes only from the visibility changes
            // made below.
            ImageLoader.instance.loadWithScale(fadeIn, imageUrl, layout)

            val transition = Fade()

            // This must come before the visibility changes so that they are captured and animated;
            // set afterwards, they would switch instantly. It is scoped to the whole root view.
            TransitionManager.beginDelayedTransition(fadeIn.rootView as ViewGroup, transition)

            fadeOut.visibility = View.INVISIBLE
            fadeIn.visibility = View.VISIBLE
        }
    }
}
