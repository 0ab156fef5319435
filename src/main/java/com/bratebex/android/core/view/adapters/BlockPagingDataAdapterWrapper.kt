/*
 * Feeds one content block's items into a list differ, either as a fixed list taken from the block
 * itself or as paged items streamed from the repository. The constructor registers the wrapper as
 * a lifecycle observer, so refresh runs on each resume of the owner. Refresh asks
 * BlockReloadTracker whether to reload, based on the style, the items currently held and this
 * wrapper's hash code.
 */
package com.bratebex.android.core.view.adapters

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.leanback.widget.l1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import cg.StarredBlockUpdater
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.EmptyBlockPlaceholderProduct
import com.bratebex.network.dto.block.Block
import com.bratebex.network.repository.ContentRepository
import e1.e0_2
import e1.g0_2
import e1.i2_2
import e1.j1_2
import e1.n1_2
import e1.q0_2
import fd.BlockReloadTracker
import k7.a1_2
import k7.c4_2
import kotlinx.coroutines.flow.map
import sm.i_2
import v0.b_2

class BlockPagingDataAdapterWrapper(
    listUpdateCallback: l1_2,
    val lifecycleOwner: LifecycleOwner,
    val repository: ContentRepository?,
    val block: Block,
    val blockStyle: BlockStyle
) : LifecycleObserver {

    companion object {
        /**
         * Items match only when they are the same reference, while contents are compared with
         * equals.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem === newItem)

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem == newItem)
        }
    }

    val differ: b_2<Any> = b_2(listUpdateCallback, DIFF_CALLBACK)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        if (repository == null) {
            val data = block.data
            // An empty block still yields a one-item list holding a placeholder built for its
            // style, so an empty block list becomes a size-one list.
            val dataList: List<Any> =
                if (data.isEmpty()) listOf(EmptyBlockPlaceholderProduct.createEmptyBlockPlaceholder(blockStyle))
                else data
            val lifecycle: Lifecycle = lifecycleOwner.lifecycle
            // The block's own data is submitted as a single, already complete page
            val notLoadingComplete = e0_2.c_2.c
            val notLoadingIncomplete = e0_2.c_2.b
            val insertEvent = q0_2.b_2.g.c(
                listOf(i2_2(0, dataList)),
                0,
                0,
                e1.o_2(
                    notLoadingComplete,
                    notLoadingIncomplete,
                    notLoadingIncomplete,
                    g0_2(notLoadingComplete, notLoadingIncomplete, notLoadingIncomplete)
                )
            )
            val pagingData = j1_2(i_2(insertEvent), j1_2.c)
            val pageDiffer = differ.w
            val submitDataId = pageDiffer.d.incrementAndGet()
            a1_2.i(c.b_2.e(lifecycle), null, 0, e1.e_2(pageDiffer, submitDataId, pagingData, null), 3, null)
        } else {
            // Only a non-null repository reaches this branch, so the block's own data is not used
            // here.
            c4_2.j(lifecycleOwner).i {
                // A link of the block is put in front of its items
                val pagesFlow = repository.getBlockItemPagesFlow(block, blockStyle).map {
                    // The tableau link wins over the see-all link when both exist, so at most one
                    // link is added per page.
                    when {
                        block.links?.seeTableauLink != null -> {
                            n1_2.A(it, 1, block.links?.seeTableauLink as Any)
                        }

                        block.links?.seeAllLink != null -> {
                            n1_2.A(it, 1, block.links?.seeAllLink as Any)
                        }

                        else -> it
                    }
                }

                h1.i_2.l(pagesFlow) { updatedData ->
                    if (blockStyle == BlockStyle.WATCHING_STARRED) {
                        StarredBlockUpdater.update((lifecycleOwner as Fragment).requireContext(), block)
                    }

                    differ.n(updatedData)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refresh() {
        // The held pages are flattened into one item list for the check.
        val shouldReloadBlock = BlockReloadTracker.shouldReloadBlock(
            blockStyle,
            differ.w.c.a.a.flatMap { it.b },
            hashCode()
        )

        if (shouldReloadBlock) {
            // The safe call does nothing when that reference is null, and the starred update below
            // still runs.
            differ.w.c.b?.b()

            // As in the init block, this needs the owner to be a Fragment.
            if (blockStyle == BlockStyle.WATCHING_STARRED) {
                StarredBlockUpdater.update((lifecycleOwner as Fragment).requireContext(), block)
            }
        }
    }

}
