/*
 * Holds one image template string read from the JSON key template. It passes between Android
 * components through a Parcel that writes and reads that single string. Equality and hash code
 * depend only on the template, so two instances with null templates are equal and both hash to 0.
 */
package com.bratebex.network_v2.api.dto.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
public class VPImage implements Parcelable {

    @SerializedName("template")
    public String mTemplate;

    public VPImage() {
    }

    public String getTemplate() {
        return mTemplate;
    }

    public void setTemplate(String template) {
        mTemplate = template;
    }

    /**
     * Reads the template from the one position writeToParcel wrote it to. The CREATOR below calls
     * this constructor.
     */
    public VPImage(Parcel in) {
        mTemplate = in.readString();
    }

    public static final Creator<VPImage> CREATOR = new Creator<VPImage>() {
        @Override
        public VPImage createFromParcel(Parcel in) {
            return new VPImage(in);
        }

        @Override
        public VPImage[] newArray(int size) {
            return new VPImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTemplate);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Image{");
        sb.append("mTemplate='").append(mTemplate).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        VPImage vpImage = (VPImage) o;

        // Two null templates count as equal; otherwise String equality decides, so the comparison
        // is case-sensitive.
        return mTemplate != null ? mTemplate.equals(vpImage.mTemplate) : vpImage.mTemplate == null;
    }

    @Override
    public int hashCode() {
        return mTemplate != null ? mTemplate.hashCode() : 0;
    }
}
