/*
 * Draws a horizontal row of round profile tiles from the state held in ProfilesViewModel, and ends
 * the row with a "+" tile when the state allows adding a profile. The row draws nothing until
 * uiState holds a value. Tiles carry only display items, so a press looks up the full profile
 * again by id in the view model's profilesInfo before passing it on. Locked profiles are dimmed
 * and marked ones get a red ring.
 */
package profiles

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.bratebex.android.features.profiles.myprofile.ui.ProfilesFragment
import profileitems.ProfileItem
import profileselection.ProfileSelectionListener

/**
 * The TV profiles row of [fragment]: one tile a profile, then an add tile when allowed. A tile
 * press is handed to the hosting screen ([ProfileSelectionListener], the parent fragment or the
 * activity).
 */
@Composable
fun ProfilesContent(fragment: ProfilesFragment) {
    // Taken from the fragment's ViewModelStore, so this is the same ProfilesViewModel the fragment
    // gets with the default key.
    val viewModel: ProfilesViewModel = viewModel(viewModelStoreOwner = fragment)
    val uiState by viewModel.uiState.collectAsState()
    // While the state is null, nothing is drawn, not even the add tile.
    val state = uiState ?: return
    // A parent fragment wins over the activity even if it does not implement the listener; then
    // listener is null and every press is ignored.
    val listener = (fragment.parentFragment ?: fragment.activity) as? ProfileSelectionListener
    LazyRow(
        modifier = Modifier.padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Keys are profile ids, so ids must be unique within the list, or LazyRow throws.
        items(state.profiles, key = { it.id }) { item ->
            ProfileTile(item) {
                // If profilesInfo is null or lacks this id, the press is dropped.
                viewModel.profilesInfo?.profiles?.firstOrNull { it.id == item.id }
                    ?.let { listener?.onProfileSelected(it) }
            }
        }
        if (state.canAddProfile) {
            item {
                Column(
                    modifier = Modifier.clickable { listener?.onAddProfileClicked() },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.size(96.dp).clip(CircleShape).background(Color.DarkGray),
                        contentAlignment = Alignment.Center
                    ) { Text("+", color = Color.White, fontSize = 40.sp) }
                }
            }
        }
    }
}

@Composable
private fun ProfileTile(item: ProfileItem, onClick: () -> Unit) {
    // Locked tiles stay clickable; only the 0.5 alpha sets them apart.
    Column(
        modifier = Modifier.clickable(onClick = onClick).alpha(if (item.isLocked) 0.5f else 1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = item.avatarUrl,
            contentDescription = item.name,
            modifier = Modifier.size(96.dp).clip(CircleShape)
                .background(Color.DarkGray)
                .then(if (item.isMarked) Modifier.border(3.dp, Color.Red, CircleShape) else Modifier)
        )
        Text(item.name, color = Color.White, modifier = Modifier.padding(top = 8.dp))
    }
}
