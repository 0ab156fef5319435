package com.bratebex.android.databinding;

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

import com.bratebex.android.R;

// Databinding
public final class SectionBlockSportSummaryTeamHighlightsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView sportSummaryBlockEventImage;
    @NonNull
    public final View sportSummaryBlockItemTapstate;
    @NonNull
    public final TextView sportSummaryDuration;
    @NonNull
    public final TextView sportSummarySecondaryTitle;
    @NonNull
    public final TextView sportSummaryTitle;
    @NonNull
    public final ProgressBar summaryItemCircularProgressbar;
    @NonNull
    public final ImageView watchedProgressComplete;
    @NonNull
    public final ProgressBar watchedProgressbar;

    public SectionBlockSportSummaryTeamHighlightsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView sportSummaryBlockEventImage, @NonNull View sportSummaryBlockItemTapstate,
            @NonNull TextView sportSummaryDuration, @NonNull TextView sportSummarySecondaryTitle,
            @NonNull TextView sportSummaryTitle, @NonNull ProgressBar summaryItemCircularProgressbar,
            @NonNull ImageView watchedProgressComplete, @NonNull ProgressBar watchedProgressbar) {
        this.rootView = rootView;
        this.sportSummaryBlockEventImage = sportSummaryBlockEventImage;
        this.sportSummaryBlockItemTapstate = sportSummaryBlockItemTapstate;
        this.sportSummaryDuration = sportSummaryDuration;
        this.sportSummarySecondaryTitle = sportSummarySecondaryTitle;
        this.sportSummaryTitle = sportSummaryTitle;
        this.summaryItemCircularProgressbar = summaryItemCircularProgressbar;
        this.watchedProgressComplete = watchedProgressComplete;
        this.watchedProgressbar = watchedProgressbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionBlockSportSummaryTeamHighlightsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.section_block_sport_summary_team_highlights_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** A missing view throws, naming its id. */
    @NonNull
    public static SectionBlockSportSummaryTeamHighlightsItemBinding bind(@NonNull View rootView) {
        int id = R.id.sport_summary_block_event_image;
        ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
        if (eventImage != null) {
            id = R.id.sport_summary_block_item_tapstate;
            View tapstate = ViewBindings.findChildViewById(rootView, id);
            if (tapstate != null) {
                id = R.id.sport_summary_duration;
                TextView duration = ViewBindings.findChildViewById(rootView, id);
                if (duration != null) {
                    id = R.id.sport_summary_secondary_title;
                    TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryTitle != null) {
                        id = R.id.sport_summary_title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.summary_item_circular_progressbar;
                            ProgressBar circularProgressbar = ViewBindings.findChildViewById(rootView, id);
                            if (circularProgressbar != null) {
                                id = R.id.watched_progress_complete;
                                ImageView progressComplete = ViewBindings.findChildViewById(rootView, id);
                                if (progressComplete != null) {
                                    id = R.id.watched_progressbar;
                                    ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
                                    if (progressbar != null) {
                                        return new SectionBlockSportSummaryTeamHighlightsItemBinding(
                                                (ConstraintLayout) rootView, eventImage, tapstate, duration,
                                                secondaryTitle, title, circularProgressbar, progressComplete,
                                                progressbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
