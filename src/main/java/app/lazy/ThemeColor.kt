/*
 * Wraps a Color in one of three closed kinds, so a when over ThemeColor needs only three branches;
 * each kind has a shared DEFAULT built from an InteractionColors overlay.
 */
package app.lazy

import androidx.compose.ui.graphics.Color
import design.theme.InteractionColors

/**
 * value is fixed at construction, and any Color can make a new instance besides DEFAULT.
 */
public sealed class ThemeColor(public val value: Color) {
    public class PrimaryColor(value: Color): ThemeColor(value) {
        public companion object {
            /**
             * Each DEFAULT is built once, when its companion object is first accessed.
             */
            public val DEFAULT: PrimaryColor = PrimaryColor(InteractionColors.focusOverlay)
        }
    }
    public class SecondaryColor(value: Color): ThemeColor(value) {
        public companion object {
            public val DEFAULT: SecondaryColor = SecondaryColor(InteractionColors.disabledOverlay)
        }
    }
    public class TertiaryColor(value: Color): ThemeColor(value) {
        public companion object {
            public val DEFAULT: TertiaryColor = TertiaryColor(InteractionColors.pressedOverlay)
        }
    }
}
