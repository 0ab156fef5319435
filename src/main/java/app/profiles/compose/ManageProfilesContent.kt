/*
 * Lays out the profile picker from a ManageProfilesState: a bold centered title, a gap whose size
 * comes from a dimension resource, and a wrapping row of tiles. There is one ProfileItem for each
 * entry in state.profiles, in list order, and the add tile follows last only when
 * state.showAddProfileButton is set. Clicks are passed straight through: onProfileClick goes to
 * every ProfileItem, and onAddClick goes to the add tile.
 */
package app.profiles.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.DimenIds
import app.resources2.StringResources

@Composable
fun ManageProfilesContent(
    state: ManageProfilesState,
    onAddClick: () -> Unit,
    onProfileClick: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = StringResources.choose_profile_label),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(dimensionResource(id = DimenIds.select_profile_avatars_top_spacing)))

        // FlowRow wraps tiles onto new lines when width runs out. SpaceAround spreads each line's
        // leftover width around its tiles.
        FlowRow(
            modifier = Modifier.testTag("manage_profiles_list_of_profiles"),
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            // The test tag uses the list position, not the profile id. A list of three profiles
            // gets profile_0, profile_1 and profile_2, and reordering the list changes which
            // profile carries which tag.
            state.profiles.forEachIndexed { index, profile ->
                ProfileItem(profile, onProfileClick, Modifier
                    .testTag("profile_$index")
                    .padding(8.dp))
            }
            // The add tile has the same 8dp padding as the profile tiles, so it lines up with them
            // in the flow.
            if (state.showAddProfileButton) {
                AddProfileItem(
                    Modifier.padding(8.dp),
                    onAddClick
                )
            }
        }
    }
}
