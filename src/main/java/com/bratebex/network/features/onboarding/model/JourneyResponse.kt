/*
 * Wraps a Journey together with a service URL, a participant flag and a profile id so they can
 * travel through a Parcel. The nested journey is written inline by Journey.writeToParcel and read
 * back by Journey.CREATOR. Its data must therefore directly follow profileId in both directions.
 */
package com.bratebex.network.features.onboarding.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep data class JourneyResponse(
  val journeyServiceUrl: String,
  val journeyId: String,
  val isJourneyParticipant: Boolean,
  val profileId: String,
  val journey: Journey
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<JourneyResponse> = Creator()
  }

  class Creator : Parcelable.Creator<JourneyResponse> {
    override fun createFromParcel(parcel: Parcel): JourneyResponse {
      val journeyServiceUrl = parcel.readString()
      val journeyId = parcel.readString()
      val isJourneyParticipant = parcel.readInt() != 0
      val profileId = parcel.readString()
      val journey = Journey.CREATOR.createFromParcel(parcel)
      // All three strings are forced non-null, so a null read from the parcel throws here.
      return JourneyResponse(journeyServiceUrl!!, journeyId!!, isJourneyParticipant, profileId!!, journey)
    }

    override fun newArray(size: Int): Array<JourneyResponse?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(journeyServiceUrl)
    dest.writeString(journeyId)
    dest.writeInt(if (isJourneyParticipant) 1 else 0)
    dest.writeString(profileId)
    journey.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int {
    return 0
  }
}
