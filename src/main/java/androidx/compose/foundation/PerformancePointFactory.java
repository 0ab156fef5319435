/*
 * Builds a MediaCodec video performance point from width, height and frame rate, and passes them
 * to the constructor in that order.
 */
package androidx.compose.foundation;

import android.media.MediaCodecInfo;

public final class PerformancePointFactory {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint create(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
