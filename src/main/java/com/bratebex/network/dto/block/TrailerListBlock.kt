/*
 * Gson-mapped season block listing trailers, with paging counts, the active season and episode
 * numbers, styles and links. Both data and hasProducts read the optional _embedded products and
 * treat a missing wrapper as having no products.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.Links
import com.google.gson.annotations.SerializedName
import com.bratebex.network.dto.BlockStyle

data class TrailerListBlock(
	override var id: String?,
	override var totalProductCount: Int,
	override var currentPage: Int,
	override var pageCount: Int,
	override var productsPerPage: Int,
	@SerializedName("_embedded") override val embedded: Block.Embedded?,
	@SerializedName("_links") override var links: Links?,
	@SerializedName("type") override var type: BlockType?,
	@SerializedName("title") override var title: String?,
	@SerializedName("profileBlockTitle") override var profileBlockTitle: String?,
	@SerializedName("seasonGuid") override val seasonGuid: String,
	@SerializedName("activeSeasonNumber") override val activeSeasonNumber: Int = 0,
	@SerializedName("activeEpisodeNumber") override val activeEpisodeNumber: Int = 0,
	@SerializedName("styles") override var styles: List<BlockStyle>,
) : SeasonBlock, ProductBlock {

	override val data: List<Any>
		get() =
			embedded?.let {
				it.products
			} ?: emptyList()

	/**
	 * True only when _embedded is present and its product list has an entry; a null wrapper or an
	 * empty list both give false.
	 */
	override fun hasProducts(): Boolean {
		return !embedded?.products.isNullOrEmpty()
	}
}
