package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotE2 {
    @JvmField var icon: ImageVector? = null
}
