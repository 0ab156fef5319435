/*
 * Draws a LinearLayout as a pill-shaped button whose background follows the pressed and enabled
 * states. The constructor captures the layout's solid background color once. Each measure pass
 * then builds three rounded drawables from that color, with the corner radius taken from the
 * measured height, and installs them as the background.
 */
package com.bratebex.android.vc2.view.extensions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VPLinearLayoutRoundEdges extends LinearLayout {
    public final int baseColor;

    public VPLinearLayoutRoundEdges(Context context, AttributeSet attrs) {
        super(context, attrs);

        int tempBaseColor;

        try {
            // Only a plain color background yields a color; any other drawable, or no background,
            // throws and the color falls back to green.
            tempBaseColor = ((ColorDrawable) getBackground()).getColor();
        }
        catch (Exception e) {
            tempBaseColor = Color.GREEN;
        }

        baseColor = tempBaseColor;
    }

    /**
     * Two equal gradient stops give a solid fill, and the eight radii are the x and y radius for
     * each of the four corners.
     */
    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color, color});
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setGradientType(GradientDrawable.RECTANGLE);

        final float[] corners = new float[8];

        for (int i = 0; i < 8; i++) {
            corners[i] = radius;
        }

        shapeDrawable.setCornerRadii(corners);

        return shapeDrawable;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Half the height rounds the short sides fully, e.g. a 48 px tall layout gets a 24 px
        // radius.
        float roundEdgeRadius = getMeasuredHeight() / 2f;

        StateListDrawable stateListDrawable = new StateListDrawable();

        int[] state_pressed = new int[]{android.R.attr.state_pressed};
        // Each channel is cut to 80% and truncated to an int, e.g. (200, 100, 50) becomes (160,
        // 80, 40), and the pressed color is always fully opaque.
        int[] temp = new int[]{Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)};
        for (int i = 0; i < 3; i++) {
            temp[i] *= 0.8f; // Keep 80% of each channel to darken the color
        }

        int pressedColor = Color.argb(255, temp[0], temp[1], temp[2]);

        stateListDrawable.addState(state_pressed, createRoundedDrawable(pressedColor, roundEdgeRadius));

        int[] state_enabled = new int[]{-android.R.attr.state_enabled};

        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[1] = 0; // saturation to 0

        int disabledColor = Color.HSVToColor(hsv);

        stateListDrawable.addState(state_enabled, createRoundedDrawable(disabledColor, roundEdgeRadius));

        // The empty state matches every state and the list uses the first match, so it must be
        // added last, and pressed wins over disabled.
        int[] default_state = {};
        stateListDrawable.addState(default_state, createRoundedDrawable(baseColor, roundEdgeRadius));

        setBackgroundDrawable(stateListDrawable);
    }
}
