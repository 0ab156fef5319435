/*
 * Renders the loaded categories page. It marks the fragment's load status as successful and builds
 * view and click handlers around the fragment and its view model. It then passes those handlers,
 * the page model, the profile image and the device form factor to CategoriesScreen, which reports
 * each item the user sees or taps back through the handlers.
 */
package app.categories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.profile5.UserSession
import app.util2.LoadState
import logintv.isTablet
import ui.components.DispatchingLambda

internal class CategoriesContent(
    private val fragment: CategoriesFragment,
    private val loadedState: CategoriesUiState.PageLoaded
) {
    /**
     * This runs inside composition, so the status update repeats on every recomposition, while
     * remember keeps each handler object until its key changes.
     */
    @Composable
    operator fun invoke() {
        fragment.updateStatus(LoadState.SUCCESSFUL)

        val viewModel = fragment.viewModel
        val onSectionViewed = remember(viewModel) { SectionViewedRecorder(viewModel) }
        val onGenreViewed = remember(viewModel) { GenreViewedRecorder(viewModel) }

        val sectionsUiModel = loadedState.categoriesUiModel
        // This is null when there is no session or no profile.
        val profilePicture = UserSession.instance?.profile?.avatarUrl

        val onPageClicked = remember(fragment) { CategoryClickHandler(0, fragment) }
        val onSectionClicked = remember(fragment) { SectionClickHandler(0, fragment) }
        val onSettingsClicked = remember(fragment) {
            DispatchingLambda(fragment, 1)
        }

        CategoriesScreen(
            onGenreViewed = { onGenreViewed(it.title) },
            onSectionViewed = { onSectionViewed(it.title) },
            categoriesUiState = sectionsUiModel,
            onSectionClicked = { onSectionClicked.invoke(it.sectionId) },
            onGenreClicked = { onPageClicked.invoke(it.genreUrl) },
            onProfileClicked = { onSettingsClicked() },
            isTablet = fragment.requireContext().isTablet(),
            profileImageUrl = profilePicture
        )
    }
}
