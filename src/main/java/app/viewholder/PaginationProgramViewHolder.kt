package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Footer cell of a paged program list: a progress view while the next page loads and a retry
 * view when it failed. The two views are looked up in the footer view by id.
 */
class PaginationProgramViewHolder(retryViewId: Int, view: View, progressViewId: Int) : RecyclerView.ViewHolder(view) {
    val retryView: View = view.findViewById(retryViewId)
    val progressView: View = view.findViewById(progressViewId)
}
