package app.compose.sections;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class SpacerComposables {

    /**
     * Adds a square spacer whose width and height both equal the given size.
     *
     * @param height The size of the spacer in density-independent pixels (dp).
     * @param modifier The modifier to apply to the spacer.
     * @param composer The composer for this compose operation.
     * @param changed A bitmask indicating whether or not this composable or any of its children have changed.
     */
    public static void addSpacer(float height, Modifier.Companion modifier, Composer composer, int changed) {
        // The size is wrapped as Dp and applied to both width and height, so 8f gives an 8 by 8 dp
        // square.
        SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(height)), composer, changed);
    }
}
