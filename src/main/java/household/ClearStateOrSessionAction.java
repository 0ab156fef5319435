package household;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.compose.runtime.MutableState;

import mm.a_2;
import xl.d0_2;

/**
 * Two actions chosen by kind. Kind 0 clears the text state to an empty string. Any other kind
 * returns target as a MediaSessionCompat. target must match kind, or the cast throws.
 */
public final class ClearStateOrSessionAction implements a_2 {
    public final int kind;
    public final Object target;

    public ClearStateOrSessionAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue("");
                return d0_2.a;
            default:
                return (MediaSessionCompat) this.target;
        }
    }
}
