/*
 * Binds one product into a promo card whose concrete views, sizes and image key come from
 * subclasses. bindProduct fills product info through bindProductInfo, attaches play and watchlist
 * listeners and loads the poster. It then picks one of three button layouts: the buy/rent area
 * hidden for a children promo with upcoming info, a single watch or trailer button, or buy and
 * rent buttons priced from availability. Layout density, bindPromoState and the upcoming label
 * follow in that order.
 */
package app.blocks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ImdbRatingBinding
import app.databinding2.ProductButtonsBinding
import app.databinding2.UpcomingEventBinding
import app.image.ImageLayout
import app.image.ImageLoader
import app.injection.isUpcomingOnly
import app.resources2.StringResources
import app.resources3.ColorIds
import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.hasUpcomingInfo
import com.bratebex.android.vc2.model.isTypeSeriesOrEpisode
import logintv.isTablet
import product.ui.ProductPageListener

@StabilityInferred(parameters = 0)
abstract class BaseProductViewHolder(
    val rootView: View,
    val listClickCallback: ProductPageListener
) : RecyclerView.ViewHolder(rootView) {

    fun bindProduct(item: VPProduct, block: VPListBlock) = with(promoBinding) {
        // Reading the lazy defaults here, before any branch changes the button text or tint, makes
        // the first bind capture the layout's own values; later binds of a recycled holder restore
        // from them.
        val watchLabel = defaultWatchText
        val buyTint = defaultBuyTint
        bindProductInfo(item)
        watchButton?.setOnClickListener(ProductPlayClickListener(watchButton, item, block, this@BaseProductViewHolder))
        rentButton?.setOnClickListener(ProductPlayClickListener(rentButton, item, block, this@BaseProductViewHolder))
        buyButton?.setOnClickListener(ProductPlayClickListener(buyButton, item, block, this@BaseProductViewHolder))
        promoMyList.setOnClickListener(ProductWatchlistClickListener(promoMyList, item, block, this@BaseProductViewHolder))

        ImageLoader.instance.loadWithScale(
            posterView,
            getProductKey(item),
            playbackState
        )

        // Secondary and info icons show only for products that are neither series nor episodes and
        // to which the user has access.
        if (!item.isTypeSeriesOrEpisode && item.productUserData.hasAccess()) {
            secondaryIcon?.setVisible()
            infoIcon?.setVisible()
        } else {
            secondaryIcon?.setGone()
            infoIcon?.setGone()
        }

        // Both the exact style string and upcoming info are needed; a children promo block without
        // upcoming info falls through to the normal button logic.
        val isChildrenPromoBlock = block.style.equals("children-single-product-promo") && item.hasUpcomingInfo

        if (isChildrenPromoBlock) {
            promoBuyRentLayout.setGone()
        } else if (VPProductUtils.shouldShowWatchButton(item)) {
            buyButton.setGone()
            rentButton.setGone()
            watchButton.setVisible()

            val hasUpcomingOnly = isUpcomingOnly(item)

            // An upcoming-only product offers its trailer only when it has a trailer stream link;
            // without one the watch button is hidden.
            if (hasUpcomingOnly) {
                val trailerLink = item.trailerStreamLink
                trailerLink?.let {
                    watchButton.text = rootView.context.getString(StringResources.watch_trailer)
                } ?: watchButton.setGone()
            } else {
                watchButton.text = watchLabel
            }
        } else {
            watchButton.setGone()
            buyButton.setGone()
            rentButton.setGone()
            // est drives the buy button and tvod the rent button, each labelled with its price;
            // with neither, no purchase button stays visible.
            item.mSystem.availability?.est?.let {
                buyButton.setVisible()
                buyButton.text = rootView.context.getString(
                    StringResources.tvod_buy_title_with_price,
                    VPProductUtils.getPrice(it.planInfo)
                )
            }
            item.mSystem.availability?.tvod?.let {
                rentButton.setVisible()
                rentButton.text = rootView.context.getString(
                    StringResources.tvod_rental_title_with_price,
                    VPProductUtils.getPrice(it.planInfo)
                )
            }
            // set buy button
            if (rentButton.isVisible && buyButton.isVisible) {
                // With both buttons shown, info and my-list are hidden and buy is tinted dark
                // grey; otherwise they return and buy gets back the tint captured at first bind.
                promoInfo.setGone()
                promoMyList.setGone()
                buyButton.backgroundTintList = ContextCompat.getColorStateList(
                    itemView.context,
                    ColorIds.bratebex_dark_grey
                )
            } else {
                promoInfo.setVisible()
                promoMyList.setVisible()
                buyButton.backgroundTintList = buyTint
            }
        }

        // Compact blocks hide the rating list and, on phones only, the upcoming info and secondary
        // text; other blocks get paddingValue above and below the container.
        if (block.isCompactBlock()) {
            val isTablet = rootView.context.isTablet()
            if (!isTablet) {
                upcomingInfoView.setGone()
                secondaryText.setGone()
            }
            listBinding.root.visibility = View.GONE
        } else {
            container.setPadding(0, paddingValue, 0, paddingValue)
        }

        // Runs after the shared visibility setup, so whatever the subclass sets on these views
        // overrides it.
        bindPromoState()

        // Hidden outside children promo blocks, then forced visible for upcoming-only items, so
        // such an item shows the label in any block style.
        if ("children-single-product-promo" != block.style) {
            upcomingBinding.upcomingTextView.setGone()
        }

        if (isUpcomingOnly(item)) {
            upcomingBinding.upcomingTextView.setVisible()
        }
    }

    /**
     * Lazy, so it is read in bindProduct instead of during construction, before the subclass has
     * initialised promoBinding.
     */
    private val defaultWatchText by lazy { promoBinding.watchButton.text }

    private val defaultBuyTint by lazy { promoBinding.buyButton.backgroundTintList }

    abstract val playbackState: ImageLayout

    abstract val secondaryText: TextView

    abstract val upcomingInfoView: TextView

    abstract val secondaryIcon: ImageView

    abstract val infoIcon: ImageView

    abstract val container: ConstraintLayout

    abstract val paddingValue: Int

    abstract val listBinding: ImdbRatingBinding

    abstract val clickCallback: ProductPageListener

    abstract val posterView: ImageView

    abstract val promoBinding: ProductButtonsBinding

    abstract fun bindProductInfo(item: VPProduct)

    abstract fun bindPromoState()

    abstract fun getProductKey(item: VPProduct): String

    abstract val upcomingBinding: UpcomingEventBinding

    abstract fun VPListBlock.isCompactBlock(): Boolean
}
