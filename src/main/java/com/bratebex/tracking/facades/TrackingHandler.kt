/*
 * Declares a Parcelable handler whose single action, handle(), takes no input.
 */
package com.bratebex.tracking.facades

import android.os.Parcelable

interface TrackingHandler: Parcelable {

    fun handle()
}
