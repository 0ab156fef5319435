/*
 * Describes one pivot coordinate and applies it to a View; the nested enums create the three
 * standard specs for each axis.
 */
package ui.transform;

import android.view.View;

public final class PivotSpec {
    /**
     * Any type other than 0 or 1 makes applyPivot do nothing.
     */
    public final int type;
    /**
     * Apart from the -1 and -2 markers, this is used directly as a pixel offset.
     */
    public final int value;

    public PivotSpec(int type, int value) {
        this.type = type;
        this.value = value;
    }

    // type 0 sets the X pivot, type 1 the Y pivot; -2 means the far edge, -1 the middle
    public final void applyPivot(View view) {
        if (type == 0) {
            if (value == -2) {
                view.setPivotX(view.getWidth());
                return;
            } else if (value == -1) {
                // Uses the current size, so a 300-pixel-wide view gets pivot X 150; a view of
                // width 0 before layout gets 0.
                view.setPivotX(view.getWidth() * 0.5f);
                return;
            } else {
                // Any other value, including the 0 that LEFT uses, is set directly in pixels.
                view.setPivotX(value);
                return;
            }
        }
        if (type == 1) {
            if (value == -2) {
                view.setPivotY(view.getHeight());
            } else if (value == -1) {
                view.setPivotY(view.getHeight() * 0.5f);
            } else {
                view.setPivotY(value);
            }
        }
    }

    /**
     * Each constant builds a fresh X-axis spec: LEFT is pixel 0, CENTER the -1 marker, RIGHT the
     * -2 marker.
     */
    public enum HorizontalPivot {
        LEFT {
            @Override
            public PivotSpec create() {
                return new PivotSpec(0, 0);
            }
        },
        CENTER {
            @Override
            public PivotSpec create() {
                return new PivotSpec(0, -1);
            }
        },
        RIGHT {
            @Override
            public PivotSpec create() {
                return new PivotSpec(0, -2);
            }
        };

        public abstract PivotSpec create();
    }

    public enum VerticalPivot {
        TOP {
            @Override
            public PivotSpec create() {
                return new PivotSpec(1, 0);
            }
        },
        CENTER {
            @Override
            public PivotSpec create() {
                return new PivotSpec(1, -1);
            }
        },
        BOTTOM {
            @Override
            public PivotSpec create() {
                return new PivotSpec(1, -2);
            }
        };

        public abstract PivotSpec create();
    }
}
