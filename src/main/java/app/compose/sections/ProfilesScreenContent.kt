/*
 * Wires the profiles fragment and view model into ProfilesScreen: the watched and settings
 * sections are looked up by id, and each click callback is a handler bound to the fragment or view
 * model. Every callback is wrapped in remember keyed on what it captures, so the same instance is
 * reused across recompositions until the fragment or view model changes.
 */
package app.compose.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.categories.CategoriesFunction0
import app.categories.CategoryClickHandler
import app.categories.SectionClickHandler
import ui.components.DispatchingLambda
import app.onboarding.TitlesOrRewardsHandler
import app.pagecache.SectionManager

class ProfilesScreenContent(
    private val navigator: ProfilesViewModel,
    private val fragment: ProfilesFragment,
) {

    @Composable
    operator fun invoke() {
        ProfilesScreen(
            playlistSection = SectionManager.sectionById("com.bratebex.section.watched"),
            settingsSection = SectionManager.sectionById("com.bratebex.section.settings"),
            selectedProfileId = navigator.profileName,
            onRewardsClicked = remember(navigator, fragment) { TitlesOrRewardsHandler(1, navigator, fragment) },
            onNotificationsClick = remember(fragment) { { CategoriesFunction0(1, fragment).invoke(); Unit } },
            onSectionClick = remember(fragment) { { section -> SectionClickHandler(1, fragment).invoke(section) } },
            onAddProfileClick = remember(fragment) { { limitReached -> CategoryClickHandler(1, fragment).invoke(limitReached) } },
            onLogoutClick = remember(navigator) { { DispatchingLambda(navigator, 3).invoke(); Unit } },
            onChangeProfileClick = remember(fragment) { OnProfileLoaded(fragment) },
            onEditProfileClick = remember(fragment) { EditProfileAction(fragment) },
            viewModel = navigator,
        )
    }
}
