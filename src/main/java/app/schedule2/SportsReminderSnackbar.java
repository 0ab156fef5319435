/*
 * Shows a long snackbar on the given view, styled through a theme wrapper, with its message text
 * centred and given extra line spacing; like any view work, it must run on the UI thread.
 */
package app.schedule2;

import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

import app.resources.DimenIds;
import app.resources.StyleRes;

public final class SportsReminderSnackbar implements Runnable {

    public final View anchorView;
    public final SpannableString message;

    public SportsReminderSnackbar(View anchorView, SpannableString message) {
        this.anchorView = anchorView;
        this.message = message;
    }

    @Override public void run() {
        // Wrapping the view's context in ContextThemeWrapper makes the snackbar inflate with this
        // style rather than the activity theme.
        Snackbar snackbar = Snackbar.make(new ContextThemeWrapper(anchorView.getContext(),
                StyleRes.Widget_Bratebex_MyListSportRemindersSnackbar),
                anchorView, message, Snackbar.LENGTH_LONG);
        TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // Override the text appearance set from the theme
        snackbarText.setTextAppearance(StyleRes.TextAppearance_Bratebex_MyListSportsRemindersSnackbarText);
        snackbarText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbarText.setGravity(Gravity.CENTER_HORIZONTAL);
        // The dimension is added as extra space between lines, and the multiplier 1 leaves the
        // normal line height unchanged.
        snackbarText.setLineSpacing(
                anchorView.getContext().getResources().getDimension(DimenIds.snackbar_line_spacing),
                1);
        snackbar.show();
    }

}
