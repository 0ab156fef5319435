/*
 * Base listener for ErrorDialogFragment whose four callbacks do nothing until overridden; it is
 * Parcelable so it can travel in navigation arguments. Parceling writes only a marker int, and
 * unparceling builds a plain ErrorDialogListener, so a subclass's overrides are not carried
 * across.
 */
package com.bratebex.android.features.launcher

import android.os.Parcel
import android.os.Parcelable
import errors.ErrorType

open class ErrorDialogListener() : Parcelable {

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    open fun onCancelled(errorType: ErrorType) {}
    open fun onRetry(errorType: ErrorType) {}
    open fun onDismissed(errorType: ErrorType) {}
    open fun onShown(errorType: ErrorType) {}

    companion object CREATOR : Parcelable.Creator<ErrorDialogListener> {

        override fun createFromParcel(parcel: Parcel): ErrorDialogListener {
            parcel.readInt()
            return ErrorDialogListener()
        }

        override fun newArray(size: Int): Array<ErrorDialogListener?> {
            return arrayOfNulls(size)
        }

    }

}
