package androidx.compose.ui.graphics;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class AssetTypefaceBuilder {
    /**
     * path is an asset path relative to the assets root.
     */
    public static Typeface.Builder create(AssetManager assetManager, String path) {
        return new Typeface.Builder(assetManager, path);
    }
}
