/*
 * View binding for a sport live-player item. bind looks up fourteen child views by id under the
 * root and returns a binding holding them, or throws when one is missing. The constructor only
 * copies its arguments into final fields, and getRoot returns the ConstraintLayout root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratebex.android.R;

import com.google.android.material.imageview.ShapeableImageView;

// Databinding
public final class SportEventBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView livePlayerImageView;
    @NonNull
    public final TextView metadataBase;
    @NonNull
    public final ConstraintLayout metadataTextLayout;
    @NonNull
    public final View sectionBlockSportMainPlayTv;
    @NonNull
    public final ImageView sportSurfaceLayer;
    @NonNull
    public final ImageView liveBadge;
    @NonNull
    public final TextView sportMainTapState;
    @NonNull
    public final ImageView sportLogo;
    @NonNull
    public final ImageView sportMainInfoView;
    @NonNull
    public final TextView sportTitle;
    @NonNull
    public final TextView sportSubtitle;
    @NonNull
    public final ImageView uhdBadge;
    /** Holds the preview's volume toggle (volume_button_layout). */
    @NonNull
    public final View controlsLayout;
    /** The live preview is rendered into this container, over the still image. */
    @NonNull
    public final ConstraintLayout playerContainer;

    /**
     * Arguments go by position, and several are renamed when stored: for example,
     * sectionBlockSportSurfaceLayer becomes sportSurfaceLayer and sportEventMainTapstate becomes
     * sportMainTapState.
     */
    public SportEventBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView livePlayerImageView,
            @NonNull TextView metadataBaseLayout, @NonNull ConstraintLayout metadataTextBaseLayout,
            @NonNull View sectionBlockSportMainPlayTv, @NonNull ImageView sectionBlockSportSurfaceLayer,
            @NonNull ImageView sportEventLiveBadge, @NonNull TextView sportEventMainTapstate,
            @NonNull ImageView sportLogo, @NonNull ImageView sportMainInfoView, @NonNull TextView sportTitle,
            @NonNull TextView sportSubtitle, @NonNull ImageView uhdBadge, @NonNull View controlsLayout,
            @NonNull ConstraintLayout playerContainer) {
        this.rootView = rootView;
        this.livePlayerImageView = livePlayerImageView;
        this.metadataBase = metadataBaseLayout;
        this.metadataTextLayout = metadataTextBaseLayout;
        this.sectionBlockSportMainPlayTv = sectionBlockSportMainPlayTv;
        this.sportSurfaceLayer = sectionBlockSportSurfaceLayer;
        this.liveBadge = sportEventLiveBadge;
        this.sportMainTapState = sportEventMainTapstate;
        this.sportLogo = sportLogo;
        this.sportMainInfoView = sportMainInfoView;
        this.sportTitle = sportTitle;
        this.sportSubtitle = sportSubtitle;
        this.uhdBadge = uhdBadge;
        this.controlsLayout = controlsLayout;
        this.playerContainer = playerContainer;
    }

    /** Binds section_block_sport_live_player_updated_design_item; a missing view throws, naming its id. */
    @NonNull
    public static SportEventBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so if a lookup fails, the exception below names
        // exactly that view.
        int id = R.id.live_player_image;
        // findChildViewById searches beneath rootView and returns null when no view has the id, so
        // each step tests for null before going deeper.
        ShapeableImageView livePlayerImage = ViewBindings.findChildViewById(rootView, id);
        // The lookups run in a fixed order and stop at the first missing view; views after it are
        // not searched.
        if (livePlayerImage != null) {
            id = R.id.metadata_base;
            TextView metadataBase = ViewBindings.findChildViewById(rootView, id);
            if (metadataBase != null) {
                id = R.id.metadata_text_layout;
                ConstraintLayout metadataTextLayout = ViewBindings.findChildViewById(rootView, id);
                if (metadataTextLayout != null) {
                    id = R.id.sport_main_play_tv;
                    View playTv = ViewBindings.findChildViewById(rootView, id);
                    if (playTv != null) {
                        id = R.id.sport_surface_layer;
                        ImageView surfaceLayer = ViewBindings.findChildViewById(rootView, id);
                        if (surfaceLayer != null) {
                            id = R.id.live_badge;
                            ImageView liveBadge = ViewBindings.findChildViewById(rootView, id);
                            if (liveBadge != null) {
                                id = R.id.sport_main_tap_state;
                                TextView tapState = ViewBindings.findChildViewById(rootView, id);
                                if (tapState != null) {
                                    id = R.id.sport_logo;
                                    ImageView sportLogo = ViewBindings.findChildViewById(rootView, id);
                                    if (sportLogo != null) {
                                        id = R.id.sport_main_info;
                                        ImageView mainInfo = ViewBindings.findChildViewById(rootView, id);
                                        if (mainInfo != null) {
                                            id = R.id.sport_title;
                                            TextView sportTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (sportTitle != null) {
                                                id = R.id.sport_subtitle;
                                                TextView sportSubtitle = ViewBindings.findChildViewById(rootView, id);
                                                if (sportSubtitle != null) {
                                                    id = R.id.uhd_badge;
                                                    ImageView uhdBadge = ViewBindings.findChildViewById(rootView, id);
                                                    if (uhdBadge != null) {
                                                        id = R.id.controls_layout;
                                                        View controlsLayout = ViewBindings.findChildViewById(rootView, id);
                                                        // id moves on to player_container only if
                                                        // controlsLayout was found; otherwise it still names
                                                        // controls_layout for the error message.
                                                        if (controlsLayout != null) id = R.id.player_container;
                                                        // playerContainer is looked up even when
                                                        // controlsLayout is null, but the result is used
                                                        // only if both views exist.
                                                        ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, R.id.player_container);
                                                        // Tracing the failure cases: a missing
                                                        // controlsLayout leaves id at controls_layout; a
                                                        // present controlsLayout with a missing
                                                        // playerContainer leaves id at player_container;
                                                        // with both present, the binding is built.
                                                        if (controlsLayout != null && playerContainer != null) {
                                                            // The cast requires rootView itself to be a
                                                            // ConstraintLayout; any other root type throws
                                                            // ClassCastException here.
                                                            return new SportEventBinding((ConstraintLayout) rootView, livePlayerImage,
                                                                    metadataBase, metadataTextLayout, playTv, surfaceLayer, liveBadge,
                                                                    tapState, sportLogo, mainInfo, sportTitle, sportSubtitle, uhdBadge,
                                                                    controlsLayout, playerContainer);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout that bind was given.
        return rootView;
    }
}
