/*
 * Holds three flags and a price string and carries them through a Parcel as three bytes followed
 * by the string. isRental, isPurchase and price have getters and setters, while isTvodSport has
 * neither, yet it still takes part in equals, hashCode, toString and the Parcel format. equals and
 * hashCode cover all four fields.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.b.a.c_2;

public final class VPPlanInfo implements Parcelable {

	@c_2(a = "isRental")
	private boolean isRental;

	@c_2(a = "isPurchase")
	private boolean isPurchase;

	@c_2(a = "isTvodSport")
	private boolean isTvodSport;

	/**
	 * Kept as text, so equality compares the exact string and not a numeric amount.
	 */
	@c_2(a = "price")
	private String price;

	public boolean isRental() {
		return isRental;
	}

	public boolean isPurchase() {
		return isPurchase;
	}

	@Override
	public String toString() {
		return "VPPlanInfo{" +
				"isRental=" + isRental +
				", isPurchase=" + isPurchase +
				", isTvodSport=" + isTvodSport +
				", price='" + price + '\'' +
				'}';
	}

	public void setIsRental(boolean isRental) {
		this.isRental = isRental;
	}

	public void setIsPurchase(boolean isPurchase) {
		this.isPurchase = isPurchase;
	}

	public String getPrice() {
		return this.price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	// -- Equals and hash code

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final VPPlanInfo that = (VPPlanInfo) o;

		if (isRental != that.isRental) return false;
		if (isPurchase != that.isPurchase) return false;
		if (isTvodSport != that.isTvodSport) return false;
		// The flags are compared first; the price then matches when both are null or the strings
		// are equal.
		return price != null ? price.equals(that.price) : that.price == null;
	}

	@Override
	public int hashCode() {
		// Flags add 1 for true and 0 for false and are combined with multiplier 31; isRental true
		// with the other flags false and price null gives 1, then 31, then 961, then 29791.
		int result = (isRental ? 1 : 0);
		result = 31 * result + (isPurchase ? 1 : 0);
		result = 31 * result + (isTvodSport ? 1 : 0);
		result = 31 * result + (price != null ? price.hashCode() : 0);

		return result;
	}

	// -- Parcellable stuff

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each boolean is written as a single byte, 1 for true and 0 for false, in the order the
		// Parcel constructor reads them back.
		dest.writeByte(this.isRental ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isPurchase ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isTvodSport ? (byte) 1 : (byte) 0);
		dest.writeString(this.price);
	}

    public VPPlanInfo() {
    }

    protected VPPlanInfo(Parcel in) {
        // Any non-zero byte reads as true; the three flags and the price must be read in the same
        // order writeToParcel writes them.
        this.isRental = in.readByte() != 0;
        this.isPurchase = in.readByte() != 0;
        this.isTvodSport = in.readByte() != 0;
        this.price = in.readString();
    }

    public static final Parcelable.Creator<VPPlanInfo> CREATOR = new Parcelable.Creator<VPPlanInfo>() {
        @Override
        public VPPlanInfo createFromParcel(Parcel source) {
            return new VPPlanInfo(source);
        }

        @Override
        public VPPlanInfo[] newArray(int size) {
            return new VPPlanInfo[size];
        }
    };
}
