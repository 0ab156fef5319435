/*
 * Keeps a program when it is live now or starts in the future.
 */
package program.filter

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

class LiveOrUpcomingPredicate : Function1<VPProgram, Boolean> {
    override fun invoke(program: VPProgram): Boolean {
        return program.isLiveNow || program.isFuture
    }
}
