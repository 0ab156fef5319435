/*
 * Inflates the sport event card layout and gathers its views into a view binding. inflate treats
 * the root as a MaterialCardView and looks up ten child views by id, each lookup running only if
 * the previous one succeeded. When all ten are found it builds the binding; otherwise it throws a
 * NullPointerException naming the first id that was not found. The constructor only stores its
 * eleven arguments by position.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

import com.google.android.material.card.MaterialCardView;

public final class SportEventNewDesignLayoutBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView rootView;
    // views
    @NonNull
    public final MaterialCardView sportEventCardBackground;
    @NonNull
    public final ProgressBar sportEventCircularProgressbar;
    @NonNull
    public final ImageView sportEventInfoButton;
    @NonNull
    public final TextView sportEventLayout;
    @NonNull
    public final ProgressBar sportEventLiveBadge;
    @NonNull
    public final TextView sportEventProgressBar;
    @NonNull
    public final TextView sportEventStartTime;
    @NonNull
    public final TextView sportEventSubtitle;
    @NonNull
    public final ImageView sportEventTitle;
    @NonNull
    public final ImageView sportLogo;

    /**
     * Each argument goes into the field at the same position, with no lookup or check of its own.
     */
    public SportEventNewDesignLayoutBinding(@NonNull final MaterialCardView rootView,
                              @NonNull final MaterialCardView sportEventCardBackground,
                              @NonNull final ProgressBar sportEventCircularProgressbar,
                              @NonNull final ImageView sportEventInfoButton,
                              @NonNull final TextView sportEventLayout,
                              @NonNull final ProgressBar sportEventLiveBadge,
                              @NonNull final TextView sportEventProgressBar,
                              @NonNull final TextView sportEventStartTime,
                              @NonNull final TextView sportEventSubtitle,
                              @NonNull final ImageView sportEventTitle,
                              @NonNull final ImageView sportLogo) {
        this.rootView = rootView;
        this.sportEventCardBackground = sportEventCardBackground;
        this.sportEventCircularProgressbar = sportEventCircularProgressbar;
        this.sportEventInfoButton = sportEventInfoButton;
        this.sportEventLayout = sportEventLayout;
        this.sportEventLiveBadge = sportEventLiveBadge;
        this.sportEventProgressBar = sportEventProgressBar;
        this.sportEventStartTime = sportEventStartTime;
        this.sportEventSubtitle = sportEventSubtitle;
        this.sportEventTitle = sportEventTitle;
        this.sportLogo = sportLogo;
    }

    @NonNull
    public static SportEventNewDesignLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        // attachToRoot is false, so the view is not added to parent; a parent, if given, only
        // supplies layout parameters for the root.
        final View root = inflater.inflate(ResourceIds.LayoutIds.sport_event_new_design_layout, parent, false);
        // id is set to each view's id just before that view's lookup, so when the chain stops, id
        // names the view that was missing.
        int id;
        // The layout's root must be a MaterialCardView or this cast throws. The same object serves
        // as both rootView and sportEventCardBackground.
        final MaterialCardView sportEventCardBackground = (MaterialCardView) root;
        final ProgressBar sportEventCircularProgressbar;
        final ImageView sportEventInfoButton;
        id = ResourceIds.ViewIds.sport_event_circular_progressbar;
        // findChildViewById searches the root's descendants and returns null when the id is
        // absent. The result is cast to the declared type, so a view of another type raises
        // ClassCastException rather than returning null.
        sportEventCircularProgressbar = ViewBindings.findChildViewById(root, id);
        // Each nested check guards the next lookup, so only one missing id is reported even when
        // several are absent.
        if (sportEventCircularProgressbar != null) {
            id = ResourceIds.ViewIds.sport_event_info_button;
            sportEventInfoButton = ViewBindings.findChildViewById(root, id);
            if (sportEventInfoButton != null) {
                id = ResourceIds.ViewIds.sport_event_layout;
                // The layout is only required to exist; it is not kept in the binding
                final ConstraintLayout sportEventLayout = ViewBindings.findChildViewById(root, id);
                if (sportEventLayout != null) {
                    id = ResourceIds.ViewIds.sport_event_live_badge;
                    final TextView sportEventLiveBadge = ViewBindings.findChildViewById(root, id);
                    if (sportEventLiveBadge != null) {
                        id = ResourceIds.ViewIds.sport_event_progress_bar;
                        final ProgressBar sportEventProgressBar = ViewBindings.findChildViewById(root, id);
                        if (sportEventProgressBar != null) {
                            id = ResourceIds.ViewIds.sport_event_start_time;
                            final TextView sportEventStartTime = ViewBindings.findChildViewById(root, id);
                            if (sportEventStartTime != null) {
                                id = ResourceIds.ViewIds.sport_event_subtitle;
                                final TextView sportEventSubtitle = ViewBindings.findChildViewById(root, id);
                                if (sportEventSubtitle != null) {
                                    id = ResourceIds.ViewIds.sport_event_title;
                                    final TextView sportEventTitle = ViewBindings.findChildViewById(root, id);
                                    if (sportEventTitle != null) {
                                        id = ResourceIds.ViewIds.sport_logo;
                                        final ImageView sportLogo = ViewBindings.findChildViewById(root, id);
                                        if (sportLogo != null) {
                                            id = ResourceIds.ViewIds.uhd_badge;
                                            // The badge is the tenth and last required view and is
                                            // passed as the final constructor argument.
                                            final ImageView uhdBadge = ViewBindings.findChildViewById(root, id);
                                            if (uhdBadge != null) {
                                                // Built only after all ten lookups succeed. The root
                                                // card fills both of the first two constructor
                                                // parameters.
                                                return new SportEventNewDesignLayoutBinding(sportEventCardBackground, sportEventCardBackground,
                                                        sportEventCircularProgressbar, sportEventInfoButton,
                                                        sportEventLiveBadge, sportEventProgressBar, sportEventStartTime,
                                                        sportEventSubtitle, sportEventTitle, sportLogo, uhdBadge);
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
        // Reached when any lookup returns null. Example: if sport_event_subtitle is missing, the
        // chain stops at that check, id still holds that view's id, and the message ends with that
        // view's resource name.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
