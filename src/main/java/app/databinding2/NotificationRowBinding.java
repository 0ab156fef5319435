/*
 * Declares the binding for one notification row, holding its layout, icon, thumbnail and three
 * text views. How a UserNotificationItem passed to setNotification is written into those views is
 * left to a concrete subclass. The superclass is told to keep no observed field slots, so the
 * row's contents change through setNotification.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.network.features.inbox.data.UserNotificationItem;

public abstract class NotificationRowBinding
extends ViewDataBinding {
    /**
     * Set to 0 by the static block below and not read anywhere in this class.
     */
    public static final int INITIAL_VALUE;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView iconImage;
    // Protected with a getter, so that Kotlin's binding.notification = ... goes through setNotification and
    // rebinds the views of a reused row.
    @Bindable
    protected UserNotificationItem notification;

    public UserNotificationItem getNotification() { return notification; }
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order.
     */
    public NotificationRowBinding(View view, ImageView iconImage, TextView detailText, TextView titleText, TextView timeText, ConstraintLayout rowLayout, DataBindingComponent dataBindingComponent, ShapeableImageView thumbnail) {
        // The 0 is the count of observed local field slots, so this binding has no
        // updateRegistration slot to watch the item with.
        super((Object) dataBindingComponent, view, 0);
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.thumbnail = thumbnail;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Abstract, so the concrete binding decides how a new item, or null, reaches the text and
     * image views.
     */
    public abstract void setNotification(@Nullable UserNotificationItem notification);
}
