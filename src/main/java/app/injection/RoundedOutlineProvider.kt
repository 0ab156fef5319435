/*
 * Supplies a rounded-rectangle outline matching the view's current bounds, using one fixed corner
 * radius for every corner.
 */
package app.injection

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
    }
}
