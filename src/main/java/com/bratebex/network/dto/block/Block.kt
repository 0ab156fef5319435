/*
 * Defines the common shape of a paged content block: identity, paging counters, type, titles,
 * styles and links. It also holds a Parcelable Embedded payload of products and upcoming products.
 * isEmpty checks data, which defaults to an empty list, so any implementation that doesn't
 * override data reports empty. Embedded writes each list's size before its elements so the Creator
 * knows how many products to read back.
 */
package com.bratebex.network.dto.block

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct
import com.google.gson.annotations.SerializedName
interface Block {
    var id: String?
    val data: List<Any>
        get() = emptyList()
    var totalProductCount: Int
    var currentPage: Int
    var pageCount: Int
    var productsPerPage: Int
    var type: BlockType?
    var title: String?
    var profileBlockTitle: String?
    var styles: List<BlockStyle>
    var links: Links?

    fun isEmpty(): Boolean = data.isEmpty()

    data class Embedded(
        @SerializedName("bratebex:products")
        val products: List<VPProduct>,
        @SerializedName("bratebex:upcomingProducts")
        val upcomingEpisodes: List<VPProduct>?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so the reader can size its list and loop exactly that many
            // times. For example, 3 products write 3 followed by three product records.
            dest.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(dest, flags)
            }

            // A flag comes before the count so that null and an empty list stay distinct: null
            // writes 0, while an empty list writes 1 and then 0.
            if (upcomingEpisodes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(upcomingEpisodes.size)
                for (upcomingEpisode in upcomingEpisodes) {
                    upcomingEpisode.writeToParcel(dest, flags)
                }
            }

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Embedded> = Creator()
        }

        class Creator : Parcelable.Creator<Embedded> {
            override fun createFromParcel(parcel: Parcel): Embedded {
                // Mirrors writeToParcel: it reads the count, then that many VPProduct records
                // using VPProduct's creator.
                val productCount = parcel.readInt()
                val products = ArrayList<VPProduct>(productCount)
                repeat(productCount) { products.add(VPProduct.CREATOR.createFromParcel(parcel)) }


                // A flag of 0 restores null. Otherwise the next int is the count, so flag 1 with
                // count 2 reads two products.
                val upcomingEpisodes: ArrayList<VPProduct>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val upcomingCount = parcel.readInt()
                    val list = ArrayList<VPProduct>(upcomingCount)
                    repeat(upcomingCount) { list.add(VPProduct.CREATOR.createFromParcel(parcel)) }
                    list
                }

                return Embedded(products, upcomingEpisodes)
            }

            override fun newArray(size: Int): Array<Embedded?> = arrayOfNulls(size)
        }


    }

}
