/*
 * Fills the views a caller passes with one VPFrame. The title is always set, while the description
 * and the image are set only when their views are given.
 */
package frames

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import binding.FrameBinding
import com.bratebex.network.dto.VPFrame
import com.bumptech.glide.Glide

/** Shows a feature frame's title, description (removed when it has none) and cover art. */
class FrameBinder : FrameBinding {

    override fun bindFrame(frame: VPFrame, titleTv: TextView, descriptionTv: TextView?, imageView: ImageView?) {
        titleTv.text = frame.title
        descriptionTv?.apply {
            text = frame.description
            visibility = if (frame.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (imageView != null) {
            val image = frame.coverArt ?: frame.images.landscapeImage
            // A view that is not yet laid out reports width 0, so the screen width is used
            // instead. The height then follows 16:9, so a width of 1920 gives 1080.
            val width = imageView.width.takeIf { it > 0 } ?: imageView.resources.displayMetrics.widthPixels
            val height = imageView.height.takeIf { it > 0 } ?: width * 9 / 16
            Glide.with(imageView).load(image?.getUrl(width, height)).into(imageView)
        }
    }
}
