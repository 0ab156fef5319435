package app.genre

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.bratebex.android.chromecast.VPChromecastManager
import logintv.isTablet
import app.util2.LoadState as UtilLoadState

@Composable
fun GenreContent(
    fragment: SingleGenreFragment,
) {
    // Each emission recomposes, and each branch pushes the matching load status to the fragment.
    val uiState by fragment.viewModel.stateFlow.collectAsState()

    when (val state = uiState) {
        is GenreUiState.Loading -> {
            // updateStatus runs during composition, so it repeats on every recomposition of this
            // branch.
            fragment.updateStatus(UtilLoadState.LOADING)
        }

        is GenreUiState.Error -> {
            fragment.updateStatus(UtilLoadState.FAILED)
        }

        is GenreUiState.PageLoaded -> {
            fragment.updateStatus(UtilLoadState.SUCCESSFUL)
            val isTablet = LocalContext.current.isTablet()
            // Remembered per fragment, so GenreScreen keeps the same handler across
            // recompositions.
            val onAction = remember(fragment) { GenreActionHandler(fragment) }
            val checkPlayServicesResult =
                VPChromecastManager.instance.checkPlayServices()

            GenreScreen(
                uiModel = state.singleGenrePageUiModel,
                isTablet = isTablet,
                onAction = onAction,
                checkPlayServices = checkPlayServicesResult
            )
        }
    }
}
