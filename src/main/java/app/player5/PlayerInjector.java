/*
 * Contract the activity's generated component is cast to, so it can inject a player activity.
 */
package app.player5;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

public interface PlayerInjector {
    void inject(VPPlayerActivity activity);
}
