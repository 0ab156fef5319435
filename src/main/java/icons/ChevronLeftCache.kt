package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the toolbar back chevron once it is built, so it is built only once. */
object ChevronLeftCache {
    @JvmField var icon: ImageVector? = null
}
