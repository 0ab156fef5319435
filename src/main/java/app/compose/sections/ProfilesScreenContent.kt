package app.compose.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.categories.CategoriesFunction0
import app.categories.CategoryClickHandler
import app.categories.SectionClickHandler
import ui.components.DispatchingLambda
import app.onboarding.TitlesOrRewardsHandler
import app.pagecache.SectionManager
import app.session2.SessionState

class ProfilesScreenContent(
    private val navigator: ProfilesViewModel,
    private val fragment: ProfilesFragment,
) {

    @Composable
    operator fun invoke() {
        ProfilesScreen(
            watchedSection = SectionManager.findSectionById("com.bratebex.section.watched"),
            settingsSection = SectionManager.findSectionById("com.bratebex.section.settings"),
            sectionTitle = SessionState.userName,
            onNameChanged = remember(navigator, fragment) { TitlesOrRewardsHandler(1, navigator, fragment) },
            onAddProfile = remember(fragment) { CategoriesFunction0(fragment, 1) },
            onSectionSelected = remember(fragment) { SectionClickHandler(fragment, 1) },
            onEditModeChanged = remember(fragment) { CategoryClickHandler(fragment, 1) },
            onBack = remember(navigator) { DispatchingLambda(navigator, 3) },
            onProfileSelected = remember(fragment) { OnProfileLoaded(fragment) },
            onProfileAction = remember(fragment) { EditProfileAction(fragment) },
            viewModel = navigator,
        )
    }
}
