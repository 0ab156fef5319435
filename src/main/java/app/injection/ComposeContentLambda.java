/*
 * Replays one DebugMenuItems composable call so that Compose can run it again. The constructor
 * stores the call's host, activity, notification callback, items holder, cookie jar, user id
 * provider and changed mask. Each invoke repeats the call on host with those same values and the
 * composer it is given.
 */
package app.injection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.FragmentActivity;

import app.config.UserIdProvider;
import kotlin.Unit;
import app.data.holder.ItemsHolder;
import kotlin.jvm.functions.Function2;
import app.notification2.UserNotificationCallback;
import com.bratebex.network.features.cookie.PersistentCookieJar;

public final class ComposeContentLambda implements Function2<Object, Object, Object> {

    public final DebugMenuComposables host;

    public final FragmentActivity activity;

    public final UserNotificationCallback navigator;

    public final ItemsHolder settings;

    public final PersistentCookieJar session;

    public final UserIdProvider analytics;

    /**
     * The changed mask of the original call, kept so that each rerun can derive its own mask from
     * it.
     */
    public final int changedFlags;

    public ComposeContentLambda(DebugMenuComposables host, FragmentActivity activity, UserNotificationCallback navigator, ItemsHolder settings, PersistentCookieJar session, UserIdProvider analytics, int changedFlags) {
        this.host = host;
        this.activity = activity;
        this.navigator = navigator;
        this.settings = settings;
        this.session = session;
        this.analytics = analytics;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The lowest bit is set before the saved mask goes through updateChangedFlags. The second
        // invoke argument is never read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.host.DebugMenuItems(this.activity, this.navigator, this.settings, this.session, this.analytics, composer, updatedFlags);
        // Function2 needs an Object result, so the call's Unit is returned.
        return Unit.INSTANCE;
    }
}
