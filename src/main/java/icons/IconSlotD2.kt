package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotD2 {
    @JvmField var icon: ImageVector? = null
}
