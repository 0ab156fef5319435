package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.bratebex.network.features.household.EmailSuccessResponse;
import mm.a_2;
import mm.l_2;
import mm.p_2;
import xl.d0_2;

/**
 * Recompose callback that re-invokes codeInputContent with the captured response, callbacks and
 * flags. message and flagged are passed on even when null.
 */
public final class EmailSuccessScreen implements p_2 {
    public final String email;
    public final EmailSuccessResponse response;
    public final bn.j1_2 state;
    public final a_2 onDone;
    public final a_2 onCancel;
    public final l_2 onError;
    public final String message;
    public final Boolean flagged;
    public final Modifier modifier;
    public final NavHostController navController;
    public final int flags;

    public EmailSuccessScreen(NavHostController navController, String email, EmailSuccessResponse response, bn.j1_2 state, a_2 onDone, a_2 onCancel, l_2 onError, String message, Boolean flagged, Modifier modifier, int i) {
        this.navController = navController;
        this.email = email;
        this.response = response;
        this.state = state;
        this.onDone = onDone;
        this.onCancel = onCancel;
        this.onError = onError;
        this.message = message;
        this.flagged = flagged;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Bit 0 is forced on so Compose does not skip the body, for example flags 0 become 1.
        // Every other bit is kept.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        a_2 function0 = this.onDone;
        l_2 function1 = this.onError;
        EmailSuccessResponse emailSuccessResponse = this.response;
        TemporaryCodeInputScreenKt.codeInputContent(this.navController, this.email, emailSuccessResponse, this.state, function0, this.onCancel, function1, this.message, this.flagged, this.modifier, composer, updateChangedFlags);
        return d0_2.a;
    }
}
