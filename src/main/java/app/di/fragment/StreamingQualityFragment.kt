/*
 * Shows a bitrate quality screen for streaming or downloads, with Compose content under a toolbar.
 * onCreateView inflates the toolbar binding and feeds the view model's state to
 * StreamingQualitySurface. onResume then titles the toolbar according to the argument type.
 * onResume relies on onCreateView having already set binding.
 */
package app.di.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.databinding2.ComposeToolbarBinding
import app.resources2.StringResources
import app.theme.AppTheme as BratebexTheme
import app.ui2.HomeButtonType
import app.ui2.ToolbarUtils

class StreamingQualityFragment : BaseHiltFragment() {

    private lateinit var binding: ComposeToolbarBinding
    /**
     * Resolved once, on first use in onResume, through StreamingQualityTypeProvider.
     */
    private val typeLazy: Lazy<ArgType> = lazy(StreamingQualityTypeProvider(this))
    val viewModelLazy: Lazy<StreamingQualityViewModel> = viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComposeToolbarBinding.inflate(inflater, container)

        binding.composeView.apply {
            // Disposes the composition when the view's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Recomposes the surface each time the view model's state flow emits a new value.
                val state = viewModelLazy.value.state.collectAsState()
                BratebexTheme {
                    StreamingQualitySurface(
                        fragment = this@StreamingQualityFragment,
                        state = state,
                    )
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val toolbar = binding.toolbar
        val title = when (typeLazy.value) {
            ArgType.STREAMING -> StringResources.bitrate_switch_title
            ArgType.DOWNLOAD  -> StringResources.dtg_select_bitrate_title
        }
        ToolbarUtils.setupToolbar(
            fragment = this,
            toolbar = toolbar,
            title = getString(title),
            homeButtonType = HomeButtonType.HIDDEN,
        )
    }

}
