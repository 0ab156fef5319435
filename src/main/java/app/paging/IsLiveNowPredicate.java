/*
 * Kotlin predicate that returns, boxed as an Object, whether a program is live now.
 */
package app.paging;

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import kotlin.jvm.functions.Function1;

public final class IsLiveNowPredicate implements Function1<Object, Object> {

    @Override public Object invoke(Object program) {
        return ((VPProgram) program).isLiveNow();
    }
}
