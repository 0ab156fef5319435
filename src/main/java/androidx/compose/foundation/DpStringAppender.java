/*
 * Appends the Dp text form of f, then str, to the builder in place.
 */
package androidx.compose.foundation;

import androidx.compose.ui.unit.Dp;

public final class DpStringAppender {
    public static void appendDp(StringBuilder builder, String str, float f) {
        builder.append(Dp.toString_impl(f));
        builder.append(str);
    }
}
