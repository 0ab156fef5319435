/*
 * Appends the text form of a packed Compose color, then str, to the builder. It changes the
 * builder in place and returns nothing.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Color;

public final class ColorStringAppender {
    public static void append(long color, String str, StringBuilder builder) {
        builder.append(Color.toString_impl(color));
        builder.append(str);
    }
}
