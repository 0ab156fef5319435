/*
 * Assigns status meanings to Palette colors; @Keep keeps the object through code shrinking.
 */
package design.theme

import androidx.annotation.Keep

@Keep
object StatusColors {
    val statusSuccess = Palette.white
    val statusWarning = Palette.gray025
    val statusInfo = Palette.gray200
    val statusDanger = Palette.gray300
    val statusNeutral = Palette.red
}
