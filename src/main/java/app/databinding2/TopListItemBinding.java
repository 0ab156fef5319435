/*
 * Holds references to the views of a top-list item rooted at a ConstraintLayout, including an
 * ImdbBadge and a ShapeableImageView. Nothing is inflated here: the creator supplies every view,
 * and getRoot hands back the root.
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
import com.bratebex.android.vc2.view.ImdbBadge;

public final class TopListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImdbBadge imdbBadge;

    @NonNull
    public final TextView itemBadge;

    @NonNull
    public final TextView rowGridItem;

    @NonNull
    public final ShapeableImageView detailImage;

    @NonNull
    public final TextView genreText;

    @NonNull
    public final ProgressBar imageProgress;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final View titleView;

    @NonNull
    public final ImageView yearIcon;

    /**
     * Five TextViews share a type, so swapping any two compiles but wires the wrong view. The
     * NonNull annotations are not enforced here.
     */
    public TopListItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImdbBadge imdbBadge, @NonNull TextView itemBadge, @NonNull TextView rowGridItem, @NonNull ShapeableImageView detailImage, @NonNull TextView genreText, @NonNull ProgressBar imageProgress, @NonNull TextView indexText, @NonNull TextView progressText, @NonNull View titleView, @NonNull ImageView yearIcon) {
        this.rootLayout = rootLayout;
        this.imdbBadge = imdbBadge;
        this.itemBadge = itemBadge;
        this.rowGridItem = rowGridItem;
        this.detailImage = detailImage;
        this.genreText = genreText;
        this.imageProgress = imageProgress;
        this.indexText = indexText;
        this.progressText = progressText;
        this.titleView = titleView;
        this.yearIcon = yearIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the first constructor argument, so getRoot and rootLayout are always the same
        // object.
        return rootLayout;
    }

}
