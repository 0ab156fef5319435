package design.theme

import app.annotations.Keep2

/**
 * Values alias Palette entries; statusNeutral shares Palette.red with TextColors.linkColor.
 */
@Keep2
object StatusColors {
    val statusSuccess = Palette.white
    val statusWarning = Palette.gray025
    val statusInfo = Palette.gray200
    val statusDanger = Palette.gray300
    val statusNeutral = Palette.red
}
