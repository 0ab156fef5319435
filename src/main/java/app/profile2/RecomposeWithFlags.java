/*
 * Repeats a ProfileToolbarItem call. The image URL, unread-notification flag, click action,
 * modifier and change flags are captured once. Each invoke with a Composer passes them unchanged
 * to ProfileToolbarItemKt.ProfileToolbarItem and returns Unit.
 */
package app.profile2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithFlags implements Function2 {
    public final String imageUrl;
    public final boolean hasUnreadNotifications;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Stored as given, since bit 0 is added only at invoke time, so the field keeps its original
     * value.
     */
    public final int changedFlags;

    public RecomposeWithFlags(String imageUrl, boolean hasUnreadNotifications, Function0 onClick, Modifier modifier, int changedFlags) {
        this.imageUrl = imageUrl;
        this.hasUnreadNotifications = hasUnreadNotifications;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The composer's changed argument is ignored; the captured flags get bit 0 set and pass
        // through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ProfileToolbarItemKt.ProfileToolbarItem(imageUrl, hasUnreadNotifications, onClick, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
