package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotC2 {
    @JvmField var icon: ImageVector? = null
}
