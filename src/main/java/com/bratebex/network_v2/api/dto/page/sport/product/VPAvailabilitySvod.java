/*
 * Holds a start and end time plus plan details, the same shape as VPAvailability but without a
 * nested window, and carries them through a Parcel and compares them by value. The Parcel
 * constructor must read start, end and plan info in the order writeToParcel writes them. equals
 * and hashCode use the same three fields, and setEnd is the only mutator.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.b.a.c_2;

import org.joda.time.DateTime;

public final class VPAvailabilitySvod implements Parcelable {

    @c_2(a = "start")
    private DateTime mStart;

    @c_2(a = "end")
    private DateTime mEnd;

    @c_2(a = "planInfo")
    private VPPlanInfo mPlanInfo = new VPPlanInfo();

    public DateTime getStart() {
        return mStart;
    }

    public DateTime getEnd() {
        return mEnd;
    }

    public VPPlanInfo getPlanInfo() {
        return mPlanInfo;
    }

    @Override
    public String toString() {
        return "VPAvailability{" +
                "mStart=" + mStart +
                ", mEnd=" + mEnd +
                ", mPlanInfo=" + mPlanInfo +
                '}';
    }

    public void setEnd(DateTime endDate) {
        this.mEnd = endDate;
    }

    // -- Equals and hash code

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com.bratebex.network_v2.api.dto.page.sport.product.VPAvailabilitySvod checkAgainst = (com.bratebex.network_v2.api.dto.page.sport.product.VPAvailabilitySvod) o;

        // Two null bounds count as equal, as do two null plan infos; one null against one non-null
        // is a mismatch.
        if (mStart != null ? !mStart.equals(checkAgainst.mStart) : checkAgainst.mStart != null)
            return false;
        if (mEnd != null ? !mEnd.equals(checkAgainst.mEnd) : checkAgainst.mEnd != null)
            return false;
        return mPlanInfo != null ? mPlanInfo.equals(checkAgainst.mPlanInfo) : checkAgainst.mPlanInfo == null;
    }

    @Override
    public int hashCode() {
        // Mirrors equals over three fields with multiplier 31 and null as 0, so all three null
        // gives 0 and equal instances always share a hash.
        int result = mStart != null ? mStart.hashCode() : 0;
        result = 31 * result + (mEnd != null ? mEnd.hashCode() : 0);
        result = 31 * result + (mPlanInfo != null ? mPlanInfo.hashCode() : 0);

        return result;
    }

    /**
     * Turns false only after the plan info was set to null, because the field starts non-null.
     */
    public boolean hasPlanInfo() {
        return this.mPlanInfo != null;
    }

    // -- Parcellable stuff

    public VPAvailabilitySvod() {
    }

    protected VPAvailabilitySvod(Parcel in) {
        // Order must match writeToParcel exactly; reading in another order would put values into
        // the wrong fields.
        mStart = (DateTime) in.readSerializable();
        mEnd = (DateTime) in.readSerializable();
        // VPPlanInfo's class loader lets the Parcel resolve its CREATOR.
        mPlanInfo = in.readParcelable(VPPlanInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mStart);
        dest.writeSerializable(mEnd);
        dest.writeParcelable(mPlanInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VPAvailabilitySvod> CREATOR = new Parcelable.Creator<VPAvailabilitySvod>() {
        @Override
        public VPAvailabilitySvod createFromParcel(Parcel in) {
            return new VPAvailabilitySvod(in);
        }

        @Override
        public VPAvailabilitySvod[] newArray(int size) {
            return new VPAvailabilitySvod[size];
        }
    };
}
