/*
 * Renders the manage-profiles tiles: an add-profile item, a content wrapper and a profile item
 * with avatar, edit button and name. Both items keep a remembered pressed flag that picks a target
 * scale of 1.2 or 1, and animateFloatAsState eases toward that target. The add item passes the
 * flag and the animated value to AddProfileItemContent. The profile item gives the flag to its tap
 * handler and applies the value to the avatar. Each piece sits on a Surface that uses the theme
 * background color.
 */
package app.profiles.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import app.compose.sections.addSpacer
import app.profile.ProfileData
import app.resources.ResourceIds
import image.loadImage

@Composable
fun AddProfileItem(modifier: Modifier, onClick: () -> Unit) {
    // Drives the scale animation while the item is pressed
    val isClicked = remember { mutableStateOf(false) }
    // When pressed, the target becomes 1.2, which is 20% larger. When released, it returns to 1,
    // and the animation below moves between the two.
    val targetScale = if (isClicked.value) 1.2f else 1f

    val animatedScale = animateFloatAsState(
        targetValue = targetScale,
        label = "Scale Animation"
    )
    Surface(color = MaterialTheme.colorScheme.background) {
        // The MutableState object itself is passed, not its current value, so the callee gets a
        // writable pressed flag plus the animated scale.
        AddProfileItemContent(
            modifier, onClick, isClicked, animatedScale
        )
    }
}

@Composable
fun ManageProfilesContent(
    profilesState: ManageProfilesState,
    onProfileClick: (String) -> Unit,
    onAddProfileClick: () -> Unit,
    modifier: Modifier
) {
    Surface(
        modifier = modifier, color = MaterialTheme.colorScheme.background
    ) {
        // The call has three arguments and no modifier, so it resolves to a different overload.
        // Note that the add-profile callback is passed before the profile callback here.
        ManageProfilesContent(profilesState, onAddProfileClick, onProfileClick)
    }
}

@Composable
fun ProfileItem(
    profile: ProfileData, onProfileClick: (String) -> Unit, modifier: Modifier
) {
    // Drives the scale animation while the item is pressed
    val isClicked = remember { mutableStateOf(false) }
    val targetScale = if (isClicked.value) 1.2f else 1f

    val animatedScale = animateFloatAsState(
        targetValue = targetScale,
        label = "Scale Animation"
    )
    Surface(color = MaterialTheme.colorScheme.background) {
        // The handler is rebuilt only when the callback or the profile changes, so recomposition
        // from the pressed flag keeps the same instance.
        val gestureHandler = remember(onProfileClick, profile) {
            ProfileItemTapHandler(isClicked, onProfileClick, profile)
        }
        Column(
            modifier = modifier.pointerInput(Unit, gestureHandler),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The size is applied before the scale, so layout stays at 106dp. At a scale of
                // 1.2, the avatar draws at about 127dp, and the circular clip is applied after
                // scaling.
                loadImage(
                    profile.avatarUrl,
                    null,
                    Modifier
                        .size(106.dp)
                        .scale(animatedScale.value)
                        .clip(CircleShape)
                        .then(
                            if (profile.isSelected) Modifier.border(
                                3.dp, color = Color.White, shape = CircleShape
                            )
                            else Modifier
                        )
                )
                // This is a small edit badge anchored to the avatar's bottom-right corner. It
                // calls onProfileClick with the profile id directly, without going through the
                // pressed-flag animation.
                FilledIconButton(
                    onClick = { onProfileClick(profile.id) },
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .align(Alignment.BottomEnd),
                    colors = IconButtonDefaults.filledIconButtonColors(
                        MaterialTheme.colorScheme.inverseSurface
                    )
                ) {
                    Icon(
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.Center),
                        painter = painterResource(ResourceIds.DrawableIds.ic_edit),
                        contentDescription = null
                    )
                }

            }
            addSpacer(10, Modifier)
            // minLines = 2 reserves two lines even for short names, so tiles with one-line and
            // two-line names share a height.
            Text(
                text = profile.name,
                modifier = Modifier
                    .testTag("manage_profiles_profile_title")
                    .align(Alignment.CenterHorizontally),
                fontWeight = FontWeight.Bold,
                minLines = 2
            )
        }
    }
}
