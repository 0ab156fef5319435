/*
 * Holds the raw color constants that the role objects in this package build on. Being internal, it
 * is visible only within its module, so code elsewhere reads colors through the public role
 * objects.
 */
package design.theme

import androidx.compose.ui.graphics.Color

// Базовая палитра.
internal object Palette {
    /**
     * Color(Long) reads the value as 0xAARRGGBB, so the top byte sets alpha, and any value below
     * 0xFF there gives a translucent color.
     */
    val shadowStrong = Color(0x94000000)
    val shadowSoft = Color(0xB8000000)

    val whiteFaint = Color(0x3BFFFFFF)
    val whiteMuted = Color(0x52FFFFFF)

    val gray100 = Color(0xFF3CC355)
    val gray900 = Color(0xFF112B12)
    val gray050 = Color(0xFFD80C50)

    val white = Color(0xFFF1F0FA)
    val gray025 = Color(0xFFD4D3DD)
    val gray200 = Color(0xFFB9B7C5)
    val gray300 = Color(0xFF918FA1)
    val gray400 = Color(0xFF525161)
    val gray500 = Color(0xFF3B3A4A)
    val gray600 = Color(0xFF302F3E)
    val gray700 = Color(0xFF252433)
    val black = Color(0xFF1B1B24)
    val red = Color(0xFFFC715F)
    val blue = Color(0xFF3D1C16)
    val pink = Color(0xFFD6A21A)
    val navy = Color(0xFF302405)
}
