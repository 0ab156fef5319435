/*
 * Models one notification item that is built either from JSON through the nested Deserializer or
 * from a Parcel through CREATOR. Both paths end in the primary constructor, whose init check
 * rejects an empty id. The Deserializer reads the id and text from a data object and the link from
 * links.messageLink.href. It sets the type to TECH_ERROR or NOT_SUPPORTED only. Parcel writing and
 * reading use the same field order, with the type enum flattened to its ordinal.
 */
package com.bratebex.networkV2.api.dto.evbevia

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class VPEvbeViaItem(
    @SerializedName("id") val notificationId : String,
    @SerializedName("text") val message : String?,
    @SerializedName("link") val link : String?,
    @SerializedName("messageType") val messageType : VPEvbeViaItemType?
) : Parcelable {
    /**
     * Parcelable on its own so the item can write it with writeParcelable. It is stored as its
     * ordinal, and CREATOR maps that ordinal back through entries, so reading only works while the
     * constant order matches the order used when writing.
     */
    enum class VPEvbeViaItemType : Parcelable {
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

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(ordinal)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VPEvbeViaItemType> = object : Parcelable.Creator<VPEvbeViaItemType> {
                override fun createFromParcel(source: Parcel): VPEvbeViaItemType {
                    return VPEvbeViaItemType.entries[source.readInt()]
                }

                override fun newArray(size: Int): Array<VPEvbeViaItemType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Runs for every construction, including the parcel and JSON paths, so an empty id fails here
     * with IllegalArgumentException instead of producing an item.
     */
    init {
        if (notificationId.isEmpty()) {
            throw IllegalArgumentException("The id field is non-optional")
        }
    }

    val id : String
        get() = notificationId


    /**
     * True unless the message type is [VPEvbeViaItemType.NOT_SUPPORTED].
     */
    val isSupported : Boolean
        get() = VPEvbeViaItemType.NOT_SUPPORTED != messageType


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPEvbeViaItem) return false

        if (notificationId != other.notificationId) return false
        if (message != other.message) return false
        if (link != other.link) return false
        if (messageType != other.messageType) return false

        return true
    }

    /**
     * Equality compares all four fields, while this uses only notificationId; equal items always
     * share an id, so the two stay consistent.
     */
    override fun hashCode(): Int {
        return notificationId.hashCode()

    }

    override fun toString(): String {
        return "VPEvbeViaItem(id=$notificationId, message=$message, link=$link, messageType=$messageType)"
    }


    /**
     * The field order here must match the reads in CREATOR.createFromParcel: id, message, link,
     * then type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notificationId)
        dest.writeString(message)
        dest.writeString(link)
        dest.writeParcelable(messageType, flags)
    }

    class Deserializer : JsonDeserializer<VPEvbeViaItem> {
        override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): VPEvbeViaItem {
            val jsonItem = json.asJsonObject
            val data = jsonItem.getAsJsonObject("data")
            val links = jsonItem.getAsJsonObject("links")

            // Starts at NOT_SUPPORTED and changes only when data.messageType is exactly techError,
            // so any other string yields an item whose isSupported is false.
            var messageType : VPEvbeViaItemType = VPEvbeViaItemType.NOT_SUPPORTED

            var message : String?=null
            // links and messageLink are optional, and any missing step gives a null link instead
            // of an error.
            val techLink = links?.getAsJsonObject("messageLink")?.get("href")?.asString
            var id : String?=null

            if (data != null) {
                id = data.get("id").asString
                message = data.get("text").asString
                if ("techError" == data.get("messageType").asString)
                {
                    messageType = VPEvbeViaItemType.TECH_ERROR
                }
            }
            // If data was absent, id is still null here and the !! throws a NullPointerException.
            return VPEvbeViaItem(id!!,message,techLink,messageType)
        }
    }



    companion object CREATOR : Parcelable.Creator<VPEvbeViaItem> {
        override fun createFromParcel(parcel: Parcel): VPEvbeViaItem {
            val id = parcel.readString()
            val message = parcel.readString()
            val link = parcel.readString()
            val messageType = parcel.readParcelable<VPEvbeViaItemType>(VPEvbeViaItemType::class.java.classLoader)
            return VPEvbeViaItem(id!!, message, link, messageType)
        }

        override fun newArray(size: Int): Array<VPEvbeViaItem?> {
            return arrayOfNulls(size)
        }
    }
}
