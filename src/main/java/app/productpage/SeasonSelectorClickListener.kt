/*
 * On click, opens a list selector dialog of the adapter's season blocks, each titled with the
 * localized season label in front. It does nothing when seasonBlocks is null. The options are put
 * into the shared events view model before the dialog is shown.
 */
package app.productpage

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.clicks.ListSelectorFragment
import app.clicks.ListSelectorItem
import app.resources2.StringResources
import app.viewmodel.events.SharedEventsViewModel

class SeasonSelectorClickListener(private val pageAdapter: ProductPageAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val vpSeasonBlocks = pageAdapter.seasonBlocks ?: return
        val fragment = pageAdapter.lifecycleOwner
        val listSelectorFragment: DialogFragment = ListSelectorFragment()
        val eventsViewModel: SharedEventsViewModel = fragment.contentViewModel

        val seasonText = fragment.getString(StringResources.season)

        val list = ArrayList<ListSelectorItem.DataItem>()
        for (vpListItem in vpSeasonBlocks) {
            // Prefix the season title with the localized label unless it already has it
            var title = vpListItem.title
            // The prefixed title is written back to the block, so later clicks see the prefix and
            // do not add it twice; with a label of "Season", "2" becomes "Season 2".
            if (!title.startsWith(seasonText)) {
                title = "$seasonText $title"
                vpListItem.title = title
            }
            list.add(ListSelectorItem.DataItem(vpListItem))
        }
        val liveData: MutableLiveData<List<ListSelectorItem>> = MutableLiveData(list)
        eventsViewModel.options = liveData
        listSelectorFragment.show(fragment.childFragmentManager, "ListSelectorFragment")
    }
}
