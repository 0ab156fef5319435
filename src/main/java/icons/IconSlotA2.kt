package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotA2 {
    @JvmField var icon: ImageVector? = null
}
