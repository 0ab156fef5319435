/*
 * Holds the product bound to a data-bound view, together with derived view state: whether it can
 * be played and its synopsis. bindProduct must run before getUpcomingDescription, which reads both
 * product and synopsis; subclasses extend bindProduct and call this version first. State changes
 * are announced through notifyChange so that observers refresh.
 */
package app.databinding;

import android.content.Context;

import app.databinding.base.ObservableModel;
import app.injection.ProductDateFormatter;
import app.resources2.StringResources;
import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;
import com.bratebex.android.vc2.model.VPProductUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;

public abstract class PlayableProductModel extends ObservableModel {
    public final Context context;

    public VPProduct product;

    public String label;

    public String synopsis;

    public int buttonMode;

    /**
     * Written through setPlayable so that changes are announced to observers.
     */
    public boolean playable;

    public PlayableProductModel(Context context) {
        this.context = context;
    }

    /**
     * When VPProductUtils reports the product as upcoming SVOD, this puts a line naming the date
     * from getSvodUpcomingEnd before the synopsis. The date reads "today" within the next day,
     * "tomorrow" inside tomorrow's calendar day, the weekday alone within a week, and otherwise
     * the weekday, day and month name. Other products get the synopsis unchanged.
     */
    public final String getUpcomingDescription() {
        // add upcoming text
        if(VPProductUtils.isUpcomingSvodFromTvodEst(product)) {
            DateTime svodEnd = ProductExtensionsKt.getSvodUpcomingEnd(product);
            ProductDateFormatter productDateFormatter = ProductDateFormatter.getInstance();

            String dateStr;
            boolean withinNextDay = productDateFormatter.isWithinNextDay(svodEnd);
            if(withinNextDay) {
                dateStr = productDateFormatter.application.getString(StringResources.date_today).toLowerCase();
            } else {
                // The interval starts at tomorrow's midnight and lasts one day; Joda's contains
                // includes the start and excludes the end, so any time tomorrow matches.
                Interval interval = new Interval(DateTime.now().plusDays(1)
                    .withTimeAtStartOfDay(), Days.ONE);
               if(interval.contains(svodEnd)) {
                    dateStr = productDateFormatter.application.getString(StringResources.date_tomorrow).toLowerCase();
                } else {
                    // Example: a date four days away prints as the weekday name only, while one
                    // three weeks away also gets its day number and month name.
                    boolean withinNextWeek = productDateFormatter.isWithinNextWeek(svodEnd);
                    dateStr = withinNextWeek
                        ? DateTimeFormat.forPattern("EEEE").print(svodEnd)
                        : DateTimeFormat.forPattern("EEEE d MMMM").print(svodEnd);
                }
            }

            // The date line and the synopsis are separated by a blank line.
            String upcomingInfo = context.getString(StringResources.upcoming_svod_from_tvod_est, dateStr)
                + "\n\n" + synopsis;
            return upcomingInfo;
        }

        return synopsis;
    }

    /**
     * Observers are notified only on a real change, so rebinding with the same result sends no
     * update.
     */
    public final void setPlayable(boolean playable) {
        if (this.playable != playable) {
            this.playable = playable;
            notifyChange(50);
        }
    }

    /**
     * A product is playable when it has a stream link and is available for playback. Failing that,
     * a PPV product is playable when it is live now or the user lacks access. Every other case is
     * not playable. Example: a PPV product that is not live, for a user who has access, gives
     * false.
     */
    public void bindProduct(VPProduct vpProduct) {
        product = vpProduct;

        if (vpProduct.isHavingStreamLink()
                && ProductExtensionsKt.isAvailableForPlayback(vpProduct, ProductDateFormatter.getInstance())) {
            setPlayable(true);
        } else if (vpProduct.isPPV()) {
            boolean userHasAccessToProduct = vpProduct.getProductUserData().hasAccess();

            if (vpProduct.isLiveNow() || !userHasAccessToProduct) {
                setPlayable(true);
            } else {
                setPlayable(false);
            }
        } else {
            setPlayable(false);
        }

        // The synopsis is set after the playable state, and both notifications fire on every bind,
        // even when the values did not change.
        synopsis = ProductExtensionsKt.getSynopsis(vpProduct);
        notifyChange(95);
        notifyChange(69);
    }
}
