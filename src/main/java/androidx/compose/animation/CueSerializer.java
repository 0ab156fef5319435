/*
 * Maps a media3 Cue to its serializable bundle through the Mapper interface. It also holds two
 * small static helpers, one for an integer sum and one for string building.
 */
package androidx.compose.animation;

import androidx.media3.common.text.Cue;

import com.google.android.gms.internal.cast.zztj;

import mapping.Mapper;

public final class CueSerializer implements Mapper {
    /**
     * Adds first and second to the value zztj.zzz returns for value.
     */
    public static int combine(int value, int first, int second) {
        return zztj.zzz(value) + first + second;
    }

    /**
     * The returned string is the builder's whole contents, not just the appended part, and the
     * builder stays changed.
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override // mapping.Mapper
    public final Object apply(Object obj) {
        // Throws ClassCastException if obj is not a Cue.
        return ((Cue) obj).toSerializableBundle();
    }
}
