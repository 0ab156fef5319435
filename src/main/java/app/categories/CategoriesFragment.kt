/*
 * Hosts the categories page for the section passed in its arguments. Loading starts in onCreate
 * and again after each re-login, and it runs in the view model's scope. The Compose view observes
 * the view model's state and either reports loading or failure status or draws CategoriesContent.
 * A page view is tracked each time the view is created.
 */
package app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewModelScope
import app.content.Page
import app.executor.TrackingFacade
import app.theme.AppTheme
import app.tracking2.TrackingMapper
import app.util2.LoadState
import com.bratebex.networkV2.api.dto.page.base.VPSection
import kotlinx.coroutines.launch

class CategoriesFragment : HiltBaseFragment<Page>() {

    val viewModel: CategoriesViewModel by viewModels()

    internal val section: VPSection? by lazy {
        arguments?.getParcelable<VPSection>("com.vp.section.extra")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reuses the re-login path, so the first load and later reloads follow the same code.
        onReloginSuccess()
    }

    override fun onReloginSuccess() {
        // Without the section argument nothing is loaded.
        section?.let { section ->
            viewModel.viewModelScope.launch {
                viewModel.loadData(section)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        when (val currentState = viewModel.state.collectAsState().value) {
            CategoriesUiState.Loading -> updateStatus(LoadState.LOADING)

            is CategoriesUiState.Error -> updateStatus(LoadState.FAILED)

            is CategoriesUiState.PageLoaded -> AppTheme {
                CategoriesContent(this, currentState)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing section argument means no page view is tracked.
        val section = section ?: return
        val pageDto = TrackingMapper.buildPageDtoFromSection(section)
        TrackingFacade.trackPageView(pageDto, null)
    }
}
