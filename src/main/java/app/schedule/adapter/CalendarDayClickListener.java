/*
 * Passes a tap on a calendar day to the adapter's fragment, selecting the captured date with the
 * flag set to true.
 */
package app.schedule.adapter;

import android.view.View;

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment;

import org.joda.time.DateTime;

public final class CalendarDayClickListener implements View.OnClickListener {

    public final CalendarAdapter adapter;
    public final DateTime dateTime;

    public CalendarDayClickListener(final CalendarAdapter adapter, final DateTime dateTime) {
        this.adapter = adapter;
        this.dateTime = dateTime;
    }

    @Override
    public void onClick(final View v) {
        // The fragment is read at click time, so a fragment set or cleared after binding takes
        // effect; when it is null the tap does nothing.
        VPScheduleFragment fragment = this.adapter.fragment;

        if (fragment != null) {
            fragment.setSelectedDate(this.dateTime, true);
        }
    }
}
