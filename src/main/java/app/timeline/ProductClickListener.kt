/*
 * Removes the product this listener was built with from the fragment's adapter, posted onto the
 * recycler view's message queue.
 */
package app.timeline

import com.bratebex.android.vc2.model.VPProduct

class ProductClickListener(
    private val fragment: WatchedFragment,
    private val product: VPProduct
) : (VPProduct) -> Unit {
    override fun invoke(p1: VPProduct) {
        fragment.recyclerView.post(
            Runnable {
                fragment.adapter?.let { adapter ->
                    adapter.items.remove(product)
                    adapter.notifyDataSetChanged()
                }
            }
        )
    }
}
