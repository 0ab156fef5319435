/*
 * View binding whose root is itself a TextView, stored as rootView next to a second TextView
 * field, textBlockDesc; both are set by the constructor, and getRoot returns the root TextView.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

// Databinding
public final class TextBlockBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView textBlockDesc;

    public TextBlockBinding(@NonNull TextView rootView, @NonNull TextView textBlockDesc) {
        this.rootView = rootView;
        this.textBlockDesc = textBlockDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
