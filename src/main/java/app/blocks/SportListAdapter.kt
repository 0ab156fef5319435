/*
 * Binds sport products of a list block into rows showing a landscape image, an episode title and a
 * watch progress bar. Products, the inflater and the click callback come from BaseProductAdapter;
 * each row's click goes to a ProductClickListener holding this adapter and the holder.
 */
package app.blocks

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.SportItemBinding
import app.image.ImageLoader
import app.resources.ResourceIds
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.series
import app.schedule.SectionFragment
import app.tvgrid.BaseAuthFragment
import blocks.BaseProductAdapter

class SportListAdapter(context: Context?, listClickCallback: BaseAuthFragment, block: VPListBlock, sectionFragment: SectionFragment?) : BaseProductAdapter<ViewHolder>(context, listClickCallback, block, sectionFragment) {
    override fun getItemViewType(position: Int): Int {
        return ResourceIds.LayoutRes.list_item_sport_list
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sportViewHolder = holder as SportViewHolder
        // Throws NullPointerException if getProduct yields null for this position.
        val vpProduct = getProduct(position)!!
        val context = sportViewHolder.itemView.context
        // The placeholder drawable is resolved from a theme attribute of the row's context, so it
        // follows the current theme.
        val placeholderResourceId = resolvePlaceholderResId(ResourceIds.AttrResources.imagePlaceholder, context)

        ImageLoader.instance.loadUrlWithPlaceholder(
            sportViewHolder.binding.sportListImage,
            vpProduct.imageModel.getLandscapeUrl(), placeholderResourceId
        )
        // Products without series data get an empty title rather than keeping the text from a
        // recycled row.
        val metadata = vpProduct.series?.episodeTitle ?: ""
        sportViewHolder.binding.metadataText.text = metadata
        // A watched percentage of 0 hides the bar; 35 shows it at 35 with "35" as its content
        // description.
        val progress = vpProduct.productUserData.productProgressData.watchedPercentage
        sportViewHolder.binding.progressBar.progress = progress
        sportViewHolder.binding.progressBar.contentDescription = progress.toString()
        sportViewHolder.binding.progressBar.isVisible = progress > 0
        sportViewHolder.itemView.setOnClickListener(
            ProductClickListener(vpProduct, this, sportViewHolder)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return SportViewHolder(SportItemBinding.inflate(inflater, parent, false))
    }

    override fun onBlockReloaded() {

    }


    inner class SportViewHolder(val binding: SportItemBinding) : ViewHolder(binding.root)
}
