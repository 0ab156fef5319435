/*
 * Holds direct references to the views of a section header: a picker button and two text views
 * under a FrameLayout root. The caller passes all of these in already inflated.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class CategoryHeaderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialButton categoryPickerButton;

    @NonNull
    public final TextView sectionDetails;

    @NonNull
    public final TextView sectionTitle;

    public CategoryHeaderBinding(
        @NonNull FrameLayout rootView,
        @NonNull MaterialButton categoryPickerButton,
        @NonNull TextView sectionHeaderDetails,
        @NonNull TextView sectionHeaderTitle,
        @NonNull ConstraintLayout sectionTvodHeaderLayout) {
        this.rootView = rootView;
        this.categoryPickerButton = categoryPickerButton;
        // The parameter names differ from the fields: the details view is stored as sectionDetails
        // and the title view as sectionTitle.
        this.sectionDetails = sectionHeaderDetails;
        this.sectionTitle = sectionHeaderTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Callers attach this FrameLayout to the view hierarchy, and reach the child views through
        // the fields.
        return rootView;
    }

}
