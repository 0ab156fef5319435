package app.blocks3

import com.bratebex.android.vc2.model.block.VPBlock
import org.json.JSONObject

/**
 * Responsible for parsing block data into objects
 */
abstract class BlockParser<T : VPBlock> {

    /**
     * Both fields must be set before parse(); reading either earlier throws.
     */
    lateinit var blockType: String
    lateinit var blockData: JSONObject

    /**
     * Parse the block object from internal data
     */
    abstract fun parse(): T?
}
