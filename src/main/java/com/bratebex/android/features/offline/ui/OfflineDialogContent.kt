/*
 * Draws the full-screen no-connection notice in Compose. A centred column over a tinted backdrop
 * holds a large title and a smaller explanation line, both white and centred, with their text
 * taken from string resources.
 */
package com.bratebex.android.features.offline.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bratebex.android.R

/**
 * The TV no-connection notice of [fragment]: its title and what to do, until the connection is
 * back (the dialog then closes itself).
 */
@Composable
fun OfflineDialogContent(fragment: OfflineDialogFragment) {
    // fillMaxSize comes before background and padding, so the tint covers the whole screen while
    // the 48dp inset only moves the text inward.
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xE6000000)).padding(48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.error_title_unknown), color = Color.White, fontSize = 28.sp, textAlign = TextAlign.Center)
        // This line is smaller and sits 16dp below the title, so it reads as the explanation under
        // the heading.
        Text(
            stringResource(R.string.error_message_unknown),
            color = Color.White,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp),
        )
    }
}
