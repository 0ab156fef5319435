/*
 * Shows a bottom sheet of options taken from a view model shared through the parent, and reports
 * the chosen item back through that view model. The layout is hosted in Compose via
 * AndroidViewBinding. Its setup block creates the adapter, wires the close button and starts
 * observing the options. Each list update then goes through ListObserver into the adapter, and
 * selecting an item emits it and dismisses the sheet.
 */
package app.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.onboarding.profile.DialogClickListener
import app.resources.ResourceIds
import app.theme.AppTheme
import app.ui2.ParentFragmentProvider
import app.ui2.ParentViewModelStoreProvider
import app.viewmodel.events.SharedEventsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ListSelectorFragment : BottomSheetDialogFragment(), ListSelectorAdapter.ItemSelectListener
{
    // Called by the adapter when a row is tapped. The item goes to the shared events and the sheet
    // closes.
    override fun onItemSelected(item: SelectableItem) {
        viewModel.events.tryEmit(item)
        dismiss()
    }

    private val viewModel : SharedEventsViewModel by createViewModelLazy(SharedEventsViewModel::class, ParentViewModelStoreProvider(ParentFragmentProvider(this)))
    override fun getTheme(): Int {
        return ResourceIds.StyleRes.CategorySelectBottomSheet
    }

    lateinit var recyclerAdapter: ListSelectorAdapter
    private val observer = ListObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content {
            AppTheme {
                AndroidViewBinding(ListSelectorBindingInflater, modifier = Modifier.wrapContentHeight()) {
                    // The adapter must be assigned before observing starts, because ListObserver
                    // reads recyclerAdapter as soon as a list arrives.
                    recyclerAdapter = ListSelectorAdapter(this@ListSelectorFragment)
                    listSelectorList.layoutManager = LinearLayoutManager(requireContext())
                    listSelectorList.adapter = recyclerAdapter
                    listSelectorClose.setOnClickListener(DialogClickListener(this@ListSelectorFragment, 1))
                    // Observation is tied to the view lifecycle, so updates stop once the sheet's
                    // view is destroyed. When options is null, nothing is observed.
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.options as LiveData<List<ListSelectorItem>>?)?.observe(viewLifecycleOwner, observer)
                }

            }
        }
    }
}
