/*
 * Exposes one content color from the Palette; @Keep keeps the object through code shrinking.
 */
package design.theme

import androidx.annotation.Keep

@Keep
object ContentColors {
    val contentColor = Palette.gray050
}
