/*
 * Binds an episode to display fields: after the parent binding it sets the episode title, the 16:9
 * cover-art URL, whether a download link exists and an availability line, and calls notifyChange
 * after each. The static loadEpisodeImage adapter turns the bound URL into a sized portrait
 * request and loads it into an ImageView.
 */
package app.databinding

import android.content.Context
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.episodeTitle
import com.bratebex.android.vc2.model.getVisibleRemainingDuration
import com.bratebex.android.vc2.model.readableLength
import app.image.ImageLayout
import app.image.ImageLoader
import app.image.ImageUrlBuilder
import app.injection.ProductDateFormatter
import app.resources.DrawableIds as DrawableRes
import app.resources2.StringResources

class EpisodeDetailView(context: Context) : PlayableProductModel(context) {
    var imageUrl: String? = null
    var availabilityText: String? = null
    var hasDownload = false

    override fun bindProduct(product: VPProduct) {
        super.bindProduct(product)
        label = product.episodeTitle
        notifyChange(101)
        imageUrl = product.imageModel.getCoverart169Url()
        notifyChange(24)
        hasDownload = product.dtgLink != null
        notifyChange(3)
        ProductDateFormatter.getInstance().getAvailabilityText(product)
            .let { dateText ->

                when {
                    // When the formatter returns the sentinel "more.then.enough", no date is
                    // shown. A watched elapsed value of 60_000 divides to 60 and picks the
                    // remaining duration, while 30_000 gives 30 and picks the full readable
                    // length.
                    dateText == "more.then.enough" -> {
                        availabilityText = if (product.productUserData.productProgressData.watchedElapsed / 1_000 >= 60) {
                            product.getVisibleRemainingDuration(false) { id ->
                                context.getString(id)
                            }
                        } else product.readableLength
                    }
                    else -> {
                        // Any other formatter text is trimmed and appended after the availability
                        // label with one space between them.
                        availabilityText =
                            context.getString(StringResources.product_view_availability) + " " + dateText.trim()
                    }
                }
                notifyChange(81)
            }

    }

    companion object {
        @BindingAdapter("loadEpisodeImage")
        @JvmStatic
        fun loadEpisodeImage(imageView: ImageView, imageUrl: String?) {
            val placeholder = DrawableRes.image_placeholder
            ImageUrlBuilder.buildSizedUrl(
                imageView.context,
                imageUrl,
                ImageLayout.PORTRAIT_FULLWIDTH
            ).run {
                // The !! throws if the loader has no Picasso instance, so ImageLoader must be set
                // up before binding. A placeholder id of -1 loads without a placeholder.
                val picasso = ImageLoader.instance.picasso!!
                if (placeholder != -1) {
                    val request = picasso.load(this)
                    request.placeholder(placeholder)
                    request.into(imageView)
                } else {
                    picasso.load(this).into(imageView)
                }
            }
        }
    }
}
