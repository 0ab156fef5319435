/*
 * Handles a loaded program for VPAuthorizeActivity: prepares playback setup, clears the loading
 * state and, for a non-null program, adds an authorize fragment built from its stream link.
 */
package app.player3;

import app.common.PlaybackSetup;
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;
import com.bratebex.android.vc2.player.VPAuthorizeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgramLoadedHandler implements Function1 {
    public final VPAuthorizeActivity activity;

    public ProgramLoadedHandler(VPAuthorizeActivity vpAuthorizeActivity) {
        this.activity = vpAuthorizeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        VPProgram program = (VPProgram) o;
        PlaybackSetup.prepare();
        activity.setLoading(false);
        // Loading is cleared even for a null program, which then adds no fragment.
        if (program != null) {
            activity.addAuthorizeFragment(activity.createAuthorizeFragment(3, program.getStreamLinkUrl(), program), false);
        }
        return Unit.INSTANCE;
    }
}
