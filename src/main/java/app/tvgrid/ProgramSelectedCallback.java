/*
 * A function adapter that passes the value it is invoked with, cast to VPProgram, to the
 * fragment's selectProgram.
 */
package app.tvgrid;

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ProgramSelectedCallback implements Function1 {
    public final RalraVikFragment fragment;

    public ProgramSelectedCallback(RalraVikFragment ralraVikFragment) {
        this.fragment = ralraVikFragment;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object value) {
        // A value of any other type throws ClassCastException, while null passes the cast and
        // reaches selectProgram.
        VPProgram program = (VPProgram) value;
        this.fragment.selectProgram(program);
        return Unit.INSTANCE;
    }
}
