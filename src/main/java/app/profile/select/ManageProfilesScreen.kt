package app.profile.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import app.profiles.compose.ManageProfilesContent
import app.profiles.compose.ManageProfilesState

@Composable
fun ManageProfilesScreen(
    onProfileClick: (String) -> Unit,
    onAddProfileClick: () -> Unit,
    modifier: Modifier = Modifier,
    stateProvider: LiveData<ManageProfilesState>
) {
    // Recomposes on each value of the provider's LiveData; the content receives a plain state
    // value rather than the LiveData.
    val state by stateProvider.observeAsState(ManageProfilesState())

    ManageProfilesContent(
        profilesState = state,
        onProfileClick = onProfileClick,
        onAddProfileClick = onAddProfileClick,
        modifier = modifier
    )
}
