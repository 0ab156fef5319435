/*
 * TypeEvaluator that ignores its start and end values and builds a color matrix from the fraction
 * alone. It ramps alpha up, moves a negative red, green and blue offset toward zero, and blends
 * from grey toward the identity.
 */
package com.bratebex.android.vc2.animator;

import android.animation.TypeEvaluator;
import android.graphics.ColorMatrix;

public class VPAlphaSetColorMatrixEvaluator implements TypeEvaluator {
    /**
     * The same matrix and array are reused on every call, so the returned object changes with each
     * evaluate.
     */
    private ColorMatrix colorMatrix = new ColorMatrix();
    float[] elements = new float[20];

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Example with fraction 0.5: scaled is 1.5, so alpha is 0.75. The offset is -round((1 -
        // 1.5/2.5) * 100) = -40. The grey weight is 1 - 0.5 = 0.5. Alpha reaches 1 at fraction 2/3
        // and the offset reaches 0 at 5/6. At fraction 1 the matrix is the identity.
        float scaledFraction = 3.0f * fraction;
        float alphaScale = scaledFraction <= 2.0f ? scaledFraction : 2.0f;
        alphaScale /= 2.0f;
        this.elements[18] = alphaScale;
        if (scaledFraction > 2.5f) {
            scaledFraction = 2.5f;
        }
        float offsetMagnitude = 1.0f - (scaledFraction / 2.5f);
        offsetMagnitude *= 100.0f;
        int redYel = Math.round(offsetMagnitude);
        float offset = -(float) redYel;
        this.elements[9] = offset;
        this.elements[4] = offset;
        this.elements[14] = offset;
        float greyWeight = 0.2f;
        if (fraction >= greyWeight) { greyWeight = fraction; }
        greyWeight = 1.0f - greyWeight;
        float lumenR = 0.213f * greyWeight;
        float lumenG = 0.715f * greyWeight;
        float lumenB = greyWeight * 0.072f;
        this.elements[0] = lumenR + fraction;
        this.elements[1] = lumenG;
        this.elements[2] = lumenB;
        this.elements[5] = lumenR;
        this.elements[6] = lumenG + fraction;
        this.elements[7] = lumenB;
        this.elements[10] = lumenR;
        this.elements[11] = lumenG;
        this.elements[12] = lumenB + fraction;
        this.colorMatrix.set(this.elements);
        return this.colorMatrix;
    }

    public ColorMatrix getColorMatrix() { return this.colorMatrix; }
}
