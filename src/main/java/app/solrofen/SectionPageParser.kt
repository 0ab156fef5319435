/*
 * Fills a FeatureboxPage, created at construction, with the raw JSON, its parsed blocks and its
 * categories.
 */
package app.solrofen

import app.blocks3.DefaultBlockParser
import app.content.FeatureboxPage
import org.json.JSONObject

class SectionPageParser : BlockLoader<FeatureboxPage>() {
    init {
        model = FeatureboxPage()
    }

    override fun getModel(): FeatureboxPage? {
        return model as FeatureboxPage
    }

    override fun parseContent(json: JSONObject) {
        val model = getModel()
        model?.let { vpFeatureBoxPage ->
            vpFeatureBoxPage.content = json
            val sectionId = vpFeatureBoxPage.sectionId
            // The model's sectionId has to be set before parsing; without it, a null block parser
            // is passed to parseBlocks.
            vpFeatureBoxPage.blocks = parseBlocks(json, true,
                sectionId?.let { DefaultBlockParser(it) })
            getModel()?.categories = parseCategories(json)
        }
    }


}
