/*
 * Wraps a layout whose root is a single Button, exposing it as both the root view and the title
 * button.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SectionNavButtonsBinding implements ViewBinding {
    @NonNull
    public final Button rootView;

    @NonNull
    public final Button sectionNavTitle;

    public SectionNavButtonsBinding(@NonNull Button rootView, @NonNull Button sectionNavTitle) {
        this.rootView = rootView;
        this.sectionNavTitle = sectionNavTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout's root is the title button itself, so both fields hold that view.
     */
    @NonNull
    public static SectionNavButtonsBinding bind(@NonNull View rootView) {
        // A root that is not a Button fails here with ClassCastException; no child lookup happens.
        Button button = (Button) rootView;
        return new SectionNavButtonsBinding(button, button);
    }
}
