/*
 * Describes one product parsed by Gson, with guid, product key, availability, flags, restrictions,
 * catchup window, key times and a kids marker. It travels between Android components as a
 * Parcelable. The Parcel constructor reads fields in the order writeToParcel writes them: guid,
 * product key, availability, flags, key times, kids. Restrictions and catchup availability are not
 * written to the parcel, so a copy rebuilt from a parcel has them null. equals and hashCode use
 * the same six parcelled fields and also leave those two out.
 */
package com.bratebex.network_v2.api.dto.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.bratebex.network_v2.api.dto.page.sport.product.VPAvailability;
import com.bratebex.network_v2.api.dto.page.sport.product.VPKeyTime;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;

public final class VPSystem implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates the array.
     */
    public static final Parcelable.Creator<VPSystem> CREATOR = new Parcelable.Creator<VPSystem>() {
        public final VPSystem createFromParcel(Parcel parcel) {
            return new VPSystem(parcel);
        }

        public final VPSystem[] newArray(int size) {
            return new VPSystem[size];
        }
    };
    @SerializedName(value = "guid")
    private String mGuid;
    @SerializedName(value = "productKey")
    private String mProductKey;
    @SerializedName(value = "availability")
    private VPAvailability mAvailability = new VPAvailability();
    @SerializedName(value = "flags")
    private List<String> mFlags;
    @SerializedName(value = "restrictions")
    private VPRestrictions mRestrictions;
    @SerializedName(value = "catchupAvailability")
    private VPCatchupAvailability mCatchupAvailability;
    @SerializedName(value = "keyTimes")
    private List<VPKeyTime> mKeyTimes;
    @SerializedName(value = "isKids")
    private boolean mIsKids;

    public VPSystem() {
    }

    protected VPSystem(Parcel in) {
        this.mGuid = in.readString();
        this.mProductKey = in.readString();
        // readParcelable needs the class loader of VPAvailability to locate its creator.
        this.mAvailability = in.readParcelable(VPAvailability.class.getClassLoader());
        this.mFlags = in.createStringArrayList();

        // readList fills an existing list, so one is created first. A null list written by
        // writeList therefore comes back as an empty list, not null.
        this.mKeyTimes = new ArrayList<>();
        in.readList(this.mKeyTimes, VPKeyTime.class.getClassLoader());

        // The boolean travels as an int: 1 means true, and any other value reads as false.
        this.mIsKids = (in.readInt() == 1);
    }

    public final boolean isKids() {
        return mIsKids;
    }

    public final String getGuid() {
        return mGuid;
    }

    public final void setGuid(final String guid) {
        this.mGuid = guid;
    }

    public final String getProductKey() {
        return mProductKey;
    }

    public final VPAvailability getAvailability() {
        return mAvailability;
    }

    public final void setFlags(final List<String> flags) {
        this.mFlags = flags;
    }

    public final List<String> getFlags() {
        // Returns an empty list in place of null so callers can iterate without a null check.
        // Otherwise it returns the stored list itself, not a copy.
        return ListUtils.emptyIfNull(this.mFlags);
    }

    public final VPRestrictions getRestrictions() {
        return mRestrictions;
    }

    public final void setRestrictions(final VPRestrictions mRestrictions) {
        this.mRestrictions = mRestrictions;
    }

    public final VPCatchupAvailability getCatchupAvailability() {
        return mCatchupAvailability;
    }

    public final boolean containsFlag(final String flag) {
        // Checks emptiness first, so a null flag list answers false instead of throwing. For
        // example, flags ["a"] with flag "a" gives true.
        return !CollectionUtils.isEmpty(mFlags) && mFlags.contains(flag);

    }

    public final List<VPKeyTime> getKeyTimes() {
        return ListUtils.emptyIfNull(this.mKeyTimes);
    }

    @Override
    public final String toString() {
        // Leaves out restrictions, catchup availability and key times.
        return "VPSystem{" +
                "mGuid='" + mGuid + '\'' +
                ", mProductKey='" + mProductKey + '\'' +
                ", mAvailability=" + mAvailability +
                ", mFlags=" + mFlags +
                ", mIsKids=" + mIsKids +
                '}';
    }

    /**
     * Compares guid, product key, availability, flags, key times and the kids flag, each object null-safe.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass())
            return false;

        VPSystem vpSystem = (VPSystem) other;
        if (mGuid != null ? !mGuid.equals(vpSystem.mGuid) : vpSystem.mGuid != null)
            return false;
        if (mProductKey != null ? !mProductKey.equals(vpSystem.mProductKey) : vpSystem.mProductKey != null) {
            return false;
        }
        if (mAvailability != null ? !mAvailability.equals(vpSystem.mAvailability) : vpSystem.mAvailability != null) {
            return false;
        }
        if (mFlags != null ? !mFlags.equals(vpSystem.mFlags) : vpSystem.mFlags != null)
            return false;
        if (mIsKids != vpSystem.mIsKids)
            return false;

        // A null key-time list equals only another null list, not an empty one.
        return mKeyTimes != null ? mKeyTimes.equals(vpSystem.mKeyTimes) : vpSystem.mKeyTimes == null;
    }

    @Override
    public final int hashCode() {
        // Folds the fields of equals with multiplier 31, counting null as 0 and the kids flag as 1
        // or 0. For example, with only a guid set and kids false, the result is the guid's hash
        // times 31 to the fifth power.
        int result = mGuid != null ? mGuid.hashCode() : 0;
        result = 31 * result + (mProductKey != null ? mProductKey.hashCode() : 0);
        result = 31 * result + (mAvailability != null ? mAvailability.hashCode() : 0);
        result = 31 * result + (mFlags != null ? mFlags.hashCode() : 0);
        result = 31 * result + (mKeyTimes != null ? mKeyTimes.hashCode() : 0);
        result = 31 * result + (mIsKids ? 1 : 0);
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flag) {
        // The write order must match the Parcel constructor exactly. A new field has to go in the
        // same position in both.
        dest.writeString(this.mGuid);
        dest.writeString(this.mProductKey);
        dest.writeParcelable(this.mAvailability, flag);
        dest.writeStringList(this.mFlags);

        dest.writeList(this.mKeyTimes);

        dest.writeInt(this.mIsKids ? 1 : 0);
    }
}
