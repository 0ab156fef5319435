/*
 * Holds direct references to the views of a sports promo list item, with a ConstraintLayout as the
 * root, and does no inflation or binding of its own. Whoever builds it passes each view in.
 * Callers then read the public final fields, or call getRoot to reach the layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemSportsRightSingleProductPromoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton watchFromBeginningButton;

    @NonNull
    public final MaterialButton watchLiveButton;

    @NonNull
    public final ShapeableImageView promoImage;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final MaterialButton liveActions;

    @NonNull
    public final TextView metadataText;

    @NonNull
    public final ProgressBar titlesProgress;

    @NonNull
    public final View addReminderButton;

    @NonNull
    public final TextView liveBadge;

    @NonNull
    public final TextView progressBar;

    @NonNull
    public final TextView tapStateText;

    /**
     * Stores each reference as given. The NonNull annotations state the contract, but nothing here
     * checks for null, so a missing view fails only when its field is used. Three MaterialButtons
     * and four TextViews share a type, so swapped arguments still compile but wire the wrong
     * views.
     */
    public ListItemSportsRightSingleProductPromoBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton watchFromBeginningButton, @NonNull MaterialButton watchLiveButton, @NonNull ShapeableImageView promoImage, @NonNull LinearLayout actionsLayout, @NonNull MaterialButton liveActions, @NonNull TextView metadataText, @NonNull ProgressBar titlesProgress, @NonNull View addReminderButton, @NonNull TextView liveBadge, @NonNull TextView progressBar, @NonNull TextView tapStateText) {
        this.rootLayout = rootLayout;
        this.watchFromBeginningButton = watchFromBeginningButton;
        this.watchLiveButton = watchLiveButton;
        this.promoImage = promoImage;
        this.actionsLayout = actionsLayout;
        this.liveActions = liveActions;
        this.metadataText = metadataText;
        this.titlesProgress = titlesProgress;
        this.addReminderButton = addReminderButton;
        this.liveBadge = liveBadge;
        this.progressBar = progressBar;
        this.tapStateText = tapStateText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always returns the same object as rootLayout, the first constructor argument.
        return rootLayout;
    }

}
