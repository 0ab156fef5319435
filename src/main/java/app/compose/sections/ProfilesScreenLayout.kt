/*
 * Adapts the profile screen's inputs to ProfilesContent inside a padded content slot: it applies
 * the given padding, reads the current profile list and list data from state, and wraps two
 * callbacks in small adapters, passing the other parameters through unchanged.
 */
package app.compose.sections

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.profiles.VPUserProfileListData
import java.util.ArrayList

class ProfilesScreenLayout(
    private val message: String,
    private val sectionTitle: String,
    private val watchedSection: VPSection,
    private val settingsSection: VPSection,
    private val onNameChanged: Function1<String, Unit>,
    private val onAddProfile: Function0<Unit>,
    private val onSectionSelected: Function1<VPSection, Unit>,
    private val onEditModeChanged: Function1<Boolean, Unit>,
    private val isEditable: Boolean,
    private val onBack: Function0<Unit>,
    private val onProfileSelected: Function1<VPProfile, Unit>,
    private val onProfileAction: Function2<VPProfile, Boolean, Unit>,
    private val showLimit: Boolean,
    private val profilesState: State<Pair<ArrayList<VPProfile>, VPUserProfileListData>>,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        val modifier = Modifier.padding(paddingValues)

        // Reading the State value here subscribes this composition, so it recomposes whenever a
        // new pair is published.
        val profiles = profilesState.value

        ProfilesContent(
            profiles = profiles,
            nickNameMessage = sectionTitle,
            watchedSection = watchedSection,
            settingsSection = settingsSection,
            hasNickNameMessage = !message.isBlank(),
            onNameChanged = remember(onNameChanged, message) { MyListViewModel(onNameChanged, message) },
            onAddProfile = onAddProfile,
            onSectionSelected = onSectionSelected,
            onEditModeChanged = onEditModeChanged,
            isEditable = isEditable,
            onBack = onBack,
            onProfileSelected = onProfileSelected,
            onProfileAction = remember(onProfileAction, showLimit) { ProfileLimitCallback(onProfileAction, showLimit) },
            modifier = modifier,
        )
    }
}
