package design.theme

import app.annotations.Keep2

/**
 * Shares Palette.gray050 with accentSecondary and divider; changing that entry moves all three.
 */
@Keep2
object ContentColors {
    val contentColor = Palette.gray050
}
