/*
 * Inflates or wraps the sport bottom sheet layout and hands its child views to callers as typed
 * public fields. Both inflate methods end in bind, which looks up each required child by id in a
 * fixed order and builds the binding only when every one is found. The local id variable is the
 * only state shared across those steps: it always holds the id of the lookup in progress, so a
 * failed lookup can report which view was missing. getRoot returns the same ConstraintLayout that
 * bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * View binding of the sport bottom sheet (sport_bottom_sheet_layout): the event's title, time,
 * logo, key times and its play, reminder and share buttons.
 */
public final class SportBottomSheetLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, so the layout's root element must be a
     * ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Button sportAddReminderButton;
    @NonNull public final TextView sportEventDescription;
    @NonNull public final TextView sportEventTitle;
    @NonNull public final RecyclerView sportKeytimesRecyclerview;
    @NonNull public final ImageView sportLogo;
    @NonNull public final Button sportPlayButton;
    @NonNull public final Button sportShareButton;
    @NonNull public final TextView sportStartTime;
    @NonNull public final Button sportWatchFromBeginningButton;
    /**
     * Typed only as View, so any kind of view with this id satisfies the lookup.
     */
    @NonNull public final View titleLayout;

    /**
     * Private, so bind is the only way to build a binding, and it calls this only after every
     * lookup returned a view; each field is therefore non-null.
     */
    private SportBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button sportAddReminderButton, @NonNull TextView sportEventDescription,
            @NonNull TextView sportEventTitle, @NonNull RecyclerView sportKeytimesRecyclerview,
            @NonNull ImageView sportLogo, @NonNull Button sportPlayButton,
            @NonNull Button sportShareButton, @NonNull TextView sportStartTime,
            @NonNull Button sportWatchFromBeginningButton, @NonNull View titleLayout) {
        this.rootView = rootView;
        this.sportAddReminderButton = sportAddReminderButton;
        this.sportEventDescription = sportEventDescription;
        this.sportEventTitle = sportEventTitle;
        this.sportKeytimesRecyclerview = sportKeytimesRecyclerview;
        this.sportLogo = sportLogo;
        this.sportPlayButton = sportPlayButton;
        this.sportShareButton = sportShareButton;
        this.sportStartTime = sportStartTime;
        this.sportWatchFromBeginningButton = sportWatchFromBeginningButton;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters from the XML are not generated and
        // the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because inflating with true returns the parent rather
        // than the layout root; bind needs the layout root, so the view is added by hand below.
        View root = inflater.inflate(LayoutIds.sport_bottom_sheet_layout, parent, false);
        // Passing true with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportBottomSheetLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, on failure, it names the first view not found; if
        // the description view is missing, for example, id is still sport_event_description when
        // control reaches the throw.
        int id = ViewIds.sport_add_reminder_button;
        Button addReminder = ViewBindings.findChildViewById(rootView, id);
        if (addReminder != null) {
            id = ViewIds.sport_event_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = ViewIds.sport_event_title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = ViewIds.sport_keytimes_recyclerview;
                    RecyclerView keyTimes = ViewBindings.findChildViewById(rootView, id);
                    if (keyTimes != null) {
                        id = ViewIds.sport_logo;
                        ImageView logo = ViewBindings.findChildViewById(rootView, id);
                        if (logo != null) {
                            id = ViewIds.sport_play_button;
                            Button play = ViewBindings.findChildViewById(rootView, id);
                            if (play != null) {
                                id = ViewIds.sport_share_button;
                                Button share = ViewBindings.findChildViewById(rootView, id);
                                if (share != null) {
                                    id = ViewIds.sport_start_time;
                                    TextView startTime = ViewBindings.findChildViewById(rootView, id);
                                    if (startTime != null) {
                                        id = ViewIds.sport_watch_from_beginning_button;
                                        Button fromBeginning = ViewBindings.findChildViewById(rootView, id);
                                        if (fromBeginning != null) {
                                            id = ViewIds.title_layout;
                                            View titleLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (titleLayout != null) {
                                                // Reached only when all ten lookups succeed; a root
                                                // that is not a ConstraintLayout fails here with a
                                                // ClassCastException.
                                                return new SportBottomSheetLayoutBinding((ConstraintLayout) rootView,
                                                        addReminder, description, title, keyTimes, logo, play, share,
                                                        startTime, fromBeginning, titleLayout);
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
        // Turns the numeric id into its full resource name, so the message names the missing view
        // rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
