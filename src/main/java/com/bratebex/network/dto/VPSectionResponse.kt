/*
 * Deserializes a page-section response with Gson and prunes its embedded block list after parsing.
 * SectionEmbedded's postProcess drops every block whose type is in neither the fixed supported
 * list nor the flag-gated experimental list. The outer postProcess removes category blocks, but
 * only for sport-per-day sections. Both filters mutate the same blocks list in place, so a
 * category block passes the first filter and is still removed from sport-per-day sections by the
 * second. hasProfileLink reports whether the links carry a non-empty profiles URL.
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
import com.bratebex.debugpreferences.DebugPref
import featureflags.FeatureFlagManager
import com.bratebex.featureflags.flags.RemoteConfig
import com.bratebex.network.getUrl
import com.bratebex.network.core.utils.PostProcessable
import com.bratebex.network.dto.block.Block
import com.bratebex.network.dto.block.BlockType
import app.logging2.Logger

data class VPSectionResponse(
    @SerializedName("pageType")
    val pageType: PageType?,
    @SerializedName("sectionType")
    val sectionType: String? = null,
    @SerializedName("_embedded")
    val embedded: SectionEmbedded? = null,
    @SerializedName("consumptionMode")
    val consumptionMode: Boolean?,
    @SerializedName("_links")
    override val pageLinks: VPPageLinks?,
    @SerializedName("title")
    val title: String? = null
) : VPPageResponse<VPSectionResponse>, PostProcessable {

    data class SectionEmbedded(
        @SerializedName("bratebex:blocks")
        val blocks: MutableList<Block>?,
        @SerializedName("bratebex:products")
        val products: List<VPProduct>?
    ) : PostProcessable {

        companion object {
            // A block is unsupported when its type is neither a supported nor an enabled experimental type.
            private fun isUnsupportedBlock(block: Block): Boolean {
                // The experimental list is rebuilt for every block, so the flags are read when
                // filtering runs; for example, a SHORT_CLIPS block is kept only when both the
                // debug preference and the remote flag are on.
                val isNotSupported =
                    !(supportedBlockTypes.contains(block.type) || experimentalBlockTypes().contains(block.type))
                Logger.log(
                    "gsonPostProcess(),type:[${block.type}], isNotSupported:[${isNotSupported}]",
                    null
                )
                return isNotSupported
            }
        }

        override fun postProcess() {
            // Removes blocks in place; a null blocks list stays null and products are never
            // filtered.
            blocks?.removeAll(::isUnsupportedBlock)
        }
    }

    // Sport-per-day sections drop their category blocks.
    override fun postProcess() {
        if (sectionType == SPORT_SECTION_TYPE) {
            embedded?.blocks?.removeAll(::isCategoryBlock)
        }
    }

    override fun retrieveData(): VPSectionResponse {
        return this
    }

    fun hasProfileLink(): Boolean {
        // False when pageLinks, profilesLink or its URL is null, or when the URL is the empty
        // string.
        val profileUrl = pageLinks?.profilesLink?.getUrl()
        return profileUrl?.isNotEmpty() ?: false
    }

    companion object {

        private val supportedBlockTypes = listOf(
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
            BlockType.SINGLE_PRODUCT_PROMO
        )

        fun experimentalBlockTypes(): List<BlockType> {
            val list = arrayListOf<BlockType>()

            // Both the debug preference and the remote flag must be enabled; otherwise the list is
            // empty and SHORT_CLIPS blocks count as unsupported.
            if (DebugPref.enableSoltaDor) {
                if (FeatureFlagManager.isEnabled(RemoteConfig.ENABLE_SHORT_CLIPS)) {
                    list.add(
                        BlockType.SHORT_CLIPS
                    )
                }
            }

            return list
        }

        private fun isCategoryBlock(block: Block): Boolean {
            return block.type == BlockType.CATEGORY
        }

        private const val SPORT_SECTION_TYPE = "sportPerDay"
    }
}
