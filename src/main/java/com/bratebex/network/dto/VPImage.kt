/*
 * Holds an image address template and turns it into concrete addresses: either the part before the
 * first brace, or a URI-template expansion with a width and height. The template is the only value
 * written to and read from a Parcel.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.damnhandy.uri.template.UriTemplate
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName
@Serializable
@Keep
data class VPImage(
    @SerializedName("template") val template: String? = null
) : Parcelable {

    /**
     * Everything before the first "{" is kept, so "img/abc{?width,height}" gives "img/abc". A
     * template with no brace comes back whole, and a null template gives "".
     */
    fun getFullSize(): String {
        return template?.substringBefore("{") ?: ""
    }

    /**
     * With the template "img{?width,height}" and 320, 180, expansion gives
     * "img?width=320&height=180". A null template returns "" before any parsing.
     */
    fun getUrl(width: Int, height: Int): String {
        if (template == null) return ""
        return UriTemplate.fromTemplate(template)
            .set(mapOf("width" to width, "height" to height))
            .expand()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VPImage> = object : Parcelable.Creator<VPImage> {
            override fun createFromParcel(parcel: Parcel): VPImage {
                return VPImage(parcel.readString())
            }

            override fun newArray(size: Int): Array<VPImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(template)
        }
    }
}
