package app.mylibrary

import app.content.Page
import app.tvgrid.NavigationFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Base of the my-library screens. The section a screen shows arrives under [ARG_SECTION], the key
 * SectionFactory stores it under. A successful relogin loads the section again.
 */
abstract class BaseFragment<T : Page> : NavigationFragment<T>() {

    /** Loads the page of the screen's section; screens that load nothing keep this as it is. */
    open fun loadSection() {}

    /** Called once the screen's view is set up. */
    open fun onReady() {}

    override fun onReloginSuccess() = loadSection()

    /** The screens' view models (my library, my list, profiles) come from the activity's Hilt factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onViewStateRestored(savedInstanceState: android.os.Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        onReady()
    }

    companion object {
        const val ARG_SECTION = "com.vp.section.extra"
    }
}
