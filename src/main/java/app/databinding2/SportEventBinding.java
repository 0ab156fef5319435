package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

// Databinding
public final class SportEventBinding implements ViewBinding {
    /**
     * This is the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView livePlayerImage;
    @NonNull
    public final TextView metadataBase;
    @NonNull
    public final ConstraintLayout metadataTextLayout;
    @NonNull
    public final View sportMainPlayTv;
    @NonNull
    public final ImageView sportSurfaceLayer;
    @NonNull
    public final ImageView liveBadge;
    @NonNull
    public final TextView sportMainTapState;
    @NonNull
    public final TextView sportLogo;
    @NonNull
    public final ImageView sportMainInfo;

    /**
     * Fields are filled by position, not by parameter name. For example, metadataBaseLayout is a
     * TextView stored in metadataBase, and sectionBlockSportMainPlayTv is a plain View. Callers
     * must keep this argument order.
     */
    public SportEventBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView livePlayerImageView,
            @NonNull TextView metadataBaseLayout, @NonNull ConstraintLayout metadataTextBaseLayout,
            @NonNull View sectionBlockSportMainPlayTv, @NonNull ImageView sectionBlockSportSurfaceLayer,
            @NonNull ImageView sportEventLiveBadge, @NonNull TextView sportEventMainTapstate,
            @NonNull TextView sportLogo, @NonNull ImageView sportMainInfoView) {
        this.rootView = rootView;
        this.livePlayerImage = livePlayerImageView;
        this.metadataBase = metadataBaseLayout;
        this.metadataTextLayout = metadataTextBaseLayout;
        this.sportMainPlayTv = sectionBlockSportMainPlayTv;
        this.sportSurfaceLayer = sectionBlockSportSurfaceLayer;
        this.liveBadge = sportEventLiveBadge;
        this.sportMainTapState = sportEventMainTapstate;
        this.sportLogo = sportLogo;
        this.sportMainInfo = sportMainInfoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
