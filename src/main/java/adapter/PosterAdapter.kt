/*
 * Lists EpgChannel logos in a RecyclerView through ListAdapter. Each holder is a bare ImageView
 * sized from two dimension resources. Binding sets the channel title as the content description
 * and loads a logo URL built for exactly that pixel size, or clears the view when the channel has
 * no image. ChannelDiff matches items by guid and compares contents with equals, so a submitted
 * list rebinds only channels that changed.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import channels.EpgChannel
import com.bratebex.android.R
import com.bumptech.glide.RequestManager

/**
 * The channel list beside the TV guide: one logo per channel.
 */
class PosterAdapter(private val requestManager: RequestManager) :
    ListAdapter<EpgChannel, PosterAdapter.PosterViewHolder>(ChannelDiff) {

    class PosterViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        val res = parent.resources
        val imageView = ImageView(parent.context).apply {
            // Fixed pixel sizes here are what onBindViewHolder reads back from layoutParams to
            // size the logo request.
            layoutParams = RecyclerView.LayoutParams(
                res.getDimensionPixelSize(R.dimen.tv_channel_poster_width),
                res.getDimensionPixelSize(R.dimen.tv_channel_poster_height),
            )
            // FIT_CENTER scales the logo to fit inside the box while keeping its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return PosterViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val channel = getItem(position)
        val view = holder.imageView
        view.contentDescription = channel.title
        val logo = channel.image
        // Clearing cancels any load and removes an image left from the channel this recycled view
        // showed before.
        if (logo == null) {
            requestManager.clear(view)
        } else {
            // With dimensions of 200 by 100 pixels, the URL requested is getUrl(200, 100).
            requestManager.load(logo.getUrl(view.layoutParams.width, view.layoutParams.height)).into(view)
        }
    }

    private object ChannelDiff : DiffUtil.ItemCallback<EpgChannel>() {
        /**
         * Two items with the same guid count as the same channel, even if other fields differ.
         */
        override fun areItemsTheSame(oldItem: EpgChannel, newItem: EpgChannel) = oldItem.guid == newItem.guid
        override fun areContentsTheSame(oldItem: EpgChannel, newItem: EpgChannel) = oldItem == newItem
    }
}
