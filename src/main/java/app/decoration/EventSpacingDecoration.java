/*
 * Sets the gaps around each card in the schedule event grid. With more than one span, every item
 * past the first column gets a left gap and the last column also gets a right gap. The bottom gap
 * is multiplied by four when the next event with a later end day or hour lies within one row's
 * worth of positions, or when there is no such event. The events list is read by adapter position,
 * so it must stay in step with the adapter's data.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DimenIds;

import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct;

import java.util.ArrayList;

import org.joda.time.base.AbstractDateTime;

public final class EventSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int verticalSpacing;
    public final int horizontalSpacing;
    /**
     * Raw list indexed by adapter position; each element is cast to VPSportProduct when it is
     * read.
     */
    public final ArrayList events;
    public final int spanCount;

    public EventSpacingDecoration(@NonNull Context context, int spanCount, ArrayList events) {
        this.events = events;
        this.spanCount = spanCount;
        verticalSpacing = context.getResources().getDimensionPixelSize(DimenIds.schedule_event_padding);
        horizontalSpacing = context.getResources().getDimensionPixelSize(DimenIds.schedule_event_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);

        if (childPosition == RecyclerView.NO_POSITION)
            return;

        int vSpacing = verticalSpacing;

        if (spanCount > 1) {
            // Column index: with spanCount 3, position 5 gives 2, so that item gets both a left
            // and a right gap.
            int offset = childPosition % spanCount;

            if (offset > 0)
                outRect.left = horizontalSpacing;

            if (offset == spanCount - 1)
                outRect.right = horizontalSpacing;

            AbstractDateTime eventTime = ((VPSportProduct) this.events.get(childPosition)).getEpgEndTime();
            int dayOfYear = eventTime.getDayOfYear();
            int hourOfDay = eventTime.getHourOfDay();
            int next = -1;

            for (int i = childPosition + 1; i < this.events.size(); ++i) {
                eventTime = ((VPSportProduct) this.events.get(i)).getEpgEndTime();

                if (eventTime.getDayOfYear() > dayOfYear || eventTime.getHourOfDay() > hourOfDay) {
                    next = i;
                    break;
                }
            }

            // Example with spanCount 3: at position 3, with the next later-ending event at 5, the
            // distance is 5 - 3 = 2, which is within 3, so the bottom gap becomes four times the
            // padding; with that event at 8 the distance is 5 and the normal gap stays.
            if (next < 0 || next - childPosition <= spanCount)
                vSpacing *= 4;

            outRect.bottom = vSpacing;
            return;
        }
        outRect.bottom = vSpacing;
    }
}
