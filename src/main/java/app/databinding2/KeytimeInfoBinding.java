/*
 * Wraps an inflated info row and exposes its three text views next to its LinearLayout root.
 * inflate builds the view tree and passes it to bind. bind looks up the commentator, editorial and
 * location views in that order. It builds the binding only when all three are found; otherwise it
 * throws, naming the first view that was missing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.bratebex.android.R;

/**
 * View binding of the info row under the key times of the sport sheet (keytime_synopsis_layout):
 * the editorial text, the commentator and the location.
 */
public final class KeytimeInfoBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView keytimesCommentator;
    @NonNull public final TextView keytimesEditorial;
    @NonNull public final TextView locationTextView;

    private KeytimeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView keytimesCommentator,
            @NonNull TextView keytimesEditorial, @NonNull TextView locationTextView) {
        this.rootView = rootView;
        this.keytimesCommentator = keytimesCommentator;
        this.keytimesEditorial = keytimesEditorial;
        this.locationTextView = locationTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeytimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still uses the parent for layout params but returns the
        // layout's own root rather than the parent, which is what bind must receive; attaching is
        // done by hand afterwards, and it needs a non-null parent.
        View root = inflater.inflate(LayoutIds.keytime_synopsis_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeytimeInfoBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so if the editorial view is absent, id
        // is still keytimes_editorial when control falls through to the throw.
        int id = ViewIds.keytimes_commentator;
        TextView commentator = ViewBindings.findChildViewById(rootView, id);
        if (commentator != null) {
            id = ViewIds.keytimes_editorial;
            TextView editorial = ViewBindings.findChildViewById(rootView, id);
            if (editorial != null) {
                id = R.id.keytimes_location;
                TextView location = ViewBindings.findChildViewById(rootView, id);
                if (location != null) {
                    // A root that is not a LinearLayout fails here with ClassCastException, even
                    // though all three children were found.
                    return new KeytimeInfoBinding((LinearLayout) rootView, commentator, editorial, location);
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the id, so the message
        // identifies the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
