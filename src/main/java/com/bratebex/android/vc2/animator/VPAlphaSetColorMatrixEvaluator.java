package com.bratebex.android.vc2.animator;

import android.animation.TypeEvaluator;
import android.graphics.ColorMatrix;

public class VPAlphaSetColorMatrixEvaluator implements TypeEvaluator {
    private ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * 4x5 matrix in row-major order. Entries never written here stay 0.
     */
    float[] elements = new float[20];

    /**
     * startValue and endValue are ignored; the matrix depends on fraction alone. The same instance
     * is mutated and returned on every call.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float f2 = ((float) 3.0) * fraction;
        float f3 = f2 <= ((float) 2.0) ? f2 : (float) 2.0;
        f3 /= (float) 2.0;
        // Alpha scale min(3f,2)/2 reaches 1 at fraction 2/3.
        this.elements[18] = f3;
        if (f2 > ((float) 2.5)) {
            f2 = (float) 2.5;
        }
        f3 = (float) 1.0 - (f2 / (float) 2.5);
        f3 *= (float) 100.0;
        // RGB offset: at fraction 0 it is -100, at 0.5 it is 1-1.5/2.5=0.4, giving -40, and it
        // reaches 0 at 5/6.
        int redYel = Math.round(f3);
        f2 = (float) redYel;
        float f4 = -f2;
        this.elements[9] = f4;
        this.elements[4] = f4;
        this.elements[14] = f4;
        f3 = (float) 0.2;
        if (fraction >= f3) { f3 = fraction; }
        // Grey weight drops from 0.8 to 0. At fraction 1 the diagonal is 1 and the matrix is
        // identity.
        f3 = (float) 1.0 - f3;
        float lumenR = (float) 0.213 * f3;
        float lumenG = (float) 0.715 * f3;
        float lumenB = f3 * (float) 0.072;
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
