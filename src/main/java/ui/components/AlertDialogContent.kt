/*
 * Draws a dialog card as a Compose column: a centred title and message, a full-width confirm
 * button, then an optional dismiss button, error line and footer line, each shown only when its
 * text is non-null. The constructor fixes every value, so showing changed text means building a
 * new instance and calling invoke again. The card's shadow and background share one theme shape,
 * so the shadow follows the rounded corners.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.buttons.PrimaryButton
import app.design.buttons.SecondaryButton
import app.theme.AppTheme

public class AlertDialogContent(
  public val modifier: Modifier,
  public val title: String,
  public val message: String,
  public val confirmAction: () -> Unit,
  public val dismissText: String?,
  public val dismissAction: () -> Unit,
  public val errorMessage: String?,
  public val footerText: String?,
  public val confirmText: String,
) {
  @Composable
  operator fun invoke(): Unit =
    Unit.apply {
      // Read once so the shadow and the background use the same outline.
      val shape = MaterialTheme.shapes.medium
      // Padding is applied twice, so the top inset is 28dp (20 + 8) and the other sides are 20dp;
      // the shadow does not clip, so it can spread outside the card's bounds.
      Column(
        modifier = modifier
          .shadow(elevation = 8.dp, shape = shape, clip = false)
          .background(color = AppTheme.colorScheme.backgroundLevel0, shape = shape)
          .padding(20.dp).padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        // Each child's align overrides the column's Start alignment, so the text is centred even
        // though the column is start-aligned.
        Text(
          text = title,
          modifier = Modifier.align(Alignment.CenterHorizontally),
          color = AppTheme.colorScheme.textAndIconsPrimary,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.ExtraBold),
        )
        Text(
          text = message,
          modifier = Modifier.align(Alignment.CenterHorizontally),
          color = AppTheme.colorScheme.textAndIconsPrimary,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodyMedium,
        )
        // With 8dp padding on every side, the spacer is 16dp tall; with the column's 8dp gaps on
        // both sides, the message and confirm button end up 32dp apart.
        Spacer(modifier = Modifier.padding(8.dp))
        // The 8dp horizontal padding comes after fillMaxWidth, so the button is inset 8dp on each
        // side within the column's content width.
        PrimaryButton(
          onClick = confirmAction,
          text = { Text(text = confirmText) },
          modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().padding(horizontal = 8.dp),
        )
        // dismissAction is always required, but it can only be triggered when dismissText is
        // non-null, because only then is the button drawn.
        if (dismissText != null) {
          SecondaryButton(
            onClick = dismissAction,
            text = { Text(text = dismissText) },
            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().padding(horizontal = 8.dp),
          )
        }
        // A null child adds no 8dp gap, so hiding the error or footer line does not leave empty
        // space.
        if (errorMessage != null) {
          Text(
            text = errorMessage,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
          )
        }
        if (footerText != null) {
          Text(
            text = footerText,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppTheme.colorScheme.textAndIconsPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
    }
}
