/*
 * Supplies a bitmap decoder to media3's BitmapFactoryImageDecoder by handing bytes to its Factory.
 * It also holds a float helper for scale and offset and a string helper that wraps a list.
 */
package androidx.compose.animation;

import android.graphics.Bitmap;

import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;

import java.util.List;

public final class FactoryBitmapDecoder implements BitmapFactoryImageDecoder.BitmapDecoder {
    public static float multiplyAddScale(float f, float factor, float offset, float scale) {
        // Example: f=2, factor=3, offset=1, scale=0.5 gives (6+1)*0.5 = 3.5.
        return (f * factor + offset) * scale;
    }

    public static String surroundList(String str, String str2, List list) {
        // The list is rendered by its toString, so ("<", ">", [a, b]) gives "<[a, b]>", and a null
        // list gives "<null>".
        return new StringBuilder(str).append(list).append(str2).toString();
    }

    @Override // androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.BitmapDecoder
    public final Bitmap decode(byte[] data, int length) {
        // Passes data and length on unchanged.
        return BitmapFactoryImageDecoder.Factory.a(data, length);
    }
}
