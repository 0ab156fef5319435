/*
 * Implementers expose their Toolbar and AppBarLayout so callers can reach both views.
 */
package app.auth

import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

interface ToolbarHolder {
    fun getToolbar(): Toolbar
    fun getAppBarLayout(): AppBarLayout
}
