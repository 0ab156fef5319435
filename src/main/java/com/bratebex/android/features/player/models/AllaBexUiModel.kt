/*
 * Carries a title, start time, product list and optional tracking block as a hand-written
 * Parcelable. writeToParcel and CREATOR must write and read the fields in the same order.
 */
package com.bratebex.android.features.player.models

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.block.ListBlock

data class AllaBexUiModel(
  val title: String?,
  val startTimeInMillis: Long,
  val products: List<VPProduct>,
  val trackingBlock: ListBlock?,
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeLong(startTimeInMillis)
    // The count goes first so createFromParcel knows how many products follow; two products write
    // 2, then two parcelables.
    dest.writeInt(products.size)
    products.forEach { product -> dest.writeParcelable(product, flags) }
    dest.writeParcelable(trackingBlock, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AllaBexUiModel> = object : Parcelable.Creator<AllaBexUiModel> {
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel): AllaBexUiModel {
        val title = parcel.readString()
        val startTimeInMillis = parcel.readLong()
        val productCount = parcel.readInt()
        // The list is typed nullable while reading and cast to List<VPProduct> without a check
        // afterwards, which the suppression on createFromParcel covers.
        val products = buildList<VPProduct?>(productCount) {
          for (i in 0 until productCount) {
            // This class's loader is passed so the parcel can load the VPProduct class when
            // reading it back.
            add(parcel.readParcelable<VPProduct>(AllaBexUiModel::class.java.classLoader))
          }
        }
        val trackingBlock = parcel.readParcelable<ListBlock>(AllaBexUiModel::class.java.classLoader)
        return AllaBexUiModel(title, startTimeInMillis, products as List<VPProduct>, trackingBlock)
      }

      override fun newArray(size: Int): Array<AllaBexUiModel?> {
        return arrayOfNulls(size)
      }
    }
  }
}
