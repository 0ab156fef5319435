/*
 * Lists the three actions a sports product page offers, as singleton objects. Each object has a
 * short fixed toString name, and the type is marked immutable and stable for Compose.
 */
package product.ui

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Immutable
@Stable
public sealed class SportsProductAction {
  public data object ShareAction : SportsProductAction() {
    public override fun toString(): String = "Share"
  }

  public data object StartFromBeginningAction : SportsProductAction() {
    public override fun toString(): String = "StartFromBeginning"
  }

  public data object WatchLiveAction : SportsProductAction() {
    public override fun toString(): String = "WatchLive"
  }
}
