/*
 * Supplies the header view for an adapter position, or null when there is none.
 */
package app.decoration

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface HeaderViewProvider {
    fun getHeaderView(recyclerView: RecyclerView, adapterPosition: Int): View?
}
