/*
 * Drives DiffUtil for lists of products. Items count as the same when their guids match, and their
 * contents count as equal when their watched percentages match. For changed items, a Bundle
 * payload carries the new progress and continue-watching data. A null list behaves as an empty
 * one.
 */
package app.blocks

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.bratebex.android.vc2.model.VPProduct

class ProductDiffCallback : DiffUtil.Callback {

    private val mNewList: List<VPProduct>?
    private val mOldList: List<VPProduct>?

    constructor(mOldList: List<VPProduct>?, mNewList: List<VPProduct>?) : super() {
        this.mNewList = mNewList
        this.mOldList = mOldList
    }

    /**
     * Only the watched percentage is compared, so changes to other fields never trigger a rebind.
     * An out-of-range position yields null, and null equals null.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val product = mOldList?.getOrNull(oldItemPosition)
        val progress: Int? = product?.productUserData?.productProgressData?.watchedPercentage

        val newProduct = mNewList?.getOrNull(newItemPosition)
        val newProgress: Int? = newProduct?.productUserData?.productProgressData?.watchedPercentage

        return progress == newProgress
    }

    /**
     * Two products that both have a null guid are treated as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val product = mOldList?.getOrNull(oldItemPosition)
        val itemId: String? = product?.guid

        val newProduct = mNewList?.getOrNull(newItemPosition)
        val newItemId: String? = newProduct?.guid

        return itemId == newItemId
    }

    /**
     * When the new list is null or the position is out of range, the bundle is returned empty
     * rather than null.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val bundle = Bundle()
        mNewList?.let { newList ->
            val product = newList.getOrNull(newItemPosition)
            if (product != null) {
                // Under the key "update.progress", a product at 40% sends 40, so a holder can
                // update its progress without a full rebind.
                bundle.putInt(
                    "update.progress",
                    product.productUserData.productProgressData.watchedPercentage
                )
                bundle.putParcelable(
                    "continue.watching.label",
                    product.productUserData.productContinueWatchingData
                )
            }
        }
        return bundle
    }

    override fun getNewListSize(): Int {
        // Both sizes fall back to 0 for a null list, which keeps DiffUtil from dereferencing it.
        return mNewList?.size ?: 0
    }

    override fun getOldListSize(): Int {
        return mOldList?.size ?: 0
    }
}
