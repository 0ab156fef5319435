/*
 * Plain view binding for a schedule calendar layout. It holds a FrameLayout root, an inner
 * FrameLayout, an overlay view, a RecyclerView and a LinearLayout, and has no observable variables
 * or rebind cycle.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScheduleCalendarBinding implements ViewBinding
{
    /**
     * rootView and scheduleCalendarLayout share a type but arrive as separate constructor
     * arguments, so the code does not require them to be the same view.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout scheduleCalendarLayout;
    @NonNull
    public final View scheduleCalendarOverlay;
    @NonNull
    public final RecyclerView scheduleCalendarRecyclerview;
    @NonNull
    public final LinearLayout scheduleCalendarView;

    public ScheduleCalendarBinding(@NonNull final FrameLayout rootView, @NonNull final FrameLayout scheduleCalendarLayout, @NonNull final View scheduleCalendarOverlay, @NonNull final RecyclerView scheduleCalendarRecyclerview, @NonNull final LinearLayout scheduleCalendarView) {
        this.rootView = rootView;
        this.scheduleCalendarLayout = scheduleCalendarLayout;
        this.scheduleCalendarOverlay = scheduleCalendarOverlay;
        this.scheduleCalendarRecyclerview = scheduleCalendarRecyclerview;
        this.scheduleCalendarView = scheduleCalendarView;
    }

    /**
     * Returns the stored FrameLayout root as the outermost view, which is what the ViewBinding
     * contract asks for. It does no lookup.
     */
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
