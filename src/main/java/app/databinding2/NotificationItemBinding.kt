/*
 * Fills one notification row from a UserNotificationItem. setNotification stores the item, sets
 * bit 1 and requests a rebind. executeBindings then copies the body, title, thumbnail, a relative
 * day label and the icon's visibility into the views. invalidateAll sets bit 2 so the same pass
 * runs without a new item, and because no fields are observed, onFieldChange never reports a
 * change.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.image.ImageLoader
import app.injection.ProductDateFormatter
import com.bratebex.android.R
import com.bratebex.android.R as StringsR
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.network.features.inbox.data.UserNotificationItem
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

class NotificationItemBinding(
    root: View,
    icon: ImageView,
    detail: TextView,
    time: TextView,
    title: TextView,
    layout: ConstraintLayout,
    bindingComponent: DataBindingComponent?,
    thumbnail: ShapeableImageView
) : NotificationRowBinding(root, icon, detail, time, title, layout, bindingComponent, thumbnail) {

    @JvmField
    var dirtyFlags: Long = 0L

    override fun setNotification(notification: UserNotificationItem?) {
        this.notification = notification
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x1L
        }
        notifyPropertyChanged(61)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val notification: UserNotificationItem? = this.notification
        var notificationIconVisibility = 0
        var imageUrl: String? = null
        var startTime = 0L
        var title: String? = null
        var body: String? = null
        // With a null notification the texts become null, the thumbnail is cleared and startTime
        // stays 0, so the date is taken from the epoch instant.
        if (dirtyFlags and 0x3L != 0L) {
            var stateViewed = false
            if (notification != null) {
                imageUrl = notification.imageUrl
                startTime = notification.startTime
                title = notification.title
                body = notification.body
                stateViewed = notification.isStateViewed()
            }
            // The icon keeps visibility 0 (View.VISIBLE) unless the item has been viewed, in which
            // case it is GONE.
            dirtyFlags = dirtyFlags or (if (stateViewed) 8L else 4L)
            if (stateViewed) {
                notificationIconVisibility = View.GONE
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(this.detailText, body)
            // A null URL clears the thumbnail.
            if (imageUrl != null) {
                ImageLoader.instance.loadUrlWithPlaceholder(this.thumbnail, imageUrl,
                    R.drawable.image_placeholder_light)
            } else {
                this.thumbnail.setImageDrawable(null)
            }
            // isWithinNextDay decides the today label before the yesterday test runs; the
            // formatter instance also supplies the application context for the strings.
            val formatter = ProductDateFormatter.getInstance()
            val startDate = DateTime(startTime)
            val isToday = ProductDateFormatter.isWithinNextDay(startDate)
            val context = formatter.application
            // Today, yesterday or the day and month name
            this.timeText.text = if (isToday) {
                context.getString(StringsR.string.date_today)
            } else if (Interval(DateTime.now().minusDays(1).withTimeAtStartOfDay(), Days.ONE).contains(startDate)) {
                context.getString(StringsR.string.date_yesterday)
            } else {
                // Pattern "d MMMM" prints the day of the month without padding, then the full
                // month name in the default locale.
                DateTimeFormat.forPattern("d MMMM").print(startDate)
            }
            TextViewBindingAdapter.setText(this.titleText, title)
            this.iconImage.setVisibility(notificationIconVisibility)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites the mask with bit 2, which falls within 0x3, so the next pass rebinds
            // every view from the stored item.
            this.dirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            61 -> {
                setNotification(variable as UserNotificationItem?)
                return true
            }
        }
        return false
    }

    companion object {

        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray? = SparseIntArray().apply {
            // Maps the spacer view id to binding slot 6; executeBindings gives it no data.
            put(R.id.row_notification_space, 6)
        }
    }

}
