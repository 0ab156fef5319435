/*
 * Supplies the sport event grid's column count from an integer resource, read on each call.
 * Fragment resources throw IllegalStateException if the fragment is not attached.
 */
package app.schedule;

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment;

import app.resources.IntegerRes;
import kotlin.jvm.functions.Function0;

public final class SpanCountProvider implements Function0<Integer> {

    public final VPScheduleFragment fragment;

    public SpanCountProvider(final VPScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer invoke() {
        return fragment.getResources().getInteger(IntegerRes.sport_event_grid_span_count);
    }
}
