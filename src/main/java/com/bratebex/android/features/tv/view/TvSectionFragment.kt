/*
 * Hosts an EpgGridFragment for a section in its tv_grid container and acts as a ScreenProvider by
 * handing screen() to a ScreenDelegate whose host is this fragment. The grid gets a
 * SectionItemClickListener when attached, and the section in the arguments is tracked on each
 * resume.
 */
package com.bratebex.android.features.tv.view

import analytics.trackSection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.leanback.widget.BrowseFrameLayout
import com.bratebex.android.R
import com.bratebex.network.dto.VPSection
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTvSectionBinding
import screen.Screen
import screen.ScreenProvider
import section.ScreenDelegate
import section.SectionItemClickListener

@AndroidEntryPoint
class TvSectionFragment : Hilt_TvSectionFragment<FragmentTvSectionBinding>(), ScreenProvider, BrowseFrameLayout.OnFocusSearchListener {

    private val fragmentRef: ScreenDelegate<TvSectionFragment> = ScreenDelegate()

    /**
     * The host is set at construction, so the delegate has it before screen() can be called.
     */
    init {
        fragmentRef.host = this
    }

    /**
     * Returns the focused view for every direction, so a search through this listener never moves
     * focus elsewhere.
     */
    override fun onFocusSearch(focused: View, direction: Int): View {
        return focused
    }

    override fun screen(): Screen<*> =
        fragmentRef.screen()

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EpgGridFragment) {
            childFragment.selectedListener = SectionItemClickListener()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTvSectionBinding {
        return FragmentTvSectionBinding.inflate(inflater, container, false)
    }

    override fun bindViews(
        binding: FragmentTvSectionBinding,
        savedInstanceState: Bundle?
    ) {
        val fragmentManager = childFragmentManager
        // Adds the grid only once; after recreation the restored grid stays, and a new one gets
        // this fragment's arguments.
        if (fragmentManager.findFragmentById(R.id.tv_grid) == null) {
            fragmentManager.commit {
                replace(R.id.tv_grid, EpgGridFragment::class.java, arguments)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the value under arg.section must be a VPSection or the cast
        // throws.
        arguments?.get("arg.section")?.run { trackSection(this as VPSection) }
    }
}
