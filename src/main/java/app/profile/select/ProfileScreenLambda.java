package app.profile.select;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block that calls ManageProfilesScreen again with the same captured arguments when its
 * scope recomposes.
 */
public final class ProfileScreenLambda implements Function2 {
    public final Function1 composeContent;
    public final LiveData uiState;
    public final Function0 stateProvider;
    public final Modifier.Companion modifier;

    public final int changedFlags;

    public ProfileScreenLambda(final Function1 composeContent, final Function0 stateProvider, final Modifier.Companion modifier, final LiveData uiState, final int changedFlags) {
        this.composeContent = composeContent;
        this.stateProvider = stateProvider;
        this.modifier = modifier;
        this.uiState = uiState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The incoming changed bits are read but unused. The captured changedFlags are passed
        // instead.
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // ORing in bit 0 makes the runtime treat the restarted call as forced. The captured modifier
        // is the default one already, so no parameter is left to its default (mask 0).
        ManageProfilesScreenKt.ManageProfilesScreen(this.composeContent, this.stateProvider, this.modifier, this.uiState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), 0);
        return Unit.INSTANCE;
    }
}
