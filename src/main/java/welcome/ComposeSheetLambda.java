/*
 * Wraps a WelcomeScreen call as a restartable composable lambda. It keeps the arguments of one
 * call and replays them with whichever composer it is given when the runtime restarts that scope.
 */
package welcome;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSheetLambda implements Function2 {
    public final Function0 content;
    public final Function0 footer;
    public final boolean enabled;
    public final Function0 header;

    public final VPWelcomeViewModel.WelcomeUiState state;
    public final Modifier.Companion modifier;
    public final int changedFlags;

    public ComposeSheetLambda(final VPWelcomeViewModel.WelcomeUiState state, final Function0 content, final Function0 header, final Function0 footer, final boolean enabled, final Modifier.Companion modifier, final int changedFlags) {
        this.state = state;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Bit 0 is ORed in so the runtime treats the replayed call as forced, and
        // updateChangedFlags adjusts the stored flags for the restart.
        WelcomeScreenKt.WelcomeScreen(this.state, this.content, this.header, this.footer, this.enabled, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
