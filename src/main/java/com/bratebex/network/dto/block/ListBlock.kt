/*
 * Describes one page of a product block, filled from JSON by Gson (the SerializedName keys map the
 * underscored fields) and passable between Android components as a Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order,
 * so any added, removed or reordered field must change in both places. Nullable objects, the type
 * and position are preceded by a 0/1 presence flag, while nullable strings are written directly.
 */
package com.bratebex.network.dto.block

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.Links
import com.google.gson.annotations.SerializedName
import com.bratebex.network.dto.BlockStyle

data class ListBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded")
    override val embedded: Block.Embedded?,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @SerializedName("styles")
    override var styles: List<BlockStyle>,
    @SerializedName("_links")
    override var links: Links?,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("date")
    val date: String? = null,
) : ProductBlock, Parcelable {

    // Upcoming episodes, when present, are listed ahead of the products.
    override val data: List<Any>
        get() = when {
            // With no embedded object there is nothing to show, so the list is empty rather than
            // null.
            embedded == null -> emptyList()
            // Without episodes the products list is returned as is, not copied.
            embedded.upcomingEpisodes == null -> embedded.products
            else -> embedded.upcomingEpisodes + embedded.products
        }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(totalProductCount)
        dest.writeInt(currentPage)
        dest.writeInt(pageCount)
        dest.writeInt(productsPerPage)
        // Presence flag: 0 means null; 1 is followed by the object's own parcel data, and the
        // reader treats any non-zero value as present.
        when (embedded) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                embedded.writeToParcel(dest, flags)
            }
        }
        when (type) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The enum travels by constant name and is restored with valueOf, which throws if
                // the name is not a constant of BlockType.
                dest.writeString(type?.name)
            }
        }
        dest.writeString(title)
        dest.writeString(profileBlockTitle)
        // Count prefix, then one name per style; for example two styles write 2, name, name, and
        // the reader repeats twice.
        dest.writeInt(styles.size)
        styles.forEach {
            dest.writeString(it.name)
        }
        when (links) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                links?.writeToParcel(dest, flags)
            }
        }
        when (position) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // Smart-cast to Int is possible because position is a val.
                dest.writeInt(position)
            }
        }
        // No flag is needed here, since writeString accepts null and readString returns it.
        dest.writeString(date)
    }

    /**
     * Android looks up this object by the name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ListBlock> {
        override fun createFromParcel(parcel: Parcel): ListBlock =
            ListBlock(
                id = parcel.readString(),
                totalProductCount = parcel.readInt(),
                currentPage = parcel.readInt(),
                pageCount = parcel.readInt(),
                productsPerPage = parcel.readInt(),
                embedded = when (parcel.readInt()) {
                    0 -> null
                    else -> Block.Embedded.CREATOR.createFromParcel(parcel)
                },
                type = when (parcel.readInt()) {
                    0 -> null
                    else -> BlockType.valueOf(parcel.readString()!!)
                },
                title = parcel.readString(),
                profileBlockTitle = parcel.readString(),
                styles = mutableListOf<BlockStyle>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(BlockStyle.valueOf(parcel.readString()!!))
                    }
                },
                links = when (parcel.readInt()) {
                    0 -> null
                    else -> Links.CREATOR.createFromParcel(parcel)
                },
                position = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                date = parcel.readString(),
            )

        /**
         * The Parcelable contract requires newArray to return an array of the given size, filled
         * with nulls.
         */
        override fun newArray(size: Int): Array<ListBlock?> = arrayOfNulls(size)
    }
}
