/*
 * Builds each view's outline from its background, as BACKGROUND does, then sets that outline's
 * alpha to 0.8.
 */
package app.blocks

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class AlphaOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        BACKGROUND.getOutline(view, outline)
        outline.alpha = 0.8f
    }

}
