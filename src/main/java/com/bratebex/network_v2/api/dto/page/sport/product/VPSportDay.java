package com.bratebex.network_v2.api.dto.page.sport.product;

import com.google.gson.JsonParseException;

import ff.c;

import j5.j_2;
import j5.m_2;
import j5.n_2;
import j5.o_2;

import java.lang.reflect.Type;

import k5.b_2;

import org.apache.commons.collections4.Predicate;
import org.joda.time.DateTime;

public final class VPSportDay {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    @b_2("date")
    private DateTime mDate = DateTime.now();
    @b_2("active")
    private boolean mActive;
    @b_2("href")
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

    public static final class VPSportDayDeserializer implements n_2<VPSportDay> {

        @Override
        public VPSportDay deserialize(o_2 json, Type typeOfT, m_2 context) throws JsonParseException {
            // Each call creates its own j_2 set to DATE_FORMAT with a handler for DateTime.
            // Nothing configured here outlives the call.
            j_2 gsonBuilder = new j_2();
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
            return mDateTime.getDayOfYear() == day.getDate().getDayOfYear();
        }
    }

    public static final class VPActiveDayPredicate implements Predicate<VPSportDay> {

        @Override
        public boolean evaluate(VPSportDay day) {
            return day.isActive();
        }
    }
}
