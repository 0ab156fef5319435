/*
 * Holds direct references to the six views of a screen with a title list, a progress indicator, a
 * label, and continue and skip controls, so callers reach each view without a lookup.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ChooseTitlesBinding
implements ViewBinding {
    @NonNull
    public final MaterialButton continueButton;
    @NonNull
    public final ProgressBar chooseTitlesProgress;
    @NonNull
    public final RecyclerView titlesRecycler;
    @NonNull
    public final TextView titlesLabel;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView skipButton;

    /**
     * Arguments arrive in a fixed order that differs from the field order: root layout, continue
     * button, skip text, progress bar, recycler, then label.
     */
    public ChooseTitlesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull MaterialTextView materialTextView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.continueButton = materialButton;
        this.skipButton = materialTextView;
        this.chooseTitlesProgress = progressBar;
        this.titlesRecycler = recyclerView;
        this.titlesLabel = textView;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor, the view a caller attaches to
     * its parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
