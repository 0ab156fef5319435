/*
 * Composable restart lambda that holds every argument of one codeInputContent call and repeats
 * that call when invoked with a Composer. Compose passes the Composer and an int. The int is
 * unboxed and not used, and the saved flags are adjusted before being passed on.
 */
package household;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.bratebex.network.features.household.EmailSuccessResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class EmailSuccessScreen implements Function2 {
    public final String email;
    public final EmailSuccessResponse response;
    public final bn.j1_2 state;
    public final Function0 onDone;
    public final Function0 onCancel;
    public final Function1 onError;
    public final String message;
    public final Boolean flagged;
    public final Modifier modifier;
    public final NavHostController navController;
    /**
     * The caller's changed-bits mask for codeInputContent, saved at construction.
     */
    public final int flags;

    public EmailSuccessScreen(NavHostController navController, String email, EmailSuccessResponse response, bn.j1_2 state, Function0 onDone, Function0 onCancel, Function1 onError, String message, Boolean flagged, Modifier modifier, int i) {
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
        // Setting bit 0 marks the call as forced, as Compose restart lambdas do. For example,
        // flags 0b110 becomes 0b111 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 function0 = this.onDone;
        Function1 function1 = this.onError;
        EmailSuccessResponse emailSuccessResponse = this.response;
        // Arguments go in codeInputContent's order, which puts navController first and differs
        // from the field order.
        TemporaryCodeInputScreenKt.codeInputContent(this.navController, this.email, emailSuccessResponse, this.state, function0, this.onCancel, function1, this.message, this.flagged, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
