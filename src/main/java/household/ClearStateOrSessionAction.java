/*
 * Two actions behind one Function0, chosen by kind. Kind 0 resets a MutableState to the empty
 * string and returns Unit. Any other kind returns target cast to MediaSessionCompat, so a
 * mismatched target throws ClassCastException.
 */
package household;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClearStateOrSessionAction implements Function0 {
    public final int kind;
    public final Object target;

    public ClearStateOrSessionAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue("");
                return Unit.INSTANCE;
            default:
                return (MediaSessionCompat) this.target;
        }
    }
}
