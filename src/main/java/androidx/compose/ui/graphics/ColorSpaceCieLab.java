/*
 * Returns the ordinal of CIE_LAB in ColorSpace.Named, and sets which display an activity launched
 * with these options opens on.
 */
package androidx.compose.ui.graphics;

import android.app.ActivityOptions;
import android.graphics.ColorSpace;

public final class ColorSpaceCieLab {
    public static int CIE_LAB() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    public static void setLaunchDisplayId(ActivityOptions activityOptions, int displayId) {
        activityOptions.setLaunchDisplayId(displayId);
    }
}
