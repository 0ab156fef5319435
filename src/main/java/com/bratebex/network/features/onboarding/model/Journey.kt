/*
 * Models a journey made of steps, with an optional current step and an optional update timestamp,
 * and writes it to a Parcel by hand. Each nullable field is preceded by an int presence flag (0
 * absent, 1 present), and the step list is preceded by its size. Creator therefore reads the
 * values back in exactly the order writeToParcel writes them.
 */
package com.bratebex.network.features.onboarding.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

import java.util.ArrayList

@Keep data class Journey(
  val journeyId: String,
  val journeyName: String,
  val steps: List<Step>,
  val currentStep: Step?,
  val completed: Boolean,
  val updatedTimestamp: Long?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Journey> = Creator()
  }

  class Creator : Parcelable.Creator<Journey> {
    override fun createFromParcel(parcel: Parcel): Journey {
      val journeyId = parcel.readString()
      val journeyName = parcel.readString()
      val stepsSize = parcel.readInt()
      val steps = ArrayList<Step>(stepsSize)
      var i = 0
      // Reads exactly stepsSize entries, so a size of 0 yields an empty list.
      while (i != stepsSize) {
        steps.add(parcelableCreator<Step>().createFromParcel(parcel))
        i++
      }
      // A flag of 0 means writeToParcel saw a null current step and wrote nothing after the flag.
      val currentStep: Step? =
          if (parcel.readInt() == 0) {
            null
          } else {
            parcelableCreator<Step>().createFromParcel(parcel)
          }
      val completed = parcel.readInt() != 0
      val updatedTimestamp =
          if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readLong()
          }
      return Journey(journeyId!!, journeyName!!, steps, currentStep, completed, updatedTimestamp)
    }

    override fun newArray(size: Int): Array<Journey?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Example: two steps, no current step and a timestamp of 5 write the two strings, then 2, both
   * steps, 0, the completed flag, 1 and finally 5L.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(journeyId)
    dest.writeString(journeyName)
    dest.writeInt(steps.size)
    for (step in steps) {
      step.writeToParcel(dest, flags)
    }
    if (currentStep == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      currentStep.writeToParcel(dest, flags)
    }
    dest.writeInt(if (completed) 1 else 0)
    if (updatedTimestamp == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(updatedTimestamp)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Returns false when currentStep is null, because a null status never equals the string.
   */
  fun inProgress(): Boolean {
    return currentStep?.status == "IN_PROGRESS"
  }
}
