/*
 * Binds the days of a month calendar grid. Positions 0 to 6 form a header row of weekday names
 * when their model is a placeholder, and later placeholders show disabled day numbers. Real days
 * are clickable and are marked selected when they match selectedDate. Each click listener captures
 * its day and passes it to the fragment field. days, selectedDate and fragment are set from
 * outside: days must be set before the list asks for its count, and selectedDate before any real
 * day is bound.
 */
package app.schedule.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ProductDateFormatter;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment;
import com.bratebex.android.vc2.model.sport.VPCalendarDayModel;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.field.AbstractReadableInstantFieldProperty;

public final class CalendarAdapter extends RecyclerView.Adapter {

    public List<VPCalendarDayModel> days;
    public VPScheduleFragment fragment;
    /**
     * Only its month and day of month are compared when marking the selected cell.
     */
    public DateTime selectedDate;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(LayoutIds.calendar_item, parent, false);
        return new CalendarDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CalendarDayViewHolder itemViewHolder = (CalendarDayViewHolder) holder;
        VPCalendarDayModel model = this.days.get(position);
        DateTime dateTime = model.getDateTime();
        Resources resources = itemViewHolder.dayView.getContext().getResources();
        AbstractReadableInstantFieldProperty dayOfMonth = dateTime.dayOfMonth();
        TextView dayView = itemViewHolder.dayView;

        // Selection is reset first because recycled holders keep the state of the last day they
        // showed.
        dayView.setSelected(false);
        // Days within the next day are flagged as activated, but never in the header row.
        dayView.setActivated(ProductDateFormatter.getInstance().isWithinNextDay(dateTime) && position >= 7);

        if (model.isPlaceHolder()) {
            // setOnClickListener makes a view clickable even when given null, so clickable must be
            // turned off after it.
            dayView.setOnClickListener(null);
            dayView.setClickable(false);

            if (position < 7) {
                String day = dateTime.dayOfWeek().getAsShortText().toUpperCase();
                dayView.setText(day);
                dayView.setTypeface(null, Typeface.BOLD);
                // Header labels use their own bold, larger size. Every branch sets typeface and
                // size again because holders are reused between header and day cells.
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.schedule_calendar_day_header_font_size));
                dayView.setEnabled(true);
            } else {
                String day = dayOfMonth.getAsString();
                dayView.setTypeface(null, Typeface.NORMAL);
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.schedule_calendar_day_font_size));
                dayView.setText(day);
                // Placeholders after the header row show a number but are disabled and have no
                // click listener.
                dayView.setEnabled(false);
            }
        } else {
            dayView.setClickable(true);
            dayView.setTypeface(null, Typeface.NORMAL);
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenIds.schedule_calendar_day_font_size));
            dayView.setText(dayOfMonth.getAsString());
            dayView.setEnabled(true);
            // The year is not compared: with selectedDate on 3 May, a 3 May in days is selected
            // whatever its year.
            dayView.setSelected(
                    dateTime.getMonthOfYear() == this.selectedDate.getMonthOfYear() && dateTime.getDayOfMonth() == this.selectedDate.getDayOfMonth());
            // A new listener on each bind keeps the captured date in step with the recycled view.
            dayView.setOnClickListener(new CalendarDayClickListener(this, dateTime));
        }
    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    public static final class CalendarDayViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final TextView dayView;

        public CalendarDayViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The day label is looked up once per holder and reused on every bind.
            dayView = itemView.findViewById(ViewIds.calendar_day_view);
        }
    }
}
