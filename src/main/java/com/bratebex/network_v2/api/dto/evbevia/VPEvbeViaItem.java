/*
 * Holds one notification item parsed from a JSON response and carries it between Android
 * components as a Parcelable. The nested Deserializer builds items by hand from a "data" object
 * and an optional "links" object, so only the id, text, link and a reduced message type survive
 * parsing. Identity is the id alone: equals and hashCode ignore text, link and type. The nested
 * enum parcels itself by ordinal, and the item's parcel layout embeds it after the three strings.
 */
package com.bratebex.network_v2.api.dto.evbevia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

public final class VPEvbeViaItem implements Parcelable {

    @SerializedName("id")
    private String mId;
    @SerializedName("text")
    private String mMessage;
    @SerializedName("link")
    private String mLink;
    @SerializedName("messageType")
    private VPEvbeViaItemType mMessageType;

    /**
     * Rejects a null or empty id through TextUtils.isEmpty, while message and link may be null;
     * messageType is stored without a check.
     */
    public VPEvbeViaItem(@NonNull String id, @Nullable String message, @Nullable String link, @NonNull VPEvbeViaItemType messageType) {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("The id field is non-optional");
        }
        mId = id;
        mMessage = message;
        mLink = link;
        mMessageType = messageType;
    }

    public String getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getLink() {
        return mLink;
    }

    public VPEvbeViaItemType getMessageType() {
        return mMessageType;
    }

    /**
     * Two items with the same id compare equal even when their text, link or type differ, so a
     * HashSet of items keeps only the first one added for each id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null &&
                getClass() == obj.getClass() &&
                mId.equals(((VPEvbeViaItem) obj).mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    /**
     * Returns true for every type except NOT_SUPPORTED; items built by the Deserializer below can
     * only be TECH_ERROR or NOT_SUPPORTED.
     */
    public boolean isSupported() {
        return !VPEvbeViaItemType.NOT_SUPPORTED.equals(mMessageType);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VPEvbeViaItem{");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mMessage='").append(mMessage).append('\'');
        sb.append(", mLink='").append(mLink).append('\'');
        sb.append(", mMessageType=").append(mMessageType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of id, message, link and then type must match the reads in the private
     * Parcel constructor exactly, or the fields shift into one another.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mMessage);
        dest.writeString(mLink);
        dest.writeParcelable(mMessageType, flags);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public VPEvbeViaItem createFromParcel(Parcel source) {
            return new VPEvbeViaItem(source);
        }

        @Override
        public VPEvbeViaItem[] newArray(int size) {
            return new VPEvbeViaItem[size];
        }
    };

    /**
     * Rebuilds an item from a parcel without the id check the public constructor applies.
     */
    private VPEvbeViaItem(Parcel in) {
        mId = in.readString();
        mMessage = in.readString();
        mLink = in.readString();
        mMessageType = in.readParcelable(VPEvbeViaItemType.class.getClassLoader());
    }

    public static final class Deserializer implements JsonDeserializer<VPEvbeViaItem> {

        @Override
        public VPEvbeViaItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final JsonObject rootObject = json.getAsJsonObject();
            final JsonObject dataObject = rootObject.getAsJsonObject("data");
            final JsonObject linkObject = rootObject.getAsJsonObject("links");
            final String link;
            // The link is set only when links, links.messageLink and messageLink.href are all
            // present; any missing step leaves it null instead of throwing.
            if (linkObject != null
                    && linkObject.getAsJsonObject("messageLink") != null
                    && linkObject.getAsJsonObject("messageLink").get("href") != null) {
                link = linkObject.getAsJsonObject("messageLink").get("href").getAsString();
            } else {
                link = null;
            }
            // Starts at NOT_SUPPORTED, and only the exact string "techError" changes it, so an
            // input such as "legacy_payment" still yields NOT_SUPPORTED.
            VPEvbeViaItemType notifierLevel = VPEvbeViaItemType.NOT_SUPPORTED;
            final String id;
            final String text;
            if (dataObject != null) {
                id = dataObject.get("id").getAsString();
                text = dataObject.get("text").getAsString();
                if ("techError".equals(dataObject.get("messageType").getAsString())) {
                    notifierLevel = VPEvbeViaItemType.TECH_ERROR;
                }
            } else {
                id = null;
                text = null;
            }
            return new VPEvbeViaItem(id, text, link, notifierLevel);
        }
    }

    public enum VPEvbeViaItemType implements Parcelable {
        @SerializedName("techError")
        TECH_ERROR,
        @SerializedName("portability")
        PORTABILITY,
        @SerializedName("legacy_payment")
        PAYMENT,
        @SerializedName("legacy_general")
        GENERAL,
        @SerializedName("legacy_via_notifier")
        VIA_NOTIFIER,
        @SerializedName("not_supported")
        NOT_SUPPORTED;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcels by ordinal, and the Creator reads values()[int] back, so the order of the
         * constants must stay the same on both ends; an out-of-range int throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }

        public static final Parcelable.Creator<VPEvbeViaItemType> CREATOR = new Parcelable.Creator<VPEvbeViaItemType>() {

            @Override
            public VPEvbeViaItemType createFromParcel(Parcel in) {
                return VPEvbeViaItemType.values()[in.readInt()];
            }

            @Override
            public VPEvbeViaItemType[] newArray(int size) {
                return new VPEvbeViaItemType[size];
            }
        };

    }
}
