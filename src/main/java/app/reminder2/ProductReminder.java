package app.reminder2;

import androidx.annotation.Nullable;

import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.network.features.login.VPLink;

import org.joda.time.DateTime;

/**
 * A reminder for the start of a starred event, stored as one product_reminder row (product_id,
 * start_time, reminder_title, title, uri). The alarm goes off five minutes before the start; the
 * notification opens the product link.
 */
public final class ProductReminder {
    /** How long before the start the alarm is set. */
    private static final long ALARM_LEAD_MILLIS = 5 * 60 * 1000L;

    /** The product_reminder row id; null until the reminder was read back from the database. */
    public Long id;
    public String productId;
    /** The start time, as an ISO-8601 date-time string. */
    public String startDate;
    public String reminderTitle;
    public String title;
    public String uri;

    public ProductReminder() {
    }

    /** A reminder for the product's EPG start, or null when the product has no id or start. */
    @Nullable
    public static ProductReminder fromProduct(VPProduct product) {
        DateTime start = product.getEpgStart();
        if (product.getProductId() == null || start == null) {
            return null;
        }
        ProductReminder reminder = new ProductReminder();
        reminder.productId = product.getProductId();
        reminder.startDate = start.toString();
        reminder.reminderTitle = product.getTitle();
        reminder.title = product.getTitle();
        VPLink link = product.getLink();
        reminder.uri = link != null ? link.getHref() : null;
        return reminder;
    }

    public DateTime startDateTime() {
        return DateTime.parse(startDate);
    }

    public DateTime alarmDateTime() {
        return startDateTime().minus(ALARM_LEAD_MILLIS);
    }

    /** True once the start has passed. */
    public boolean isExpired() {
        return startDateTime().isBeforeNow();
    }

    /** A reminder can be set for an identified product whose start is still ahead. */
    public boolean isValid() {
        return productId != null && !productId.isEmpty() && startDate != null && !startDate.isEmpty()
                && !isExpired();
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startDate;
    }

    public String getNotificationTitle() {
        return reminderTitle;
    }

    public String getLink() {
        return uri;
    }
}
