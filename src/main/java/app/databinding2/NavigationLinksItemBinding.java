/*
 * View binding for a navigation-links list item with up to three buttons. inflate creates the item
 * without attaching it and then looks up the buttons by ID. The first two buttons are required,
 * and a missing one ends in an exception naming its ID. The third may be absent and is then stored
 * as null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class NavigationLinksItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final Button btnFirst;
    @NonNull
    public final Button btnSecond;
    @Nullable
    public final Button btnThird;

    public NavigationLinksItemBinding(@NonNull View rootView, @NonNull Button btnFirst, @NonNull Button btnSecond,
            @Nullable Button btnThird) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false keeps the view detached; the parent only supplies layout parameters, so
        // the caller must attach the view itself.
        View rootView = inflater.inflate(LayoutIds.list_item_navigation_links, parent, false);
        int id;
        // Each lookup records its ID before searching, so breaking out of the labeled block leaves
        // id pointing at the view that was not found.
        missingId: {
            id = ViewIds.btn_first;
            Button btnFirst = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnFirst == null) {
                break missingId;
            }
            id = ViewIds.btn_second;
            Button btnSecond = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSecond == null) {
                break missingId;
            }
            id = ViewIds.btn_third;
            // This lookup has no null check, which is why btnThird is nullable.
            Button btnThird = (Button) ViewBindings.findChildViewById(rootView, id);
            return new NavigationLinksItemBinding(rootView, btnFirst, btnSecond, btnThird);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
