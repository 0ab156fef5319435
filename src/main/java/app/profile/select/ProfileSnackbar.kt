/*
 * Restyles a caller-created Snackbar into a profile notice. It adds margins, inflates a custom
 * layout holding the message and an optional avatar, and inserts that layout into the snackbar
 * view. It then sets a dark grey tint and elevation. The caller still has to call show afterwards.
 */
package app.profile.select

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.image.ImageLoader
import app.resources.DrawableIds
import app.resources.ViewIds
import app.resources3.ColorIds
import app.ui2.setGone
import app.ui2.setVisible
import com.google.android.material.snackbar.Snackbar
import image.transform.SquareFitTransformation

@SuppressLint("RestrictedApi")
fun showProfileSnackbar(
    snackbar: Snackbar,
    snackBarLayoutID: Int,
    snackbarText: String,
    avatarUrl: String?
) {
    // Converts 10 dp to pixels. At density 3.0 this gives 30 px, and at 2.625 it gives 26.25,
    // which toInt truncates to 26.
    val margin = 10 * snackbar.context.resources.displayMetrics.density
    val marginParams = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
    marginParams.setMargins(margin.toInt(), margin.toInt(), margin.toInt(), margin.toInt())
    snackbar.view.setLayoutParams(marginParams)

    // Because the layout is inflated with no parent, layout attributes on its root are ignored.
    val customSnackBarLayout = LayoutInflater.from(snackbar.context)
        .inflate(snackBarLayoutID, null);
    (customSnackBarLayout.findViewById<View>(ViewIds.profile_name_snackbar_text_view) as TextView)
        .setText(snackbarText)
    val avatarView = customSnackBarLayout.findViewById<ImageView>(ViewIds.avatar_snackbar_view)

    // If the layout has no avatar view, avatar handling is skipped. A null or empty URL hides the
    // view instead of showing the placeholder drawable.
    if (avatarView != null) {
        if (!avatarUrl.isNullOrEmpty()) {
            setVisible(avatarView)
            ImageLoader.instance.loadWithOptions(
                avatarView,
                avatarUrl,
                SquareFitTransformation(),
                DrawableIds.circle_fill_dark_grey,
                false,
                false
            )
        } else {
            setGone(avatarView)
        }
    }

    // Index 0 puts the custom layout ahead of the default content already inside the snackbar
    // view.
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    snackbarLayout.addView(customSnackBarLayout, 0)

    snackbar.setBackgroundTint(
        ContextCompat.getColor(
            snackbar.context,
            ColorIds.bratebex_dark_grey
        )
    )

    ViewCompat.setElevation(snackbar.view, 6f)
}
