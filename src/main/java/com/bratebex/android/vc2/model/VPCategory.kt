/*
 * Defines a parcelable, selectable category made of a link, an optional type and group, a tag id
 * and an active flag. It can also be built from a CategoryFilter. id and title fall back to empty
 * strings. Two nested function objects serve collection passes: one matches categories by tag id,
 * the other sorts them into lists keyed by group position. Parcel writing and CREATOR reading must
 * handle the fields in the same order.
 */
package com.bratebex.android.vc2.model

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.page.base.VPGroup
import app.page.CategoryFilter
import app.clicks.SelectableItem

private const val CATEGORY_TYPE_VOD = "vod"

data class VPCategory(
    val link: VPLink?,
    val type: String? = null,
    val group: VPGroup? = null,
    private val tagId: String? = null,
    override val isActive: Boolean = false,
) : Parcelable, SelectableItem {

    /**
     * A null tagId yields "", so CategoryByTagIdPredicate built with "" matches such categories.
     */
    override val id: String get() = tagId.orEmpty()

    override val title: String get() = link?.title.orEmpty()

    constructor(filter: CategoryFilter) : this(
        link = VPLink(filter.href ?: "", filter.title),
        type = filter.type,
        group = filter.group,
        tagId = filter.tagId,
        isActive = filter.isActive,
    )

    /**
     * Exact, case-sensitive match on "vod"; a null type gives false.
     */
    fun isTypeVod(): Boolean = type == CATEGORY_TYPE_VOD

    fun hasGroup(): Boolean = group != null

    /**
     * Fields are written as link, type, group, tagId, isActive, and createFromParcel reads them
     * back in that order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(link, flags)
        dest.writeString(type)
        dest.writeParcelable(group, flags)
        dest.writeString(tagId)
        dest.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class CategoryByTagIdPredicate(private val mTagId: String) :
        Function1<VPCategory, Boolean> {
        override fun invoke(category: VPCategory): Boolean = category.id == mTagId
    }

    /**
     * Meant to be invoked once per category, in list order, to fill categoriesMap with lists keyed
     * by group position.
     */
    class CategoryGroupingClosure(
        val categories: List<VPCategory>,
        val callback: GroupingClosureCallback
    ) : Function1<VPCategory, Unit> {

        val categoriesMap: HashMap<Int, ArrayList<VPCategory>> = HashMap()

        /**
         * Index in categories of the last category the callback claimed; it stays 0 if none was
         * claimed.
         */
        var indexOfNoGroupItem: Int = 0
            private set

        interface GroupingClosureCallback {

            fun handleCategoryWithoutGroup(category: VPCategory): Boolean
        }

        // Gives every lower group position that has no list yet an empty one.
        private fun addMissingLists(count: Int) {
            // For example, if the first category seen has position 3, keys 0, 1 and 2 get empty
            // lists.
            for (position in 0 until count) {
                if (!categoriesMap.containsKey(position)) {
                    categoriesMap.put(position, ArrayList())
                }
            }
        }

        override fun invoke(category: VPCategory) {
            // A claimed category replaces the whole list at key 0 with just itself, dropping
            // anything already at position 0. indexOf uses data-class equality, so it finds the
            // first equal entry.
            if (callback.handleCategoryWithoutGroup(category)) {
                categoriesMap.put(0, arrayListOf(category))
                indexOfNoGroupItem = categories.indexOf(category)
                return
            }
            // Unclaimed categories without a group are left out of the map.
            val group = category.group ?: return
            if (categoriesMap.containsKey(group.position)) {
                categoriesMap.get(group.position)?.add(category)
            } else {
                categoriesMap.put(group.position, arrayListOf(category))
                // Runs only when a position is first seen, so it back-fills the gaps below it
                // without touching lists that already exist.
                addMissingLists(group.position)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<VPCategory> {

        override fun createFromParcel(parcel: Parcel): VPCategory {
            return VPCategory(
                link = parcel.readParcelable(VPCategory::class.java.classLoader),
                type = parcel.readString(),
                group = parcel.readParcelable(VPCategory::class.java.classLoader),
                tagId = parcel.readString(),
                isActive = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<VPCategory?> = arrayOfNulls(size)
    }
}
