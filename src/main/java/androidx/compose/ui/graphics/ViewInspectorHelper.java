/*
 * Maps the iconPadding int property for view inspection, and creates a color filter from a color
 * and a blend mode.
 */
package androidx.compose.ui.graphics;

import android.view.inspector.PropertyMapper;

public final class ViewInspectorHelper {
    public static int mapInt(PropertyMapper propertyMapper, int attributeId) {
        // Returns the id that the mapper assigns to the iconPadding property name.
        return propertyMapper.mapInt("iconPadding", attributeId);
    }

    public static android.graphics.BlendModeColorFilter createColorFilter(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }
}
