package app.content2

import com.bratebex.network.dto.block.Block
import app.logging2.AppLog

// Matches blocks whose type is not in the supported list.
class UnsupportedBlockFilter : (Block) -> Boolean {
  override fun invoke(block: Block): Boolean {
    // A null type is not in the list, so such a block counts as unsupported and is removed.
    val isNotSupported = !VPSectionResponse.SUPPORTED_BLOCK_TYPES.contains(block.type)
    // Logged for every block checked, supported or not.
    AppLog.warn("gsonPostProcess(),type:[" + block.type + "], isNotSupported:[" + isNotSupported + "]", null)
    return isNotSupported
  }
}
