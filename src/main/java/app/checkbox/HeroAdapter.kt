/*
 * Turns one HeroBlock into a single RecyclerView item. onCreateViewHolder inflates the hero title
 * layout through DataBindingUtil. onBindViewHolder then sets the title and description text and
 * asks the shared ImageLoader for the hero image.
 */
package app.checkbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.HeroBlockBinding
import app.image.ImageLayout
import app.image.ImageLoader
import app.productpage.BlockTypeMapper
import app.resources.LayoutIds
import com.bratebex.android.vc2.model.block.HeroBlock

/**
 * Shows a hero block as one item: its 16:9 hero image, title and description.
 */
class HeroAdapter(val block: HeroBlock) : RecyclerView.Adapter<HeroAdapter.HeroViewHolder>() {

    override fun getItemCount(): Int = 1

    /**
     * The view type is derived from the block through BlockTypeMapper rather than fixed, and
     * onCreateViewHolder ignores it.
     */
    override fun getItemViewType(position: Int): Int = BlockTypeMapper.blockTypeOrdinal(block)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeroViewHolder {
        val binding: HeroBlockBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), LayoutIds.hero_title_block_item, parent, false
        )
        return HeroViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HeroViewHolder, position: Int) {
        val binding = holder.binding
        binding.heroTitle.text = block.title
        binding.textBlockDesc.text = block.description
        // The image is requested again on every bind, with the LANDSCAPE_FULLWIDTH layout.
        ImageLoader.instance.loadWithScale(binding.heroImage, block.images.getHero169Url(), ImageLayout.LANDSCAPE_FULLWIDTH)
    }

    class HeroViewHolder(val binding: HeroBlockBinding) : RecyclerView.ViewHolder(binding.root)
}
