package blocks

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bratebex.network.dto.BlockStyle

/**
 * Navigation arguments of the TV empty-block dialog: the style of the block that has no content
 * (optional) and whether the user still has to pick a service (defaults to false).
 */
class EmptyBlockDialogFragmentArgs(
    val blockType: BlockStyle? = null,
    val selectService: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmptyBlockDialogFragmentArgs {
            bundle.classLoader = EmptyBlockDialogFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return EmptyBlockDialogFragmentArgs(
                blockType = bundle.getSerializable("blockType") as BlockStyle?,
                selectService = bundle.getBoolean("selectService", false)
            )
        }
    }
}
