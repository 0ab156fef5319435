/*
 * Holds direct references to the views of a sport event details layout, rooted at a
 * ConstraintLayout, as public final fields. Nothing is inflated here: the creator passes in all
 * fourteen views. getRoot returns the root layout so it can be added to a view hierarchy.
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

public final class SportEventDetailsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton watchFromBeginningButton;

    @NonNull
    public final MaterialButton watchLiveButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ShapeableImageView promoImage;

    @NonNull
    public final LinearLayout promoContainer;

    @NonNull
    public final MaterialButton liveButton;

    @NonNull
    public final TextView metadataText;

    @NonNull
    public final ProgressBar metadataProgress;

    @NonNull
    public final View addReminderView;

    @NonNull
    public final TextView liveBadge;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView tapStateText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments must come in this exact order. Six TextViews and three MaterialButtons share
     * types, so a swap compiles but wires the wrong view. Nulls are not checked here despite the
     * annotations.
     */
    public SportEventDetailsBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton watchFromBeginningButton, @NonNull MaterialButton watchLiveButton, @NonNull TextView descriptionText, @NonNull ShapeableImageView promoImage, @NonNull LinearLayout promoContainer, @NonNull MaterialButton liveButton, @NonNull TextView metadataText, @NonNull ProgressBar metadataProgress, @NonNull View addReminderView, @NonNull TextView liveBadge, @NonNull TextView progressText, @NonNull TextView tapStateText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.watchFromBeginningButton = watchFromBeginningButton;
        this.watchLiveButton = watchLiveButton;
        this.descriptionText = descriptionText;
        this.promoImage = promoImage;
        this.promoContainer = promoContainer;
        this.liveButton = liveButton;
        this.metadataText = metadataText;
        this.metadataProgress = metadataProgress;
        this.addReminderView = addReminderView;
        this.liveBadge = liveBadge;
        this.progressText = progressText;
        this.tapStateText = tapStateText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always returns the object passed as rootLayout.
        return rootLayout;
    }

}
