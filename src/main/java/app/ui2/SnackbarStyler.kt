/*
 * Restyles a Material snackbar in place. It sets fixed margins and padding in raw pixels, colors
 * the text and action from one color resource, gives it a rounded background tinted with a second
 * color, and adds a small elevation.
 */
package app.ui2

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.resources.ColorResources
import app.resources.DrawableIds as DrawableRes
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

fun applyStyle(snackbar: Snackbar, context: Context) {
    // This cast throws if the snackbar view's layout params do not carry margins.
    val layoutParams = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(12, 12, 12, 12)
    snackbar.view.setPadding(10, 10, 10, 10)

    val text = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    text.setTextColor(ContextCompat.getColor(context, app.resources.ColorResources.reminder_snackbar_background_color))
    snackbar.setActionTextColor(ContextCompat.getColor(context, app.resources.ColorResources.reminder_snackbar_background_color))

    // Assigning the params back makes the view apply the changed margins.
    snackbar.view.layoutParams = layoutParams
    snackbar.view.background = ContextCompat.getDrawable(context, DrawableRes.round_bratebex_dark_grey)
    snackbar.view.background.setTint(ContextCompat.getColor(context, ColorResources.myLibrarySnackBar))
    ViewCompat.setElevation(snackbar.view, 6F)
}
