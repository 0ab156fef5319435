package com.bratebex.android.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.GridItemSearchBinding
import app.resources.LayoutIds
import app.search.model.BlockSearchModel
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The search result grid: an optional query header row (view type 0) above the product rows
 * (view type 1). Each product row is bound through a BlockSearchModel whose product flow is handed
 * to productFlowListener, which keeps the product's download progress on it current.
 */
class VPSearchAdapter(
    val fragment: SearchFragment,
    val productClickHandler: SearchFragment,
    val productFlowListener: (Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The header row showing the query the results belong to. */
    class VPHeaderProduct {
        var text: String? = null
    }

    class HeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    class ProductViewHolder(val binding: GridItemSearchBinding) : RecyclerView.ViewHolder(binding.root)

    /** Products, with a VPHeaderProduct at the top while a query is shown. */
    val items: MutableList<Any> = mutableListOf()

    var recyclerView: RecyclerView? = null

    var listBlock: VPListBlock? = null

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items.getOrNull(position) is VPHeaderProduct) 0 else 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            HeaderViewHolder(inflater.inflate(LayoutIds.grid_item_search_header, parent, false) as TextView)
        } else {
            ProductViewHolder(DataBindingUtil.inflate(inflater, LayoutIds.grid_item_search, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.textView.text = (items[position] as VPHeaderProduct).text
            is ProductViewHolder -> {
                val productFlow = MutableStateFlow(items[position] as VPProduct)
                holder.binding.setItem(BlockSearchModel().apply {
                    listBlock = this@VPSearchAdapter.listBlock
                    searchHelper = productClickHandler
                    relativeAndProgramSearch = productFlow
                })
                holder.binding.lifecycleOwner = fragment.viewLifecycleOwner
                productFlowListener(productFlow)
            }
        }
    }
}
