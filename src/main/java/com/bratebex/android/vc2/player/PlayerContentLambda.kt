package com.bratebex.android.vc2.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import theme.AppTheme

/**
 * Compose content for the player: PlayerContent inside the app theme, driven by the ad time left
 * flow.
 */
class PlayerContentLambda(
    private val durationFlow: DurationFlow
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        AppTheme {
            PlayerContent(
                flow = durationFlow
            )
        }
    }
}
