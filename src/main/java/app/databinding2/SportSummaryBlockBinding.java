/*
 * Stores ready-made references to the views of a sport summary block, rooted at a
 * ConstraintLayout, and exposes that root through getRoot. It has the same field types and
 * constructor order as SportSummaryBinding, but the two are unrelated types.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class SportSummaryBlockBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView catchupPlayImage;

    @NonNull
    public final View mainLayout;

    @NonNull
    public final View eventImage;

    @NonNull
    public final TextView gradientText;

    @NonNull
    public final TextView tapStateText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ProgressBar secondaryProgress;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final ProgressBar circularProgress;

    /**
     * Each argument is kept as passed, with no null check. Because several parameters share a
     * type, the caller must keep this order exactly.
     */
    public SportSummaryBlockBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView catchupPlayImage, @NonNull View mainLayout, @NonNull View eventImage, @NonNull TextView gradientText, @NonNull TextView tapStateText, @NonNull TextView durationText, @NonNull ProgressBar secondaryProgress, @NonNull ImageView titleImage, @NonNull ProgressBar circularProgress) {
        this.rootLayout = rootLayout;
        this.catchupPlayImage = catchupPlayImage;
        this.mainLayout = mainLayout;
        this.eventImage = eventImage;
        this.gradientText = gradientText;
        this.tapStateText = tapStateText;
        this.durationText = durationText;
        this.secondaryProgress = secondaryProgress;
        this.titleImage = titleImage;
        this.circularProgress = circularProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always the same object as rootLayout.
        return rootLayout;
    }

}
