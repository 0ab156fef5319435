/*
 * ColorMatrix that remembers the last saturation set on it and exposes that value as an
 * android.util.Property. ObjectAnimator can then animate saturation by reading and writing it.
 */
package com.bratebex.android.vc2.animator;

import android.graphics.ColorMatrix;
import android.util.Property;

public class VPObservableColorMatrix extends ColorMatrix {
    //A color matrix with just the saturation operation exposed as a property
    public static final Property<VPObservableColorMatrix, Float> SATURATION = new Property<VPObservableColorMatrix, Float>(Float.class, "saturation") {

        @Override
        public Float get(VPObservableColorMatrix object) { return object.getSaturation(); }

        @Override
        public void set(VPObservableColorMatrix object, Float value) { object.setSaturation(value); }

    };

    /**
     * Starts at 1, which matches the identity matrix a new ColorMatrix holds, until setSaturation
     * first runs.
     */
    private float saturation = 1f;

    public float getSaturation() { return saturation; }

    @Override
    public void setSaturation(float saturation) {
        this.saturation = saturation;
        super.setSaturation(saturation);
    }
}
