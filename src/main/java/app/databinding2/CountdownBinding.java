/*
 * Declares the abstract data-binding base for a countdown display built from eight TextViews: day,
 * hour and minute values, day and hour labels, and three delimiters. A subclass implements the two
 * setters, which fill the bindable countdownModel and countdownText fields; this class only holds
 * the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.countdown.CountdownTimeModelObservable;

public abstract class CountdownBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView countdownMinuteTextview;
    @NonNull
    public final TextView countdownDayTextview;
    @NonNull
    public final TextView countdownDaysLabelTextview;
    @NonNull
    public final TextView countdownDelimiter1;
    @NonNull
    public final TextView countdownDelimiter2;
    @NonNull
    public final TextView countdownDelimiter3;
    @NonNull
    public final TextView countdownHourTextview;
    @NonNull
    public final TextView countdownHoursLabelTextview;
    // variables
    @Bindable
    public CountdownTimeModelObservable countdownModel;
    @Bindable
    public String countdownText;

    /**
     * Views are taken by position, minute first and then day. Every parameter has the same type,
     * so a swapped pair still compiles, and callers must keep this order.
     */
    public CountdownBinding(DataBindingComponent _bindingComponent, View _root,
                               TextView countdownMinuteTextview, TextView countdownDayTextview,
                               TextView countdownDaysLabelTextview, TextView countdownDelimiter1,
                               TextView countdownDelimiter2, TextView countdownDelimiter3,
                               TextView countdownHourTextview, TextView countdownHoursLabelTextview) {
        // Reserves one observed local field slot in the base class.
        super((Object) _bindingComponent, _root, 1);

        this.countdownMinuteTextview = countdownMinuteTextview;
        this.countdownDayTextview = countdownDayTextview;
        this.countdownDaysLabelTextview = countdownDaysLabelTextview;
        this.countdownDelimiter1 = countdownDelimiter1;
        this.countdownDelimiter2 = countdownDelimiter2;
        this.countdownDelimiter3 = countdownDelimiter3;
        this.countdownHourTextview = countdownHourTextview;
        this.countdownHoursLabelTextview = countdownHoursLabelTextview;
    }

    public abstract void setCountdownModel(@Nullable final CountdownTimeModelObservable model);

    public abstract void setCountdownText(@Nullable final String text);

}
