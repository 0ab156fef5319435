/*
 * Represents one selectable day of a sport schedule with its date, link and active flag.
 * VPSportDayDeserializer builds each day from JSON using the year-month-day pattern, and the two
 * predicates let callers pick days out of a collection, either by calendar day or by active state.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import com.google.gson.JsonParseException;

import ff.c;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.collections4.Predicate;
import org.joda.time.DateTime;

public final class VPSportDay {

    /**
     * Dates in the JSON are expected as year, month and day joined by hyphens, with no time part.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    @SerializedName("date")
    private DateTime mDate = DateTime.now();
    @SerializedName("active")
    private boolean mActive;
    @SerializedName("href")
    private String mHref;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VPSportDay{");
        sb.append("mDate=").append(mDate);
        sb.append(", mHref='").append(mHref).append('\'');
        sb.append(", mActive=").append(mActive);
        sb.append('}');
        return sb.toString();
    }

    public DateTime getDate() {
        return mDate;
    }

    public String getHref() {
        return mHref;
    }

    public boolean isActive() {
        return mActive;
    }

    /**
     * Ignores typeOfT and context and parses the element into a VPSportDay with its own settings.
     */
    public static final class VPSportDayDeserializer implements JsonDeserializer<VPSportDay> {

        @Override
        public VPSportDay deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Each call creates its own GsonBuilder set to DATE_FORMAT with a handler for DateTime.
            // Nothing configured here outlives the call.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.h = DATE_FORMAT;
            gsonBuilder.b(DateTime.class, new c.a_2());
            return gsonBuilder.a().b(json, VPSportDay.class);
        }
    }

    public static final class VPSameDayPredicate implements Predicate<VPSportDay> {

        private DateTime mDateTime;

        public VPSameDayPredicate(DateTime dateTime) {
            mDateTime = dateTime;
        }

        @Override
        public boolean evaluate(VPSportDay day) {
            // Matches on year and day of year only, so the time of day is ignored, and day 60 of
            // one year does not match day 60 of the next. Each DateTime is read in its own zone.
            return mDateTime.getYear() == day.getDate().getYear()
                    && mDateTime.getDayOfYear() == day.getDate().getDayOfYear();
        }
    }

    public static final class VPActiveDayPredicate implements Predicate<VPSportDay> {

        @Override
        public boolean evaluate(VPSportDay day) {
            // Selects days whose active flag is set.
            return day.isActive();
        }
    }
}
