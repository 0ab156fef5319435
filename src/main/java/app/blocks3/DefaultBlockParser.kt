/*
 * Maps a block's type string to a concrete VPBlock, either by building it straight from the JSON
 * object or by Gson with a type-specific deserializer. blockType and blockData are lateinit in
 * BlockParser and must be set before parse. blockId is fixed at construction and only decides
 * which editorial and featurebox blocks are kept. Unknown types give null.
 */
package app.blocks3

import com.google.gson.GsonBuilder
import com.bratebex.android.vc2.model.block.HeroBlock
import com.bratebex.android.vc2.model.block.NavigationLinksBlock
import com.bratebex.android.vc2.model.block.SectionBlock
import com.bratebex.android.vc2.model.block.SoltaDorBlock
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.android.vc2.model.block.VPGridBlock
import com.bratebex.android.vc2.model.block.VPListBlock

/**
 * Responsible for parsing block types into specific objects
 */
class DefaultBlockParser(val blockId: String) : BlockParser<VPBlock>() {

    override fun parse(): VPBlock? {

        // The match is exact and case-sensitive. "heroBlock" is camel-case while most keys are
        // hyphenated, so "hero-block" falls to else and gives null.
        return when (blockType) {

            // heroblock,
            "heroBlock" -> {

                // Each Gson branch builds a fresh Gson with the block class's own Deserializer. It
                // feeds Gson the string form of the org.json object.
                val gson = GsonBuilder()
                    .registerTypeAdapter(HeroBlock::class.java, HeroBlock.Deserializer())
                    .create()

                gson.fromJson(blockData.toString(), HeroBlock::class.java)
            }

            // listblock
            "starred",
            "clip-list",
            "season-list",
            "upcoming-season-list",
            "list",
            "singleProductPromo" -> VPListBlock(blockData)

            // editorial blocks are skipped for this block id
            "editorial" -> {
                // For this one id, editorial blocks give null so the block is dropped. Every other
                // id gets a VPListBlock.
                if (blockId == "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66") {
                    null
                } else {
                    VPListBlock(blockData)
                }
            }

            "featurebox" -> {
                // Featurebox blocks are kept only for the three listed ids. For example, blockId
                // "root" parses one, while any other id gives null.
                when (blockId) {
                    "root",
                    "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66",
                    "85561ec0-d4e1-11e2-8b8b-0800200c9a66" -> parseFeatureboxBlock()
                    else -> null
                }
            }

            "grid" -> VPGridBlock(blockData)

            "navigation-links" -> NavigationLinksBlock(blockData)

            "section-navigation" -> {

                val gson = GsonBuilder()
                    .registerTypeAdapter(SectionBlock::class.java, SectionBlock.Deserializer())
                    .create()

                gson.fromJson(blockData.toString(), SectionBlock::class.java)
            }

            "list-featurebox" -> parseFeatureboxBlock()

            "singleStatic" -> {

                val gson = com.google.gson.GsonBuilder()
                    .registerTypeAdapter(
                        SoltaDorBlock::class.java,
                        SoltaDorBlock.Deserializer()
                    )
                    .create()

                gson.fromJson(blockData.toString(), SoltaDorBlock::class.java)
            }
            else -> null
        }
    }

    /**
     * Shared by "featurebox" and "list-featurebox". Its return type is non-null, so a failed parse
     * shows up as an exception from Gson, not as null.
     */
    fun parseFeatureboxBlock(): VPFeatureboxBlock {

        val gson = GsonBuilder()
            .registerTypeAdapter(VPFeatureboxBlock::class.java, VPFeatureboxBlock.Deserializer())
            .create()

        return gson.fromJson(blockData.toString(), VPFeatureboxBlock::class.java)
    }
}
