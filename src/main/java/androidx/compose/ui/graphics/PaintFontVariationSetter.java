/*
 * Sets a Paint's font variation settings, passing the string on unchanged.
 */
package androidx.compose.ui.graphics;

public final class PaintFontVariationSetter {
    public static void setFontVariationSettings(android.graphics.Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }
}
