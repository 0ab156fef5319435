/*
 * Bundles the paged list with its loading, pagination and retry LiveData for one listing. Equality
 * compares all four LiveData references, and the hash combines all four.
 */
package app.tvguide

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

class TvListing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val loadingState: LiveData<LoadingState>,
    val paginationState: LiveData<LoadingState>,
    val retryRunnable: LiveData<Runnable>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvListing<*>) return false

        // The is-check above already guarantees a non-null TvListing, so this cast and the !!
        // cannot fail.
        val that = other as TvListing<*>?

        if (pagedList != that!!.pagedList) return false
        if (loadingState != that.loadingState) return false
        return if (paginationState != that.paginationState) false else retryRunnable == that.retryRunnable

    }

    /**
     * Each step multiplies by 31 and then adds the next field's hash, in constructor order.
     */
    override fun hashCode(): Int {
        var result = pagedList.hashCode()
        result = 31 * result + loadingState.hashCode()
        result = 31 * result + paginationState.hashCode()
        result = 31 * result + retryRunnable.hashCode()
        return result
    }

    override fun toString(): String {
        return "VPTveListing(pagedList=$pagedList, loadingState=$loadingState, paginationState=$paginationState, retryRunnable=$retryRunnable)"
    }


}
