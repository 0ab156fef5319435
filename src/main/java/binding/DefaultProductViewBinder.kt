/*
 * Fills the views the caller passes with fields read from a VPProduct's content, user and images;
 * the binder keeps no state, so each call touches only the views it is given. Most text views go
 * through showText, which sets the text and the visibility together. Because of that, rebinding a
 * recycled view to a product without a value hides it instead of leaving the previous product's
 * text on screen.
 */
package binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.R
import com.bratebex.network.dto.VPProduct
import com.bumptech.glide.Glide
import common.ProductFormatter

/**
 * How the TV screens show a product: each text view shows its value, or is removed from the
 * layout (GONE) when the product has none.
 */
class DefaultProductViewBinder : ProductViewBinder {

    override fun bindTitle(product: VPProduct, titleTv: TextView) {
        // A blank series title counts as missing. For example, an episode of series "Wallander"
        // shows "Wallander", while a blank series title falls back to the product's own title.
        titleTv.showText(product.content?.series?.title?.takeUnless { it.isBlank() } ?: product.title)
    }

    /** The editorial text when [expanded], else the short synopsis. */
    override fun bindDescription(product: VPProduct, descriptionTv: TextView, expanded: Boolean) {
        val content = product.content
        // When expanded but the editorial text is missing, this falls back to the synopsis. When
        // collapsed, the editorial text is ignored even if present.
        val text = if (expanded) content?.description?.editorial ?: content?.synopsis else content?.synopsis
        descriptionTv.showText(text)
    }

    /** Shown only for a product the user has started but not finished. */
    override fun bindProgress(product: VPProduct, progressBar: ProgressBar, textProgress: TextView) {
        val progress = product.user?.progress
        // Missing progress counts as 0. For example, elapsedPercent 40 and not watched shows the
        // bar at 40 and the text "40 %", while watched == true hides both at any percent.
        val percent = progress?.elapsedPercent ?: 0
        val started = percent > 0 && progress?.watched != true
        progressBar.visibility = if (started) View.VISIBLE else View.GONE
        // With max set to 100, the percent can be used as the progress value directly; it is set
        // even when the bar is hidden.
        progressBar.max = 100
        progressBar.progress = percent
        textProgress.showText(if (started) "$percent %" else null)
    }

    override fun bindImage(product: VPProduct, imageView: ImageView) {
        val images = product.content?.images
        // The preferred image is the landscape image, then the landscape cover art, then the
        // fallback image.
        val image = images?.landscapeImage ?: images?.landscapeCoverartImage ?: images?.fallbackImage
        // Before layout the view's size is 0, so it is estimated. On a 1920-pixel-wide screen the
        // width is 480 and the height 480 * 9 / 16 = 270.
        val width = imageView.width.takeIf { it > 0 } ?: imageView.resources.displayMetrics.widthPixels / 4
        val height = imageView.height.takeIf { it > 0 } ?: width * 9 / 16
        Glide.with(imageView).load(image?.getUrl(width, height)).into(imageView)
    }

    override fun bindMetadata(
        product: VPProduct,
        timeTv: TextView,
        subtitleTv: TextView,
        imdbTv: TextView,
        hdTv: TextView,
        ageLimitTv: TextView,
        purchased: TextView,
        rented: TextView,
        uhdBadge: TextView,
    ) {
        val content = product.content
        timeTv.showText(content?.duration?.readableDuration)
        // A blank formatted subtitle becomes null, so the view is hidden rather than shown empty.
        subtitleTv.showText(ProductFormatter.formatSubtitle(subtitleTv.context, product).takeUnless { it.isBlank() })
        imdbTv.showText(content?.imdb?.rating?.let { imdbTv.context.getString(R.string.product_imdb_rating, it) })
        val format = content?.format?.title
        // The format title is matched case-insensitively: "HD" shows the HD label, while "UHD" or
        // "4K" shows the UHD badge instead; any other format hides both.
        hdTv.showText(format?.takeIf { it.equals("HD", ignoreCase = true) })
        uhdBadge.showText(format?.takeIf { it.equals("UHD", ignoreCase = true) || it.equals("4K", ignoreCase = true) })
        ageLimitTv.showText(content?.parentalRatingFormatted)
        val user = product.user
        // Rented wins over purchased, so an entitled and rented product shows only the rented
        // label; with no user data, both are hidden.
        purchased.visibility = if (user?.entitled == true && user.rented != true) View.VISIBLE else View.GONE
        rented.visibility = if (user?.rented == true) View.VISIBLE else View.GONE
    }

    override fun bindCommentator(product: VPProduct, commentatorTv: TextView) {
        commentatorTv.showText(product.content?.description?.commentators?.value)
    }

    override fun bindLocation(product: VPProduct, locationTv: TextView) {
        locationTv.showText(product.content?.description?.location?.value)
    }

    /** The badge shows for a series whose next unwatched episode the user has not started. */
    override fun bindNewEpisodeBadge(product: VPProduct, newEpisodeGroup: Group, newEpisodeBadge: TextView) {
        val next = product.user?.continueWatchingSeries?.product
        // A next episode without progress data counts as unstarted.
        val isNew = product.isTypeSeriesOrEpisode && next != null && (next.user?.progress?.elapsedPercent ?: 0) == 0
        newEpisodeGroup.visibility = if (isNew) View.VISIBLE else View.GONE
        if (isNew) {
            // The badge text is set only when the group is shown.
            newEpisodeBadge.text = newEpisodeBadge.context.getString(R.string.product_new_episode)
        }
    }

    /** The episode list shows only for series and episodes. */
    override fun bindRecyclerView(product: VPProduct, recyclerView: RecyclerView) {
        recyclerView.visibility = if (product.isTypeSeriesOrEpisode) View.VISIBLE else View.GONE
    }

    private fun TextView.showText(value: CharSequence?) {
        text = value
        // The text is assigned before the visibility check, so a null value also clears the old
        // text.
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
