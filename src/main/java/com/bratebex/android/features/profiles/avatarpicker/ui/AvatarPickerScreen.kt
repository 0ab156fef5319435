/*
 * Shows the avatar choices as a horizontal Compose row. It collects the view model's avatar list
 * and current selection as state and draws each avatar as a round image loaded asynchronously. A
 * tap goes to the view model's select, and the white outline follows whatever selectedAvatar then
 * holds.
 */
package com.bratebex.android.features.profiles.avatarpicker.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import avatarpicker.AvatarPickerViewModel
import coil3.compose.AsyncImage

/** The avatars offered in a row; the picked one is outlined. */
@Composable
fun AvatarPickerScreen(viewModel: AvatarPickerViewModel) {
    // collectAsState recomposes the row whenever either flow emits.
    val avatars by viewModel.avatars.collectAsState()
    val selected by viewModel.selectedAvatar.collectAsState()
    LazyRow(modifier = Modifier.padding(24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Keying by avatarId keeps each item's state with its avatar when the list changes; the
        // ids must be unique, or LazyRow throws.
        items(avatars, key = { it.avatarId }) { avatar ->
            AsyncImage(
                model = avatar.avatarUrl,
                contentDescription = null,
                modifier = Modifier.size(96.dp).clip(CircleShape)
                    .then(if (avatar.avatarId == selected?.avatarId) Modifier.border(3.dp, Color.White, CircleShape) else Modifier)
                    .clickable { viewModel.select(avatar) },
            )
        }
    }
}
