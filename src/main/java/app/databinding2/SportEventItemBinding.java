/*
 * View binding that holds a ConstraintLayout root and twelve child views as public final fields,
 * each typed as declared here. Nothing here inflates the layout or looks up views: a caller
 * supplies every view through the constructor, and getRoot returns the stored root. The class
 * keeps no other state and has no behaviour beyond holding these references.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding, whose only required member is getRoot.
 */
public final class SportEventItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar metadataBaseLayout;

    @NonNull
    public final ShapeableImageView metadataTextBaseLayout;

    @NonNull
    public final ProgressBar productAuthProgressbar;

    @NonNull
    public final AppCompatImageView rowLandscapeGalleryImageview;

    @NonNull
    public final TextView rowLandscapeGallerySportMainProgressbar;

    /**
     * Typed only as View, so a caller that needs a widget-specific method has to cast it.
     */
    @NonNull
    public final View sectionBlockSportMainCatchupPlay;

    @NonNull
    public final ImageView sectionBlockSportMainLayout;

    @NonNull
    public final ImageView sportEventBadge;

    @NonNull
    public final TextView sportEventMainTapstate;

    @NonNull
    public final TextView sportLogo;

    @NonNull
    public final TextView sportMainInfoView;

    @NonNull
    public final ImageView sportMainSecondaryTitle;

    public SportEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar metadataBaseLayout, @NonNull ShapeableImageView metadataTextBaseLayout, @NonNull ProgressBar productAuthProgressbar, @NonNull AppCompatImageView rowLandscapeGalleryImageview, @NonNull TextView rowLandscapeGallerySportMainProgressbar, @NonNull View sectionBlockSportMainCatchupPlay, @NonNull ImageView sectionBlockSportMainLayout, @NonNull ImageView sportEventBadge, @NonNull TextView sportEventMainTapstate, @NonNull TextView sportLogo, @NonNull TextView sportMainInfoView, @NonNull ImageView sportMainSecondaryTitle) {
        this.rootView = rootView;
        this.metadataBaseLayout = metadataBaseLayout;
        this.metadataTextBaseLayout = metadataTextBaseLayout;
        this.productAuthProgressbar = productAuthProgressbar;
        this.rowLandscapeGalleryImageview = rowLandscapeGalleryImageview;
        this.rowLandscapeGallerySportMainProgressbar = rowLandscapeGallerySportMainProgressbar;
        this.sectionBlockSportMainCatchupPlay = sectionBlockSportMainCatchupPlay;
        this.sectionBlockSportMainLayout = sectionBlockSportMainLayout;
        this.sportEventBadge = sportEventBadge;
        this.sportEventMainTapstate = sportEventMainTapstate;
        this.sportLogo = sportLogo;
        this.sportMainInfoView = sportMainInfoView;
        this.sportMainSecondaryTitle = sportMainSecondaryTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root instance on every call, with no lookup.
        return this.rootView;
    }

}
