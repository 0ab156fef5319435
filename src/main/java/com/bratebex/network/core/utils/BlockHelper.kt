/*
 * Classifies content blocks by their style list, decides which blocks are kept, and builds the
 * items each block shows. getSupportedStyle picks the block's first style and throws when the list
 * is empty, and the sports, promo and single-product checks all build on that choice.
 * blockDataLookup turns a block and its products into an entry-point item, an empty placeholder,
 * the first product paired with a metadata card, or the full product list.
 */
package com.bratebex.network.core.utils

import com.bratebex.network.core.exceptions.NoSupportedStyleFoundException
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.BlockStyle.*
import com.bratebex.network.dto.EmptyBlockPlaceholderProduct
import com.bratebex.network.dto.MetadataItem
import com.bratebex.network.dto.SoltaDorEntryPoint
import com.bratebex.network.dto.block.Block
import com.bratebex.network.dto.block.BlockType
import com.bratebex.network.dto.block.SoltaDorEntryPointBlock

object BlockHelper {

    // Used to see if it's okay to update the block with one-click playback products
    private val oneClickPlaybackSupportedBlockStyles = arrayOf(BlockStyle.WATCHING_STARRED, BlockStyle.CHILDREN_WATCHING)

    /**
     * A null style is never in the array, so it returns false.
     */
    fun blockSupportsOneClickPlayback(blockStyle: BlockStyle?): Boolean {
        return blockStyle in oneClickPlaybackSupportedBlockStyles
    }

    /**
     * Each style is looked up among the enum values, so the first one found is returned:
     * [SPORT_LIST, SPORT_MAIN] gives SPORT_LIST. An empty list throws
     * NoSupportedStyleFoundException, and so does every check in this object that calls it.
     */
    fun getSupportedStyle(styleList: List<BlockStyle>): BlockStyle {
        return styleList.firstNotNullOfOrNull { style ->
            BlockStyle.values().find { it == style }
        } ?: throw NoSupportedStyleFoundException()
    }

    fun isSportsBlock(blockStyle: BlockStyle?): Boolean {
        return blockStyle in listOf(
            SPORT_MAIN,
            SPORT_RIGHTS,
            SPORT_MAIN_CATCHUP,
            SPORT_RIGHT_SINGLE_PRODUCT_PROMO,
            SPORT_SINGLE_PRODUCT_PROMO,
            SPORT_LIST,
            SPORT_LIVE,
            SPORT_RIGHT_MAIN_CATCHUP,
            SPORT_WITH_CATCHUP,
            SPORT_SUMMARY,
            SPORT_RIGHT_WITH_CATCHUP,
            SPORT_RIGHT_MAIN
        )
    }

    fun isSportsMainBlock(block: Block): Boolean {
        return getSupportedStyle(block.styles) in listOf(SPORT_MAIN)
    }

    /**
     * The checks stop at the first true one, so the other three only decide for empty blocks,
     * which are kept when starred or when a style is WATCHING_STARRED or SHORT_CLIPS.
     */
    fun includeBlockWhen(block: Block): Boolean {
        return !block.isEmpty() ||
                myListsEligibilityCheck(block) ||
                continueWatchingEligibilityCheck(block) ||
                isSoltaDorEntryPointBlock(block)
    }

    private fun myListsEligibilityCheck(block: Block): Boolean =
        block.isEmpty() && block.type == BlockType.STARRED

    private fun continueWatchingEligibilityCheck(block: Block): Boolean {
        return block.styles.contains(BlockStyle.WATCHING_STARRED)
    }

    private fun isSoltaDorEntryPointBlock(block: Block) = block.styles.contains(SHORT_CLIPS)

    /**
     * Case order matters: SHORT_CLIPS blocks get their entry point even with no products, and the
     * empty check comes before any productsList[0] read. The sports promo case sits above the
     * single-product one because its styles also count as single promos.
     */
    fun blockDataLookup(block: Block, productsList: List<Any>?, style: BlockStyle): List<Any> {
        return when {
            isSoltaDorEntryPointBlock(block) -> {
                // Any block with the SHORT_CLIPS style must be a SoltaDorEntryPointBlock, or
                // this cast throws.
                listOf(SoltaDorEntryPoint.create(block as SoltaDorEntryPointBlock))
            }

            productsList.isNullOrEmpty() -> listOf(EmptyBlockPlaceholderProduct.createEmptyBlockPlaceholder(style))
            // For SPORT_SINGLE_PRODUCT_PROMO with products [a, b, c] the result is [a, sports card
            // for a]; b and c are dropped.
            isSingleSportPromoBlock(block) -> {
                listOf(
                    productsList[0],
                    MetadataItem.createSportsMetadataCardForItem(productsList[0])
                )
            }
            isSingleProductBlock(block) -> listOf(
                productsList[0],
                MetadataItem.createMetadataCardForItem(productsList[0])
            )
            else -> productsList
        }
    }

    /**
     * Uses the block's totalProductCount, not the size of the list given to blockDataLookup, so
     * MOSAIC_GRID_LITE with a count of 1 is single while a count of 2 falls through to the full
     * list.
     */
    fun isSingleProductBlock(block: Block): Boolean {
        val style = getSupportedStyle(block.styles)
        return isSinglePromoBlock(style) ||
            (style in supportedSingleProductBlocks && block.totalProductCount == 1)
    }

    private fun isSinglePromoBlock(style: BlockStyle) =
        style in listOf(STORE_SINGLE_PRODUCT_PROMO, SPORT_SINGLE_PRODUCT_PROMO, SPORT_RIGHT_SINGLE_PRODUCT_PROMO, CHILDREN_SINGLE_PRODUCT_PROMO)

    private val supportedSingleProductBlocks = listOf(
        MOSAIC_GRID_LITE
    )

    private fun isSingleSportPromoBlock(block: Block): Boolean {
        return getSupportedStyle(block.styles) in listOf(SPORT_SINGLE_PRODUCT_PROMO, SPORT_RIGHT_SINGLE_PRODUCT_PROMO)
    }
}
