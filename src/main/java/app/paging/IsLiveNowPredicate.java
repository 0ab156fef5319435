package app.paging;

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import mm.l_2;

/**
 * Matches programs whose isLiveNow() is true, returned as a boxed Boolean.
 */
public final class IsLiveNowPredicate implements l_2 {

    @Override public Object invoke(Object program) {
        return ((VPProgram) program).isLiveNow();
    }
}
