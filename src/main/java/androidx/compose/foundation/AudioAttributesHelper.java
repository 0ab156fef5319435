/*
 * Sets the allowed capture policy on an AudioAttributes builder and passes the policy constant on
 * unchanged.
 */
package androidx.compose.foundation;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
