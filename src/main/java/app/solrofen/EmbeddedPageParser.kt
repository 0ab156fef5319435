/*
 * Collects an embedded feed block, an embedded sport page, a product page and the self link from
 * one page JSON into its own EmbeddedFeedPage. The model is created with the parser, and getModel
 * always returns it.
 */
package app.solrofen

import app.content.EmbeddedFeedPage
import app.content.ProductPage
import com.bratebex.android.vc2.model.block.VPEmbeddedFeedBlock
import com.bratebex.android.vc2.model.block.VPEmbeddedSportPage
import org.json.JSONObject

/**
 * Parses feeds that are embedded within other sections.
 */

class EmbeddedPageParser : BlockLoader<EmbeddedFeedPage>() {
    @JvmField
    val embeddedData = EmbeddedFeedPage()

    override fun getModel(): EmbeddedFeedPage? {
        return embeddedData
    }

    override fun parseContent(json: JSONObject) {
        val blocks = filterBlocks(ArrayList(listOf("embeddedFeed")), json)
        // Only the first embeddedFeed block is used; none gives null.
        embeddedData.feedBlock = (blocks.firstOrNull() as JSONObject?)?.let { VPEmbeddedFeedBlock(it) }
        val sportBlocks = filterBlocks(ArrayList(listOf("article")), json)
        embeddedData.sportPage = (sportBlocks.firstOrNull() as JSONObject?)?.let { VPEmbeddedSportPage(it) }
        // Article blocks are read twice: once as VPEmbeddedSportPage above, and again by a
        // DetailPageLoader into a ProductPage.
        val productParser = DetailPageLoader()
        embeddedData.productPage =
            if (filterBlocks(ArrayList(listOf("article")), json).isNotEmpty()) {
                productParser.parseContent(json)
                productParser.getModel() as ProductPage?
            } else {
                null
            }
        // The label is null only when "_links" or "self" is absent.
        embeddedData.label =
            json.optJSONObject("_links")?.optJSONObject("self")
                ?.optString("href")
    }
}
