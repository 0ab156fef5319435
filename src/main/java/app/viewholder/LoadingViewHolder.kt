package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Footer row of a paged channel list: a progress bar while the next page loads and a retry
 * button when it failed. The two views are looked up in the footer view by id.
 */
class LoadingViewHolder(retryButtonId: Int, view: View, progressBarId: Int) : RecyclerView.ViewHolder(view) {
    val retryButton: View = view.findViewById(retryButtonId)
    val progressBar: View = view.findViewById(progressBarId)
}
