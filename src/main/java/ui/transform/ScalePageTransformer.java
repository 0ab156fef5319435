/*
 * Scales a page around its configured pivots, shrinking it the further its position is from 0.
 */
package ui.transform;

import android.view.View;

public final class ScalePageTransformer implements ViewTransform {
    public float minScale = 0.8f;
    public float scaleRange = 0.2f;
    public PivotSpec horizontalPivot = PivotSpec.HorizontalPivot.CENTER.create();
    public PivotSpec verticalPivot = PivotSpec.VerticalPivot.CENTER.create();

    @Override
    public void transform(View page, float position) {
        horizontalPivot.applyPivot(page);
        verticalPivot.applyPivot(page);
        // Position 0 gives 1.0, ±1 gives 0.8 and ±0.5 gives 0.9; beyond ±1 the scale keeps
        // shrinking, for example 0.6 at position 2.
        float scalePercent = minScale + ((1 - Math.abs(position)) * scaleRange);
        page.setScaleX(scalePercent);
        page.setScaleY(scalePercent);
    }
}
