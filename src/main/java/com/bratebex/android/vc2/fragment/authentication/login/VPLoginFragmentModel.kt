/*
 * Holds the login screen state and parcels only username, password and credentials, packed as one
 * three-element string array with the credentials turned into JSON through VPGsonCreator.
 * isLoading and isRemembered are not written, so a restored model has both false.
 */
package com.bratebex.android.vc2.fragment.authentication.login

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.networkV2.api.VPGsonCreator
import app.page.PageMetadata

class VPLoginFragmentModel : Parcelable {
    var username: String = ""
    var password: String = ""
    var credentials: PageMetadata? = null
    var isLoading = false
    var isRemembered = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val json = VPGsonCreator.toJson(credentials)
        dest.writeStringArray(arrayOf(username, password, json))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VPLoginFragmentModel> {
            override fun createFromParcel(source: Parcel): VPLoginFragmentModel {
                val model = VPLoginFragmentModel()
                // Sized to 3 to match the array writeToParcel writes. Null entries fall back to
                // empty strings, and a null JSON entry leaves credentials null.
                val array = arrayOfNulls<String>(3)
                source.readStringArray(array)
                model.username = array[0] ?: ""
                model.password = array[1] ?: ""
                model.credentials = array[2]?.let { VPGsonCreator.fromJsonString(PageMetadata::class.java, it) as PageMetadata? }
                return model
            }

            override fun newArray(size: Int): Array<VPLoginFragmentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
