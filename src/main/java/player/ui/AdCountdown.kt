/*
 * Draws the ad-break badge as a column that takes the width of its widest row. It uses the theme
 * color scheme from the composition, badge default styles, and the shared duration formatter.
 */
package player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.badges.BadgeDefaults
import app.network.TimeFormatter
import app.resources2.StringResources
import app.lazy.ThemeLocals.LocalColorScheme

/**
 * Shows an uppercase ad-break label above the time left in the break (durationMs).
 */
@Composable
fun AdCountdown(
    durationMs: Long,
    modifier: Modifier = Modifier,
) {
    val colorScheme = LocalColorScheme.current

    // At alpha 0.3 the column background stays mostly see-through behind the time row.
    val backgroundColor = colorScheme.backgroundLevel2.copy(alpha = 0.3f)

    // IntrinsicSize.Max sizes the column to its widest child, and each child's fillMaxWidth then
    // stretches both rows to that width so they line up.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .background(backgroundColor, RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Kotlin's uppercase() ignores the device locale, so the label is uppercased the same way
        // everywhere.
        val adBreakText = stringResource(StringResources.player_badge_ad_break).uppercase()

        Text(
            text = adBreakText,
            modifier = Modifier
                .fillMaxWidth()
                .background(BadgeDefaults.secondaryColor, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            style = BadgeDefaults.secondaryTextStyle,
        )

        // Because sizeIn comes after padding, its 24dp minimum applies inside the padding and
        // keeps a short time from shrinking the badge; the primary style's size, weight and line
        // height are overridden.
        Text(
            text = TimeFormatter.formatDuration(durationMs),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .sizeIn(minWidth = 24.dp),
            style =
                BadgeDefaults.primaryTextStyle.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                ),
        )
    }
}
