/*
 * Holds the title, message, action label, code and ErrorType that an error UI shows. It implements
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel and CREATOR must keep the same
 * field order. createGeneric builds a default instance from string resources.
 */
package com.bratebex.features.error

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.bratebex.android.R
import errors.ErrorType

class ErrorUiModel(
    val title: String? = null,
    val message: CharSequence? = null,
    val actionText: String? = null,
    val errorCode: String? = null,
    val type: ErrorType = ErrorType.GENERIC,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // TextUtils writes the CharSequence with its parcelable spans, so styled messages survive;
        // CHAR_SEQUENCE_CREATOR reads them back.
        TextUtils.writeToParcel(message, dest, flags)
        dest.writeString(actionText)
        dest.writeString(errorCode)
        // Stored by enum name and restored with valueOf, so the name read must match an existing
        // ErrorType constant.
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorUiModel> = object : Parcelable.Creator<ErrorUiModel> {
            override fun createFromParcel(parcel: Parcel) = ErrorUiModel(
                title = parcel.readString(),
                message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                actionText = parcel.readString(),
                errorCode = parcel.readString(),
                type = ErrorType.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int): Array<ErrorUiModel?> = arrayOfNulls(size)
        }

        /**
         * type is left at its default, GENERIC.
         */
        fun createGeneric(resources: Resources) = ErrorUiModel(
            title = resources.getString(R.string.stationinstore_error_title),
            message = resources.getString(R.string.error_message_retry),
            actionText = resources.getString(R.string.close),
            errorCode = resources.getString(R.string.error_code_tvplay_apix_offline),
        )
    }
}
