package app.categories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.notification2.UserNotificationStore
import app.profile5.UserSession
import app.util2.LoadState
import ui.components.DispatchingLambda

class CategoriesContent(
    private val fragment: CategoriesFragment,
    private val loadedState: CategoriesUiState.PageLoaded
) {
    @Composable
    operator fun invoke() {
        // Runs on every recomposition, so the fragment reports SUCCESSFUL whenever loaded content
        // is drawn.
        fragment.updateStatus(LoadState.SUCCESSFUL)

        val viewModel = fragment.viewModel
        // Remembered per view model, so CategoriesScreen receives the same callback instances
        // across recompositions.
        val onSectionViewed = remember(viewModel) { viewModel::onSectionViewed }
        val onGenreViewed = remember(viewModel) { viewModel::onGenreViewed }

        val sectionsUiModel = loadedState.categoriesUiModel
        // Null when there is no session or profile; the screen then gets a null icon URL.
        val profilePicture = UserSession.getInstance()?.profile?.avatarUrl
        val hasUnseenNotifications =
            UserNotificationStore.getInstance().getUnviewedActionableNotifications()
                .isNotEmpty()

        val onPageClicked = remember(fragment) { CategoryClickHandler(fragment) }
        val onSectionClicked = remember(fragment) { SectionClickHandler(fragment) }
        val onSettingsClicked = remember(fragment) {
            DispatchingLambda(fragment, 1)
        }

        CategoriesScreen(
            onGenreViewed = onGenreViewed,
            onSectionViewed = onSectionViewed,
            sectionsUiModel = sectionsUiModel,
            onCategoryClicked = onPageClicked,
            onSectionClicked = onSectionClicked,
            onSettingsClicked = onSettingsClicked,
            hasActionableNotification = hasUnseenNotifications,
            profileIconUrl = profilePicture
        )
    }
}
