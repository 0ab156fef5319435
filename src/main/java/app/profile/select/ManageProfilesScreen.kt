package app.profile.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.profiles.compose.ManageProfilesContent
import app.profiles.compose.ManageProfilesStateProvider
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData

@Composable
fun ManageProfilesScreen(
    onProfileClick: (VPProfileData) -> Unit,
    onAddProfileClick: () -> Unit,
    modifier: Modifier = Modifier,
    stateProvider: ManageProfilesStateProvider
) {
    // Recomposes on each emission from the provider's flow; the content receives a plain state
    // value rather than the flow.
    val state by stateProvider.stateFlow.collectAsState()

    ManageProfilesContent(
        state = state,
        onProfileClick = onProfileClick,
        onAddProfileClick = onAddProfileClick,
        modifier = modifier
    )
}
