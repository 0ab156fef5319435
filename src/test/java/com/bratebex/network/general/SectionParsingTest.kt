/*
 * Parses a TV section page with the app's configured Gson and checks which block types survive.
 * Every block has the same list shape and only its type differs, so any difference in the result
 * comes from how each type is handled. Kotpref is initialised first because Kotpref-backed
 * preferences need a context.
 */
package com.bratebex.network.general

import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.dto.block.BlockType
import com.bratebex.network.dto.block.ListBlock
import com.chibatching.kotpref.Kotpref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A TV section page: blocks are read by their type, and the ones the app cannot show are dropped.
 */
@RunWith(RobolectricTestRunner::class)
class SectionParsingTest {

    @Before
    fun setUp() {
        Kotpref.init(ApplicationProvider.getApplicationContext())
    }

    private fun block(type: String) =
        """{"type":"$type","styles":["list"],"totalProductCount":1,
            "_embedded":{"bratebex:products":[]}}"""

    /**
     * Four blocks in order: list, categoryBlock, heroBlock and navigation-links; only sectionType
     * changes between the tests.
     */
    private fun parse(sectionType: String): VPSectionResponse = GsonCreator.create().fromJson(
        """{"sectionType":"$sectionType","_links":{},
            "_embedded":{"bratebex:blocks":[${block("list")},${block("categoryBlock")},${block("heroBlock")},
            ${block("navigation-links")}]}}""",
        VPSectionResponse::class.java
    )

    @Test
    fun blocksAreTypedAndUnsupportedOnesDropped() {
        val blocks = parse("editorial").embedded!!.blocks!!
        // navigation-links is dropped, the rest map to BlockType values in their original order,
        // and the list block is built as a ListBlock.
        assertEquals(listOf(BlockType.LIST, BlockType.CATEGORY, BlockType.HERO_BLOCK), blocks.map { it.type })
        assertTrue(blocks[0] is ListBlock)
    }

    @Test
    fun sportPerDaySectionsLoseTheirCategoryBlocks() {
        val blocks = parse("sportPerDay").embedded!!.blocks!!
        // For a sportPerDay section the category block is removed as well.
        assertEquals(listOf(BlockType.LIST, BlockType.HERO_BLOCK), blocks.map { it.type })
    }
}
