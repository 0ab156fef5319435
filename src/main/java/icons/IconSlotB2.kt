package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotB2 {
    @JvmField var icon: ImageVector? = null
}
