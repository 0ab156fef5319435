/*
 * Creates a GridPage at construction, and parseContent sets its gridBlock from the first "grid"
 * block in the JSON, or null when there is none.
 */
package app.solrofen

import app.content.GridPage
import com.bratebex.android.vc2.model.block.VPGridBlock
import org.json.JSONObject

class GridParser : BlockLoader<GridPage>() {
    init {
        model = GridPage()
    }

    override fun getModel(): GridPage? {
        return model as GridPage?
    }

    override fun parseContent(json: JSONObject) {
        getModel()?.let {
            val blocks = filterBlocks(arrayListOf("grid"), json)
            it.gridBlock = if (blocks.size != 0) {
                VPGridBlock(blocks[0] as JSONObject)
            } else {
                null
            }
        }
    }
}
