/*
 * Marker type: anything Playable must also be parcelable.
 */
package com.bratebex.network.dto

import android.os.Parcelable

interface Playable : Parcelable
