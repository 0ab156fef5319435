/*
 * Lists the sections of a section block as tappable titled buttons, one item per section. Every
 * position gets the same view type, taken from the block, and the view holder is built the same
 * way whatever the type. Taps go through SectionClickListener, which gets the adapter and the
 * bound position.
 */
package app.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SectionNavButtonsBinding
import app.productpage.BaseRecyclerAdapter
import app.productpage.BlockTypeMapper
import com.bratebex.android.R
import com.bratebex.android.vc2.model.block.SectionBlock
import com.bratebex.networkV2.api.dto.page.base.VPSection

internal class SectionNavigationAdapter(
    context: Context,
    @JvmField val block: SectionBlock,
    @JvmField val onSectionClick: (VPSection) -> Unit
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    override fun getItemCount(): Int = block.sections.size
    override fun getItemViewType(position: Int): Int = BlockTypeMapper.blockTypeOrdinal(block)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as SectionNavigationViewHolder).binding) {
            sectionNavTitle.text = block.sections[position].title
            // The position is captured at bind time, so the listener is rebuilt on every bind to
            // keep it matched to the section shown.
            root.setOnClickListener(SectionClickListener(this@SectionNavigationAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SectionNavigationViewHolder(SectionNavButtonsBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.section_navigation_item, parent, false)))

    class SectionNavigationViewHolder(val binding : SectionNavButtonsBinding) : RecyclerView.ViewHolder(binding.root)
}
