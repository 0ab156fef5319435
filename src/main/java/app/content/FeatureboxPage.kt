/*
 * A block page with categories that can tell whether its first block has type "featurebox"; with
 * no blocks, or a null first block, the answer is false.
 */
package app.content

import com.bratebex.android.vc2.model.VPCategory
import com.bratebex.android.vc2.model.block.VPBlock

class FeatureboxPage : BlockPage<VPBlock>() {
    var categories = arrayListOf<VPCategory>()

    fun hasFeatureboxFirst(): Boolean {
        if (hasData()) {
            val block = blocks.getOrNull(0)
            return "featurebox" == block?.type
        }
        return false
    }
}
