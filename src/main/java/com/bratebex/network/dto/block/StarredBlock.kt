/*
 * Gson-mapped block carrying a page of starred products with paging, style and link metadata;
 * callers read the products through data, which hides the optional _embedded wrapper.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct
import com.google.gson.annotations.SerializedName
import com.bratebex.network.dto.BlockStyle

data class StarredBlock(
	override var id: String?,
	override var totalProductCount: Int,
	override var currentPage: Int,
	override var pageCount: Int,
	override var productsPerPage: Int,
	@SerializedName("_embedded") val embedded: Embedded?,
	override var type: BlockType?,
	override var title: String?,
	override var profileBlockTitle: String?,
	@SerializedName("styles") override var styles: List<BlockStyle>,
	@SerializedName("_links") override var links: Links?,
) : Block {

	data class Embedded(
		@SerializedName("bratebex:products") val products: List<VPProduct>,
	)

	/**
	 * Yields the embedded products, or an empty list when the payload has no _embedded object, so
	 * callers never get null.
	 */
	override val data: List<VPProduct>
		get() =
			embedded?.let {
				it.products
			} ?: emptyList()
}
