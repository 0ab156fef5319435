/*
 * Builds two-line snackbar messages, with a bold title line at the title text size followed by a
 * body line at the body text size. showActionSnackbar maps each UserAction to a title and body
 * string resource pair. showSnackbar joins the two strings, styles them with spans, and posts a
 * SportsReminderSnackbar on the parent view after 500 ms.
 */
package app.schedule2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.StringRes
import app.resources.DimenIds
import app.resources2.StringResources

object SnackbarHelper {

    fun showActionSnackbar(userAction: UserAction, snackbarParent: View?) {
        // A null parent shows nothing.
        if (snackbarParent != null) {
            when (userAction) {
                UserAction.SPORTS_REMINDER_SET -> showSnackbar(StringResources.product_activated_reminder_action_text_short, snackbarParent, StringResources.we_will_remind_you_5_mins_before)
                UserAction.SPORTS_REMINDER_REMOVED -> showSnackbar(StringResources.reminder_removed, snackbarParent, StringResources.lets_forget_about_this_event)
                UserAction.ADDED_TO_MY_LIST -> showSnackbar(StringResources.added_to_my_list, snackbarParent, StringResources.you_have_got_excellent_taste)
                UserAction.REMOVED_FROM_MY_LIST -> showSnackbar(StringResources.remove_from_my_list_product_notification, snackbarParent, StringResources.more_room_for_new_favorites)
            }
        }
    }

    fun showSnackbar(
        @StringRes titleResId: Int,
        snackbarParent: View,
        @StringRes textResId: Int
    ) {
        val title = snackbarParent.context.getString(titleResId)
        val text = snackbarParent.context.getString(textResId)
        // The newline sits at index title.length, so the body spans start at title.length + 1.
        val description = "$title\n$text"
        val spannableTitle = SpannableString(description)
        // Example: title "Saved" (length 5) gets the bold and title-size spans over 0..5, the
        // newline is index 5, and the body-size span runs from 6 to the end.
        spannableTitle.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableTitle.setSpan(
            AbsoluteSizeSpan(snackbarParent.resources.getDimensionPixelSize(DimenIds.snackbar_title_text_size)),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableTitle.setSpan(
            AbsoluteSizeSpan(snackbarParent.resources.getDimensionPixelSize(DimenIds.snackbar_body_text_size)),
            title.length + 1,
            spannableTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The delay of 500 ms is applied through the parent view's postDelayed.
        snackbarParent.postDelayed(SportsReminderSnackbar(snackbarParent, spannableTitle), 500)
    }

    enum class UserAction {
        SPORTS_REMINDER_SET, SPORTS_REMINDER_REMOVED, ADDED_TO_MY_LIST, REMOVED_FROM_MY_LIST
    }
}
