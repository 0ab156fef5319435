/*
 * Holds the start and end time of an availability window together with plan details and a nested
 * VPAvailabilitySvod window, and moves all of it between Android components through a Parcel.
 * Values reach the fields either through the annotated fields or through the Parcel constructor,
 * which reads exactly what writeToParcel wrote and in the same order. equals and hashCode cover
 * the same four fields, so an instance compares equal to its own Parcel round trip when the nested
 * types do. setEnd is the only mutator, and it replaces just the end time.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.b.a.c_2;

import org.joda.time.DateTime;

/***
 * com.bratebex.network_v2.api.dto.page.sport.product.VPAvailability
 *
 * Contains time bounds and availability info
 */
public final class VPAvailability implements Parcelable {

    @c_2(a = "start")
    private DateTime mStart;

    @c_2(a = "end")
    private DateTime mEnd;

    @c_2(a = "planInfo")
    private VPPlanInfo mPlanInfo = new VPPlanInfo();

    @c_2(a = "svodUpcoming")
    private VPAvailabilitySvod mSvodUpcoming = new VPAvailabilitySvod();

    public DateTime getStart() {
        return mStart;
    }

    public DateTime getEnd() {
        return mEnd;
    }

    public VPPlanInfo getPlanInfo() {
        return mPlanInfo;
    }

    public VPAvailabilitySvod getSvodUpcoming() {
        return mSvodUpcoming;
    }

    @Override
    public String toString() {
        return "VPAvailability{" +
                "mStart=" + mStart +
                ", mEnd=" + mEnd +
                ", mPlanInfo=" + mPlanInfo +
                ", mSvodUpcoming=" + mSvodUpcoming +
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

        com.bratebex.network_v2.api.dto.page.sport.product.VPAvailability checkAgainst = (com.bratebex.network_v2.api.dto.page.sport.product.VPAvailability) o;

        // Each nullable field matches when both sides are null or when its own equals holds; any
        // single mismatch ends the check with false.
        if (mStart != null ? !mStart.equals(checkAgainst.mStart) : checkAgainst.mStart != null)
            return false;
        if (mEnd != null ? !mEnd.equals(checkAgainst.mEnd) : checkAgainst.mEnd != null)
            return false;
        if (mSvodUpcoming != null ? !mSvodUpcoming.equals(checkAgainst.mSvodUpcoming) : checkAgainst.mSvodUpcoming != null)
            return false;
        return mPlanInfo != null ? mPlanInfo.equals(checkAgainst.mPlanInfo) : checkAgainst.mPlanInfo == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects share a hash; each field is folded in
        // with multiplier 31 and a null field adds 0, so an instance with all four fields null
        // hashes to 0.
        int result = mStart != null ? mStart.hashCode() : 0;
        result = 31 * result + (mEnd != null ? mEnd.hashCode() : 0);
        result = 31 * result + (mPlanInfo != null ? mPlanInfo.hashCode() : 0);
        result = 31 * result + (mSvodUpcoming != null ? mSvodUpcoming.hashCode() : 0);

        return result;
    }

    /**
     * The field starts non-null, so this turns false only after null was stored in it, for example
     * by a Parcel that carried a null plan info.
     */
    public boolean hasPlanInfo() {
        return this.mPlanInfo != null;
    }

    // -- Parcellable stuff

    public VPAvailability() {
    }

    protected VPAvailability(Parcel in) {
        // Reads start, end, plan info and the upcoming window in exactly the order writeToParcel
        // writes them; reordering either side would put values into the wrong fields.
        mStart = (DateTime) in.readSerializable();
        mEnd = (DateTime) in.readSerializable();
        // Each nested class's own loader is passed so the Parcel can resolve that class's CREATOR.
        mPlanInfo = in.readParcelable(VPPlanInfo.class.getClassLoader());
        mSvodUpcoming = in.readParcelable(VPAvailabilitySvod.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mStart);
        dest.writeSerializable(mEnd);
        dest.writeParcelable(mPlanInfo, flags);
        dest.writeParcelable(mSvodUpcoming, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static field; Android calls createFromParcel to rebuild an instance
     * and newArray to create typed arrays of the given size.
     */
    public static final Parcelable.Creator<VPAvailability> CREATOR = new Parcelable.Creator<VPAvailability>() {
        @Override
        public VPAvailability createFromParcel(Parcel in) {
            return new VPAvailability(in);
        }

        @Override
        public VPAvailability[] newArray(int size) {
            return new VPAvailability[size];
        }
    };
}
