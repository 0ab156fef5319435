/*
 * Predicate that matches a program whose GUID equals the owning channel adapter's view model
 * lastGuid, used to find the program to refocus.
 */
package app.paging;

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import kotlin.jvm.functions.Function1;

public final class GuidMatcher implements Function1<Object, Boolean> {

    public final ChannelAdapter owner;

    public GuidMatcher(ChannelAdapter owner) {
        this.owner = owner;
    }

    @Override public Boolean invoke(Object o) {
        VPProgram program = (VPProgram) o;
        return program.getGuid().equals(owner.viewModel.lastGuid);
    }
}
