/*
 * Builds the fragment's view binding from its layout and is handed to AndroidViewBinding as the
 * inflate function. Inflation never attaches the view directly. When attachToParent is true, the
 * view is added to parent afterwards, and parent must then not be null.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding2.FragmentListSelectorBinding
import app.resources.ResourceIds

object ListSelectorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentListSelectorBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentListSelectorBinding {
        val view = inflater.inflate(ResourceIds.LayoutRes.fragment_list_selector, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Each required child is looked up by id, and a missing one throws an exception naming
        // that resource.
        return FragmentListSelectorBinding(
            view as ConstraintLayout, 
            listSelectorClose = ViewBindings.findChildViewById(view, ResourceIds.ViewIds.list_selector_close) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ResourceIds.ViewIds.list_selector_close)}"), 
            listSelectorList = ViewBindings.findChildViewById(view, ResourceIds.ViewIds.list_selector_list) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ResourceIds.ViewIds.list_selector_list)}"), 
        )    
    }
}
