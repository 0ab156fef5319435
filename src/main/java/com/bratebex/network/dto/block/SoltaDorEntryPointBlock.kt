/*
 * Gson model of an entry-point block whose products come under "_embedded" as "bratebex:products".
 * The block exposes them only through the first product's landscape image, while the Block data
 * list stays empty.
 */
package com.bratebex.network.dto.block

import com.google.gson.annotations.SerializedName
import com.bratebex.network.Links
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.VPImage
import com.bratebex.network.dto.VPProduct

data class SoltaDorEntryPointBlock (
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
  @SerializedName("_links") override var links: Links?
) : Block {

  /**
   * Always an empty list, whatever the embedded products hold.
   */
  override val data: List<VPProduct>
    get() = listOf()

  data class Embedded(
          @SerializedName("bratebex:products") val products: List<VPProduct>
  ) {}

  /**
   * Returns null when embedded, the product list or any step down to the landscape image is
   * missing, or when the list is empty.
   */
  fun getFirstLandscapeImage(): VPImage? {
    return embedded?.products?.firstOrNull()?.content?.images?.landscapeImage
  }

}
