/*
 * Supplies a ScalePageTransformer that shrinks pages to a minimum scale of 0.8 around the center
 * on both axes. It checks that each pivot belongs to the right axis before assigning it, and
 * implementing Function0 lets Kotlin code call it as a no-argument factory.
 */
package app.blocks;

import kotlin.jvm.functions.Function0;
import ui.transform.PivotSpec;
import ui.transform.ScalePageTransformer;

public final class CenterPivotSpecFactory implements Function0<ScalePageTransformer> {

    // Builds a scale transformer pivoting on the center on both axes
    @Override
    public final ScalePageTransformer invoke() {
        ScalePageTransformer scalePageTransformer = new ScalePageTransformer();
        scalePageTransformer.minScale = 0.8f;
        PivotSpec horizontalPivot = PivotSpec.HorizontalPivot.CENTER.create();
        // In these checks, type 0 marks a horizontal pivot and type 1 a vertical one. A pivot for
        // the wrong axis throws instead of being assigned.
        if (horizontalPivot.type != 0) {
            throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
        }
        scalePageTransformer.horizontalPivot = horizontalPivot;
        PivotSpec verticalPivot = PivotSpec.VerticalPivot.CENTER.create();
        if (verticalPivot.type == 1) {
            scalePageTransformer.verticalPivot = verticalPivot;
            // scaleRange is the span from minScale up to 1.1, so with minScale 0.8 it is about
            // 0.3. It must be computed after minScale is set.
            scalePageTransformer.scaleRange = 1.1f - scalePageTransformer.minScale;
            return scalePageTransformer;
        }
        throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
    }
}
