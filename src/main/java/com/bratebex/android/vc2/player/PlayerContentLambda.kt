/*
 * Composable entry point that renders the ad-break countdown inside AppTheme, driven by the
 * remaining-duration flow.
 */
package com.bratebex.android.vc2.player

import androidx.compose.runtime.Composable
import app.theme.AppTheme

class PlayerContentLambda(
    private val durationFlow: DurationFlow
) {

    @Composable
    operator fun invoke() {
        AppTheme {
            DurationCountdownContent(
                flow = durationFlow
            )
        }
    }
}
