/*
 * Builds the profiles screen: a grid of the account's profiles with an optional add tile, a column
 * of menu cells, a logout button and two bottom sheets. ProfilesScreen reads the profile list and
 * its config from the view model's LiveData and passes them, with every callback, to
 * ProfilesContent. ProfilesContent holds the local state for which profile's options sheet is open
 * and whether the TV code-login sheet is shown. A grid tap sets that state, and each sheet action
 * calls an outer callback and then clears it through onDismiss. ProfileItem and AddProfileItem
 * share the same press-to-grow tap handling.
 */
@file:JvmName("ProfilesFragmentKt")

package app.compose.sections

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.sections.NotificationBellIcon
import ui.components.ChevronListCell
import ui.components.ListCellLayout
import ui.components.BratebexModalBottomSheet
import icons.PlusIcon
import image.loadImage
import logintv.CodeLoginScreen
import logintv.CodeLoginViewModel
import app.notification2.UserNotificationStore
import app.resources2.StringResources
import app.theme.AppTheme
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.profiles.VPUserProfileListData

/**
 * Everything shown comes from the view model's profiles, showRewards and rewardsUrl plus the
 * section arguments. Either section may be null, and then its row is simply not drawn.
 */
@Composable
fun ProfilesScreen(
    playlistSection: VPSection?,
    settingsSection: VPSection?,
    selectedProfileId: String?,
    onRewardsClicked: (String) -> Unit,
    onNotificationsClick: () -> Unit,
    onSectionClick: (VPSection) -> Unit,
    onAddProfileClick: (Boolean) -> Unit,
    onLogoutClick: () -> Unit,
    onChangeProfileClick: (VPProfile) -> Unit,
    onEditProfileClick: (VPProfile, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProfilesViewModel,
) {
    // observeAsState starts at null before the LiveData emits, so ProfilesContent gets null and
    // draws no grid rows while the menu cells and logout button still show. In the pair, the
    // profile list is first and the list config second.
    val data = viewModel.profiles.observeAsState()
    // Falls back to false until the profiles have loaded. The edit callback below passes this
    // value on, so a tap before loading reports "not restricted".
    val isRestricted = data.value?.second?.hasReachedAdultLimit() ?: false
    // Read on each composition of this function, and passed down negated as hasNotifications. The
    // bell gets true whenever any unviewed actionable notification is in the store.
    val notificationsEmpty = UserNotificationStore.unviewedActionableNotifications.isEmpty()
    // The edit callback is wrapped so ProfilesContent never sees the restriction flag, and the
    // rewards callback so it never sees the rewards link. Add-profile instead gets it from the loaded config inside the grid.
    Scaffold(
        modifier = modifier
    ) { paddingValues ->
        ProfilesContent(
            profiles = data.value,
            selectedProfileId = selectedProfileId,
            playlistSection = playlistSection,
            settingsSection = settingsSection,
            showRewards = viewModel.showRewards,
            onRewardsClicked = { onRewardsClicked(viewModel.rewardsUrl) },
            onNotificationsClick = onNotificationsClick,
            onSectionClick = onSectionClick,
            onAddProfileClick = onAddProfileClick,
            hasNotifications = !notificationsEmpty,
            onLogoutClick = onLogoutClick,
            onChangeProfileClick = onChangeProfileClick,
            onEditProfileClick = { profile -> onEditProfileClick(profile, isRestricted) },
            modifier = Modifier.padding(paddingValues)
        )
    }
}

/**
 * profiles is null until loading finishes. In that case the grid column is emitted empty but keeps
 * its vertical padding.
 */
@Composable
fun ProfilesContent(
    profiles: Pair<List<VPProfile>, VPUserProfileListData>?,
    selectedProfileId: String?,
    playlistSection: VPSection?,
    settingsSection: VPSection?,
    showRewards: Boolean,
    onRewardsClicked: () -> Unit,
    onNotificationsClick: () -> Unit,
    onSectionClick: (VPSection) -> Unit,
    onAddProfileClick: (Boolean) -> Unit,
    hasNotifications: Boolean,
    onLogoutClick: () -> Unit,
    onChangeProfileClick: (VPProfile) -> Unit,
    onEditProfileClick: (VPProfile) -> Unit,
    modifier: Modifier,
) {

    // Non-null while a profile's options sheet is open: a grid tap sets it and the sheet's
    // onDismiss clears it. Plain remember has no saver, so this resets on a configuration change.
    var selectedProfile by remember { mutableStateOf<VPProfile?>(null) }
    // Set by the login-on-TV cell and cleared only by the code-login sheet's onDismiss.
    var showCodeLogin by remember { mutableStateOf(false) }

    // The grid, menu cells and logout button scroll together as one column. Both sheets are
    // composed last, inside this same column.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // Caps the grid at 640dp so the three tiles per row don't stretch on wide screens. The
        // outer column centres it.
        Column(
            modifier = Modifier.padding(vertical = 8.dp)
                .widthIn(max = 640.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (profiles != null) {
                val config = profiles.second
                // Computed from the same config that ProfilesScreen uses. That way the add tile's
                // callback and the edit action report the same restriction flag.
                val isRestricted = config.hasReachedAdultLimit()
                val items = ArrayList<GridItem>()
                // Profile tiles keep the list's order, and the add tile, when present, is always
                // the last item.
                items.addAll(profiles.first.map { ProfileGridItem(it) })
                // The add item is only offered while below the profile limit
                if (profiles.first.size < config.maxNumberOfProfiles) {
                    // Example: with maxNumberOfProfiles 5 and 4 profiles, this becomes the fifth
                    // item and lands in the second row. With 5 profiles there is no add tile.
                    items.add(AddProfileGridItem)
                }
                // Three items per row; a shorter last row only takes its share of the width
                items.chunked(3).forEach { chunk ->

                    Row(
                        modifier = Modifier.fillMaxWidth(chunk.size / 3f),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each tile has weight 1, so the tiles in a row share its width equally.
                        // Example: 5 items give rows of 3 and 2, and the second row is
                        // fillMaxWidth(2/3f), so its two tiles match the width of those above. The
                        // selected check compares ids, and a profile with null data draws nothing
                        // in ProfileItem.
                        chunk.forEach { item ->
                            when (item) {
                                is ProfileGridItem -> ProfileItem(
                                    profile = item.profile,
                                    selected = selectedProfileId == item.profile.data?.id,
                                    onClick = { selectedProfile = item.profile },
                                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp)
                                )
                                is AddProfileGridItem -> AddProfileItem(
                                    onClick = { onAddProfileClick(isRestricted) },
                                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp)
                                )
                            }
                        }
                    }
                }
            }

        }

        // Gap between the grid and the first menu cell.
        addSpacer(24f, Modifier)
        // The notices cell is always shown. Its icon comes from calling
        // NotificationBellIcon(hasNotifications) and invoking the returned content, so it follows
        // the flag computed in ProfilesScreen.
        ListCellLayout(
            label = stringResource(StringResources.notices),
            onClick = onNotificationsClick,
            leadingIcon = { NotificationBellIcon(hasNotifications)() }
        )
        // Shown only when the view model's showRewards is true. The tap goes through the
        // no-argument wrapper built in ProfilesScreen.
        if (showRewards) {
            ListCellLayout(
                label = stringResource(StringResources.rewards_menu_title),
                onClick = { onRewardsClicked() },
                leadingIcon = giftIconLambda
            )
        }
        // The playlist and settings rows share onSectionClick, and the caller tells them apart by
        // the VPSection it receives back.
        SectionItem(
            section = playlistSection,
            icon = Icons.AutoMirrored.Outlined.List,
            onSectionClick = onSectionClick
        )
        SectionItem(
            section = settingsSection,
            icon = Icons.Outlined.Settings,
            onSectionClick = onSectionClick
        )
        // Approves a TV that shows a login code (the code sheet below).
        ListCellLayout(
            label = stringResource(StringResources.settings_login_on_tv_title),
            onClick = { showCodeLogin = true },
        )

        addSpacer(24f, Modifier)

        // The tap calls the caller's logout callback directly; this code asks for no confirmation
        // first.
        Button(
            onClick = onLogoutClick,
            modifier = Modifier.align(Alignment.CenterHorizontally).heightIn(min = 48.dp),
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colorScheme.backgroundLevel2),
            contentPadding = PaddingValues(
                horizontal = 48.dp,
                vertical = 12.dp
            )
        ) {
            Text(stringResource(StringResources.log_out_option))
        }

        // Composed only while a profile is selected. isCurrentProfile uses the same id comparison
        // as the grid's selected flag, so the switch row is hidden for the highlighted profile.
        selectedProfile?.let { profile ->
            ProfileOptionsBottomSheet(
                profile = profile,
                isCurrentProfile = selectedProfileId == profile.data?.id,
                onDismiss = { selectedProfile = null },
                onSwitch = { onChangeProfileClick(profile) },
                onEdit = { onEditProfileClick(profile) }
            )
        }

        // Because the sheet is composed only while the flag is set, the CodeLoginViewModel lookup
        // inside it first runs when the sheet opens.
        if (showCodeLogin) {
            CodeLoginBottomSheet(onDismiss = { showCodeLogin = false })
        }
    }
}

/**
 * Emits nothing for a null section. Otherwise it shows a cell labelled with the section's title,
 * and tapping it hands that same section back. The icon has a null content description, so
 * accessibility services skip it.
 */
@Composable
fun SectionItem(
    section: VPSection?,
    icon: ImageVector,
    onSectionClick: (VPSection) -> Unit
) {
    section?.let { s ->
        ListCellLayout(
            label = s.title,
            onClick = { onSectionClick(s) },
            leadingIcon = {
                Icon(
                    imageVector = icon,
                    contentDescription = null
                )
            },
        )
    }
}

/**
 * Returns before emitting anything when profile.data is null. Weight only applies to emitted
 * children, so the other tiles in that row then share its whole width.
 */
@Composable
fun ProfileItem(
    profile: VPProfile,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val data = profile.data ?: return

    // Animate the scale for a press effect
    var isPressed by remember { mutableStateOf(false) }
    // The avatar scales to 1.2 while a press is held and animates back to 1.0 afterwards. Scale
    // only changes drawing, not layout, so neighbouring tiles don't move.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 1.2f else 1.0f,
        label = "Scale Animation"
    )
    val currentOnClick by rememberUpdatedState(onClick)

    // Keyed on Unit, so the gesture detector is set up once and not restarted when this item
    // recomposes; its tap calls the latest onClick, for the profile the cell shows now.
    Column(
        modifier = modifier.pointerInput(Unit) {
            // onPress sets the flag, then suspends in tryAwaitRelease until the press ends.
            // Release and cancel both reset the flag, so the tile never stays enlarged. onTap
            // fires only for a completed tap.
            detectTapGestures(
                onPress = {
                    isPressed = true
                    tryAwaitRelease()
                    isPressed = false
                },
                onTap = { currentOnClick() }
            )
        },
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The modifiers run in order: 62dp square, scaled, clipped to a circle. The border comes
        // after the clip, so it follows the circle's edge, and it is added only for the selected
        // profile.
        loadImage(
            data.avatarUrl,
            null,
            Modifier
                .size(62.dp)
                .scale(scale)
                .aspectRatio(1f)
                .clip(CircleShape)
                .then(
                    if (selected) {
                        Modifier.border(2.dp, MaterialTheme.colorScheme.onBackground, CircleShape)
                    } else Modifier
                )
        )

        // One centred, ellipsised line with at least 20dp height, so labels line up across a row
        // even when a name is short. Bold marks the selected profile.
        Text(
            text = data.name,
            modifier = Modifier
                .heightIn(min = 20.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .fillMaxWidth(),
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Uses the same press animation and tap handling as ProfileItem. Its disc is smaller, though: 62dp
 * minus 6dp of padding on each side leaves a 50dp circle for the plus icon.
 */
@Composable
fun AddProfileItem(
    onClick: () -> Unit,
    modifier: Modifier
) {
    var isPressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 1.2f else 1.0f,
        label = "Scale Animation"
    )
    // Lets the gesture block, which pointerInput(Unit) never restarts, call the newest callback
    // and so the latest restriction flag.
    val currentOnClick by rememberUpdatedState(onClick)
    Column(
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(
                onPress = {
                    isPressed = true
                    tryAwaitRelease()
                    isPressed = false
                },
                onTap = { currentOnClick() }
            )
        },
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(62.dp)
                .scale(scale)
                .aspectRatio(1f)
                .padding(6.dp)
                .clip(CircleShape)
                .background(AppTheme.colorScheme.backgroundLevel2),
            contentAlignment = Alignment.Center
        ) {
            Icon(imageVector = PlusIcon.Plus, contentDescription = null)
        }

        // Label styled like a profile name, but never bold, because the add tile has no selected
        // state.
        Text(
            text = stringResource(StringResources.profiles_add),
            modifier = Modifier
                .heightIn(min = 20.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .fillMaxWidth(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Returns without composing any sheet when profile.data is null. Each action runs its callback
 * first and then onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileOptionsBottomSheet(
    profile: VPProfile,
    isCurrentProfile: Boolean,
    onDismiss: () -> Unit,
    onSwitch: () -> Unit,
    onEdit: (() -> Unit)
) {
    val data = profile.data ?: return
    BratebexModalBottomSheet(onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header row is fixed at 62dp high. The avatar is squared with aspectRatio inside
            // that height, and the name fills the rest on one ellipsised line.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .height(62.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                loadImage(
                    data.avatarUrl,
                    null,
                    Modifier.aspectRatio(1f).clip(CircleShape)
                )

                Text(
                    data.name,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Divider(
                color = AppTheme.colorScheme.backgroundLevel2,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp)
            )

            // The switch row is left out for the profile already in use, so that sheet offers only
            // edit.
            if (!isCurrentProfile) {
                ChevronListCell(
                    stringResource(
                        StringResources.profiles_switch_to,
                        data.name
                    ),
                    {
                        // onDismiss runs after the switch callback; in ProfilesContent it clears
                        // selectedProfile, which removes this sheet on the next composition.
                        onSwitch()
                        onDismiss()
                    },
                    leadingIcon = swapIconLambda
                )
            }
            ChevronListCell(
                stringResource(StringResources.profile_edit_title),
                {
                    // The edit callback goes through ProfilesScreen's wrapper, which appends the
                    // restriction flag before reaching the caller. The sheet then closes the same
                    // way.
                    onEdit()
                    onDismiss()
                },
                leadingIcon = alternateIconLambda
            )
        }
    }
}

/**
 * viewModel() returns the instance already held by the nearest ViewModelStoreOwner, if there is
 * one, so the same CodeLoginViewModel can be reused across openings of the sheet. The same
 * onDismiss is given to both the sheet and CodeLoginScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CodeLoginBottomSheet(onDismiss: () -> Unit) {
    BratebexModalBottomSheet(onDismiss) {
        val viewModel = viewModel<CodeLoginViewModel>()
        CodeLoginScreen(
            viewModel,
            Modifier.fillMaxWidth(),
            onDismiss
        )
    }
}
