/*
 * Applies each MyLibraryState to the fragment's views. Loading shows the progress bar. Success
 * hides it, installs a pager adapter and tab mediator, and selects an optional initial tab. Error
 * hides it and may mark the activity's load state as failed.
 */
package app.mylibrary

import android.view.View

import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.flow.FlowCollector

import com.bratebex.android.vc2.activity.VPStartActivity

import app.util2.LoadState
import app.ui2.ActivityUtils

/**
 * State collector for [MyLibraryContainerViewModel]
 *
 * @param fragment The fragment that collects the state of [MyLibraryContainerViewModel]
 */
class MyLibraryStateCollector(
    private val fragment: MyLibraryContainerFragment
) : FlowCollector<MyLibraryState> {
    override suspend fun emit(value: MyLibraryState) {
        when (value) {
            is MyLibraryState.Success -> {
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.viewPager.adapter = MyLibraryPagerAdapter(fragment, value.page)
                // attach() needs the adapter set on the line above, because TabLayoutMediator
                // throws IllegalStateException when the ViewPager2 has none.
                TabLayoutMediator(
                    fragment.binding.tabLayout,
                    fragment.binding.viewPager,
                    TabTitleConfigurator(tabs = value)
                ).attach()

                // If no tab type matches, the index is -1, which ViewPager2 clamps to the first
                // tab.
                fragment.arguments?.getString("initial_tab")?.let { initialTab ->
                    val index = value.tabs.indexOfFirst { it.type == initialTab }
                    fragment.binding.viewPager.setCurrentItem(index, false)
                }
            }

            MyLibraryState.Error -> {
                fragment.binding.progressBar.visibility = View.GONE
                // Failure is reported only when the activity is at least started, the fragment is
                // added and the host is a VPStartActivity.
                if (ActivityUtils.isAtLeastStarted(fragment.activity) &&
                    fragment.isAdded
                ) {
                    (fragment.activity as? VPStartActivity)?.setLoadState(
                        LoadState.FAILED
                    )
                }
            }

            MyLibraryState.Loading -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
            }
        }
    }
}
