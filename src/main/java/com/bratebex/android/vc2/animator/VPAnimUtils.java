package com.bratebex.android.vc2.animator;

import android.util.Property;

public final class VPAnimUtils {

    private VPAnimUtils() {
        // This class is non instantiatable
    }

    /**
     * A type-specific variant of {@link Property} for fields of type <code>float</code>.
     */
    public abstract static class FloatProperty<T> extends Property<T, Float> {

        public FloatProperty(String name) {
            super(Float.class, name);
        }

        /**
         * A type-specific variant of {@link #set(Object, Object)} for fields of type
         * <code>float</code>.
         */
        public abstract void setValue(T object, float value);

        @Override
        final public void set(T object, Float value) {
            setValue(object, value);
        }
    }

    /**
     * A type-specific variant of {@link Property} for fields of type <code>int</code>.
     */
    public abstract static class IntProperty<T> extends Property<T, Integer> {

        public IntProperty(String name) {
            super(Integer.class, name);
        }

        /**
         * A type-specific variant of {@link #set(Object, Object)} for fields of type
         * <code>int</code>.
         */
        public abstract void setValue(T object, int value);

        @Override
        final public void set(T object, Integer value) {
            setValue(object, value);
        }
    }
}
