package app.databinding2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of fragment_list_selector (ListSelectorFragment): the close button and the item list.
 */
class FragmentListSelectorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val listSelectorClose: View,
    @JvmField val listSelectorList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
