/*
 * Turns product availability ends and event start times into localized display strings. A lazily
 * created shared instance holds the application, used for string resources, and a weekday-name
 * table that is read once at creation. The deprecated format method is the entry point for event
 * times: it shifts early-morning times to the previous night, then dispatches by FormatStyle to
 * formatRelativeCalendar, a plain hour-minute pattern or formatEventTime. getAvailabilityText
 * works on its own, from a product's availability end.
 */
package app.injection;

import android.content.res.Resources;
import android.util.SparseArray;

import app.logging2.AppLog;
import app.resources2.StringResources;
import strings.StringReplacer;
import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.utility.BratebexApplication;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class ProductDateFormatter {

    /**
     * Selects the branch taken in format. WIDGET has no branch there and yields an empty string.
     */
    public enum FormatStyle {
        SPORT_EVENT_LISTING,
        LIVE_SCHEDULE_HEADER,
        LIVE_SCHEDULE_LIST_ROW,
        WIDGET,
    }

    public BratebexApplication application;
    public static ProductDateFormatter instance;
    /**
     * Keys 1 to 7 match Joda's day-of-week numbers, Monday 1 to Sunday 7, so formatEventTime can
     * look up getDayOfWeek() directly.
     */
    public SparseArray<String> weekdayNames;

    /**
     * Lazily creates the shared instance. The first call needs BratebexApplication.instance to be
     * set, and the weekday strings are read only once, at that point.
     */
    public static ProductDateFormatter getInstance() {
        if (instance == null) {
            ProductDateFormatter productDateFormatter = new ProductDateFormatter();
            productDateFormatter.application = BratebexApplication.instance;
            productDateFormatter.weekdayNames = new SparseArray<>();
            productDateFormatter.weekdayNames.append(1, productDateFormatter.application.getString(StringResources.date_on_monday));
            productDateFormatter.weekdayNames.append(2, productDateFormatter.application.getString(StringResources.date_on_tuesday));
            productDateFormatter.weekdayNames.append(3, productDateFormatter.application.getString(StringResources.date_on_wednesday));
            productDateFormatter.weekdayNames.append(4, productDateFormatter.application.getString(StringResources.date_on_thursday));
            productDateFormatter.weekdayNames.append(5, productDateFormatter.application.getString(StringResources.date_on_friday));
            productDateFormatter.weekdayNames.append(6, productDateFormatter.application.getString(StringResources.date_on_saturday));
            productDateFormatter.weekdayNames.append(7, productDateFormatter.application.getString(StringResources.date_on_sunday));
            // The shared instance is published only after all seven weekday names are filled in.
            instance = productDateFormatter;
        }
        return instance;
    }

    public static boolean isWithinNextDay(DateTime dateTime) {
        // The interval is half-open and starts at today's midnight. It holds any instant today,
        // whether passed or not, and excludes the next midnight. At 18:00, an event at 09:00 today
        // returns true and one at 00:00 tomorrow returns false.
        Interval interval = new Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE);
        return interval.contains(dateTime);
    }

    public static boolean isWithinNextWeek(DateTime dateTime) {
        // Applies the same half-open rule over seven days: from today's midnight, inclusive, up to
        // but not including midnight seven days later.
        Interval interval = new Interval(DateTime.now().withTimeAtStartOfDay(), Days.SEVEN);
        return interval.contains(dateTime);
    }

    /**
     * Returns a "N unit left" string only when little time remains: under 30 days for episodes and
     * under 7 for movies, before the availability's end. Otherwise it returns the literal below.
     */
    public String getAvailabilityText(VPProduct vpProduct) {
        DurationFieldType daysType = DurationFieldType.days();
        Period period1 = new Period(
                DateTime.now(),
                ProductExtensionsKt.getAvailabilityEnd(vpProduct),
                PeriodType.forFields(new DurationFieldType[]{daysType})
        );

        // A days-only period counts whole days and drops the remainder, so 2 days 20 hours gives
        // 2. An end already in the past gives zero or a negative count.
        int days = (int) period1.get(daysType);

        boolean shouldShow = false;

        // Products that are neither episodes nor movies keep shouldShow false and always receive
        // the literal.
        if (ProductExtensionsKt.isTypeEpisode(vpProduct)) {
            shouldShow = days < 30;
        } else if (ProductExtensionsKt.isTypeMovie(vpProduct)) {
            shouldShow = days < 7;
        }
        // A title without an availability end is not leaving: its end would read as now and give
        // "0 hours left", so it gets the literal below.
        shouldShow = shouldShow && vpProduct.mSystem.getAvailability() != null && vpProduct.mSystem.getAvailability().end != null;

        String availabilityText = "more.then.enough";

        if (shouldShow) {
            Resources resources = application.getResources();
            StringBuilder sb = new StringBuilder();

            daysType = DurationFieldType.days();
            Period period = new Period(
                    DateTime.now(),
                    ProductExtensionsKt.getAvailabilityEnd(vpProduct),
                    PeriodType.forFields(new DurationFieldType[]{daysType})
            );
            int availabilityDays = (int) period.get(daysType);

            daysType = DurationFieldType.hours();
            period = new Period(
                    DateTime.now(),
                    ProductExtensionsKt.getAvailabilityEnd(vpProduct),
                    PeriodType.forFields(new DurationFieldType[]{daysType})
            );
            // The period has no days field, so this counts total hours to the end: 1 day 5 hours
            // gives 29.
            int availabilityHours = (int) period.get(daysType);

            int duration;
            // Hours are shown only when less than a whole day remains. 5 hours left gives duration
            // 5 with the hours unit; 3 days 4 hours gives 3 with the plural days unit.
            duration = availabilityDays < 1 ? availabilityHours : availabilityDays;

            String daysText = "";
            if (availabilityDays > 1) {
                daysText = resources.getString(StringResources.product_view_days_plural);
            } else if (availabilityDays == 1) {
                daysText = resources.getString(StringResources.product_view_days_singular);
            } else {
                if (availabilityHours == 1) {
                    daysText = resources.getString(StringResources.time_hour_singular);
                } else {
                    daysText = resources.getString(StringResources.hours);
                }
            }
            // Joins number, unit and the left title with single spaces, for example 12, then the
            // plural days text, then the left title.
            sb.append(duration).append(" ").append(daysText).append(" ").append(resources.getString(StringResources.left_title));
            availabilityText = sb.toString();
        }
        return availabilityText;
    }

    public String formatRelativeCalendar(Calendar eventStartTimeCalendar) {
        // Whole days from today to the event's day, counted across a year's end.
        int days = Days.daysBetween(LocalDate.now(), LocalDate.fromCalendarFields(eventStartTimeCalendar)).getDays();

        // Day of month and full month name come from String.format's default locale. The tomorrow
        // and yesterday variants swap only the today label in this string, so their date part is
        // identical.
        String todayString = application.getString(StringResources.date_today) + " " + String.format("%td %tB", eventStartTimeCalendar, eventStartTimeCalendar);
        String tomorrowString = todayString.replace(application.getString(StringResources.date_today), application.getString(StringResources.date_tomorrow));
        String yesterdayString = todayString.replace(application.getString(StringResources.date_today), application.getString(StringResources.date_yesterday_night));

        // days counts calendar days, so an event at 00:10 tomorrow gives 1 even when it is only
        // minutes away.
        if (days == 0) {
            return todayString;
        } else if (days == 1) {
            return tomorrowString;
        } else if (days == -1) {
            return yesterdayString;
        } else {
            String formatedDate = String.format(Locale.getDefault(), "%tA %td %tB", eventStartTimeCalendar, eventStartTimeCalendar, eventStartTimeCalendar);
            try {
                // Upper-cases only the first character. An empty formatted string makes substring
                // throw; that exception is logged and an empty string is returned.
                return formatedDate.substring(0, 1).toUpperCase(Locale.getDefault())
                        + formatedDate.substring(1);
            } catch (Exception e) {
                AppLog.logException(e);
                return "";
            }
        }
    }

    public String formatEventTime(DateTime eventStartTime, boolean isAtNight) {
        // Whole days from today to the event's day, counted across a year's end.
        int days = Days.daysBetween(LocalDate.now(), eventStartTime.toLocalDate()).getDays();

        // Uses 24-hour time taken in the DateTime's own zone; every relative variant below reuses
        // this time part.
        String todayString = application.getString(StringResources.date_today) + " " + eventStartTime.toString("HH:mm");
        String tomorrowString = todayString.replace(application.getString(StringResources.date_today), application.getString(StringResources.date_tomorrow));
        String yesterdayString = todayString.replace(application.getString(StringResources.date_today), application.getString(StringResources.date_yesterday));
        String yesterdayNightString = todayString.replace(application.getString(StringResources.date_today), application.getString(StringResources.date_yesterday_night));
        String toNightString = todayString.replace(application.getString(StringResources.date_today), application.getString(StringResources.date_to_night));

        if (days == 0) {
            // Only today and yesterday have night variants; the tomorrow branch ignores isAtNight.
            return isAtNight ? toNightString : todayString;
        } else if (days == 1) {
            return tomorrowString;
        } else if (days == -1) {
            return isAtNight ? yesterdayNightString : yesterdayString;
        } else if (days >= -6 && days <= 6) {
            if (eventStartTime.isBeforeNow()) {
                return weekdayNames.get(eventStartTime.getDayOfWeek()) + " " + eventStartTime.toString("HH:mm");
            } else {
                String weekday = eventStartTime.toString("EEEE HH:mm");
                return StringReplacer.capitalize(weekday);
            }
        } else {
            // Covers events seven or more days away, printed as day of month, full month name in
            // the default locale, then the time, such as 14, the month name, 19:30.
            return String.format(Locale.getDefault(), "%d %s %s", eventStartTime.getDayOfMonth(), eventStartTime.monthOfYear().getAsText(Locale.getDefault()), eventStartTime.toString("HH:mm"));
        }
    }

    @Deprecated
    public String format(FormatStyle formatStyle, DateTime eventStartTime) {
        if (eventStartTime != null) {
            try {
                boolean isAtNight;

                // Any time before 06:00 counts as night.
                isAtNight = eventStartTime.getHourOfDay() < 6;

                // Events before 06:00 are shown as the night of the previous day.
                if (eventStartTime.getHourOfDay() < 6) {
                    // Moves the day back but keeps the hour. An event today at 02:30 becomes
                    // yesterday at 02:30 with isAtNight true, so SPORT_EVENT_LISTING takes the
                    // days == -1 branch and shows the yesterday-night label with 02:30.
                    eventStartTime = eventStartTime.minusDays(1);
                    isAtNight = true;
                }

                // The calendar is built after the shift, so the header style also shows the
                // previous day for early-morning events.
                final Calendar eventStartTimeCalendar = eventStartTime.toCalendar(Locale.ENGLISH);

                String formattedDate;

                switch (formatStyle) {
                    case LIVE_SCHEDULE_HEADER:
                        formattedDate = formatRelativeCalendar(eventStartTimeCalendar);
                        break;
                    case LIVE_SCHEDULE_LIST_ROW:
                        // The day shift does not change hour or minute, so 02:30 still reads
                        // 02:30.
                        formattedDate = String.format("%tH:%tM", eventStartTimeCalendar, eventStartTimeCalendar);
                        break;
                    case SPORT_EVENT_LISTING:
                        formattedDate = formatEventTime(eventStartTime, isAtNight);
                        break;
                    default:
                        formattedDate = "";
                        break;
                }
                return formattedDate;
            } catch (Exception e) {
                // Any exception while formatting is logged, and the method then returns an empty
                // string, just as it does for a null time.
                AppLog.logException(e);
            }
        }
        return "";
    }

}
