package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object Forall {
    /**
     * Null until assigned from outside; this object only keeps the reference.
     */
    var renegotiation1: ImageVector? = null
}
