/*
 * Models a section page response decoded by Gson and trims its block list afterwards. The response
 * and its embedded part each implement PostProcessable, and both passes edit the same mutable
 * blocks list in place. The response's pass drops blocks that have no type, but only for the
 * sportPerDay section type. The embedded part's pass removes every block whose type is not in
 * SUPPORTED_BLOCK_TYPES, which UnsupportedBlockFilter reads.
 */
package app.content2

import app.content.PageTrackingInfo
import com.google.gson.annotations.SerializedName
import com.bratebex.network.core.utils.PostProcessable
import com.bratebex.network.dto.VPPageLinks
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.block.Block
import com.bratebex.network.dto.block.BlockType

data class VPSectionResponse(

  @SerializedName("pageType")
  var pageType: PageType? = null,

  @SerializedName("sectionType")
  private var sectionType: String? = null,

  @SerializedName("_embedded")
  var embedded: SectionEmbedded? = null,

  @SerializedName("consumptionMode")
  private var consumptionMode: Boolean? = null,

  @SerializedName("_links")
  override var pageLinks: VPPageLinks? = null,

  @SerializedName("title")
  var title: String? = null,

  @SerializedName("tracking")
  private var trackingInfo: PageTrackingInfo? = null
) : PageLinksHolder<VPSectionResponse>, PostProcessable
{

  override fun postProcess()
  {
    // Only the sportPerDay section type gets this pass; any other value, including null, leaves
    // the blocks untouched.
    if (sectionType == "sportPerDay")
    {
      embedded?.let { section ->
        section.blocks?.run {
          // removeAll edits the list in place, which is why blocks is a MutableList. A null
          // embedded part or a null blocks list skips this step.
          removeAll { it.type == null }
        }
      }
    }
  }

  data class SectionEmbedded(

    @SerializedName("bratebex:blocks")
    var blocks: MutableList<Block>? = null,

    @SerializedName("bratebex:products")
    var products: List<VPProduct>? = null
  ) : PostProcessable
  {

    // Drops blocks whose type is not supported.
    override fun postProcess()
    {
      blocks?.run {
        // The filter logs a warning for every block it checks, whether or not the block is
        // supported.
        removeAll(UnsupportedBlockFilter())
      }
    }
  }

  companion object
  {
    // Membership is tested with contains. For example, a block whose type is null or missing from
    // this list is dropped by SectionEmbedded.postProcess.
    val SUPPORTED_BLOCK_TYPES = listOf(
      BlockType.LIST,
      BlockType.SEARCH,
      BlockType.SEASON_LIST,
      BlockType.UPCOMING_SEASON_LIST,
      BlockType.ARTICLE,
      BlockType.FEATURE_BOX,
      BlockType.LIST_FEATURE_BOX,
      BlockType.LIVE,
      BlockType.CATEGORY,
      BlockType.STARRED,
      BlockType.WATCHED,
      BlockType.PURCHASED,
      BlockType.DYNAMIC_LIST,
      BlockType.TRAILER_LIST,
      BlockType.HERO_BLOCK,
      BlockType.SINGLE_PRODUCT_PROMO,
      BlockType.SECTION_NAVIGATION
    )
  }
}
