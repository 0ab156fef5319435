package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object SubstringBefore {
    /**
     * Only a holder: stays null until some other code assigns it.
     */
    var volumeOff: ImageVector? = null
}
