/*
 * Holds one category filter read by Gson, each property bound to its SerializedName key; every
 * constructor parameter has a default, so strings start null and both flags false.
 */
package app.page

import com.google.gson.annotations.SerializedName
import com.bratebex.networkV2.api.dto.page.base.VPGroup

/**
 * Category filter.
 */
data class CategoryFilter(
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "href")
    val href: String? = null,
    @SerializedName(value = "templated")
    val isTemplated: Boolean = false,
    @SerializedName(value = "group")
    val group: VPGroup? = null,
    @SerializedName(value = "tagId")
    val tagId: String? = null,
    @SerializedName(value = "type")
    val type: String? = null,
    @SerializedName(value = "active")
    val isActive: Boolean = false
) {

    /**
     * Replaces the generated toString, listing all seven properties in declaration order, with
     * group printed through its own toString.
     */
    override fun toString(): String {
        return "VPCategoryFilter(" +
                "title=$title" +
                ", href=$href" +
                ", isTemplated=$isTemplated" +
                ", group=$group" +
                ", tagId=$tagId" +
                ", type=$type" +
                ", isActive=$isActive" +
                ")"
    }

}
