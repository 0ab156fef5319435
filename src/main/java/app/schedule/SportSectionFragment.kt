/*
 * Shows the sport section. Pages with data get their blocks set up and then a successful load
 * state, while pages without data get only an empty-response state. Playing a product fetches
 * stream data from a SportViewModel and hands each result to PlaybackStreamCallback.
 */
package app.schedule

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.blocks.PromoStreamBinder
import app.content.FeatureboxPage
import app.resources.LayoutIds
import app.sport.SportViewModel
import app.util2.LoadState
import com.bratebex.android.vc2.model.VPProduct

class SportSectionFragment : HiltBaseFragmentF() {

    // ── State ─────────────────────────────────────────────────────────────

    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Scoped to this fragment, with its factory coming from viewModelFactory.
     */
    private val viewModel: SportViewModel by viewModels(factoryProducer = { viewModelFactory!! })

    // ── Play ──────────────────────────────────────────────────────────────

    override fun onProductPlay(product: VPProduct, binder: PromoStreamBinder) {
        // The stream data is observed with the view lifecycle owner, so results stop arriving once
        // the view is destroyed.
        viewModel.fetchStreamData(product).observe(
            viewLifecycleOwner,
            PlaybackStreamCallback(product, binder)::invoke
        )
    }

    // ── Section loading ───────────────────────────────────────────────────

    override fun populatePage(page: FeatureboxPage) {
        if (!page.hasData()) {
            setLoadState(LoadState.EMPTY_RESPONSE)
            return
        }
        setupBlocks(page)
        setLoadState(LoadState.SUCCESSFUL)
    }

    // ── Layout resource ───────────────────────────────────────────────────

    override fun getLayoutResId(): Int = LayoutIds.fragment_section_sport
}
