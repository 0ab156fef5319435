/*
 * Fills an already set ListBlockContent model with a list block taken from the page JSON;
 * parseContent does nothing while getModel returns null.
 */
package app.solrofen

import app.blocks3.ListBlockParser
import app.content.ListBlockContent
import app.logging2.AppLog
import com.bratebex.android.vc2.model.block.VPListBlock
import org.json.JSONObject

class ContextualListParser : BlockLoader<ListBlockContent>() {

    override fun getModel(): ListBlockContent? {
        return model as ListBlockContent?
    }

    override fun parseContent(json: JSONObject) {
        getModel()?.let { model ->
            val listJson = findBlock("list", "contextual", json)
                ?: findBlock("list", "clip-contextual", json)
            // A "contextual" list block is preferred, with "clip-contextual" as the fallback; when
            // neither is found, listBlock becomes null.
            model.listBlock = if (listJson != null) {
                val blockParser = ListBlockParser().apply {
                    blockType = "list"
                    blockData = listJson
                }
                (try {
                    // A parse exception is logged and leaves listBlock null instead of
                    // propagating.
                    blockParser.parse()
                } catch (ex: Exception) {
                    AppLog.logException(ex)
                    null
                }) as VPListBlock?
            } else {
                null
            }
        }
    }
}
