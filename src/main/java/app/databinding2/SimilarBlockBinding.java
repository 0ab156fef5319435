/*
 * Inflates a similar-products block and binds its title and horizontal product recycler under a
 * LinearLayout root. inflate creates the view tree without a parent, finds the recycler and the
 * title by id, and builds the binding. If either view is absent, it throws with that view's
 * resource name. getRoot returns the LinearLayout for the caller to add to a container.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SimilarBlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VPHorizontalProductRecyclerView similarBlockRecycler;

  @NonNull
  public final TextView similarBlockTitle;

  public SimilarBlockBinding(@NonNull LinearLayout rootView,
      @NonNull VPHorizontalProductRecyclerView similarBlockRecycler,
      @NonNull TextView similarBlockRoot) {
    this.rootView = rootView;
    this.similarBlockRecycler = similarBlockRecycler;
    this.similarBlockTitle = similarBlockRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimilarBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and attachToRoot is false, so the root is returned detached. Without a
    // parent, no LayoutParams are generated from its layout_ attributes, and the caller supplies
    // them when adding it.
    View rootView = inflater.inflate(LayoutIds.similar_block_item, null, false);
    int id;
    // The labeled block lets each failed lookup break out to the shared throw below, with id still
    // set to that view's id.
    missingId: {
      id = ViewIds.similar_block_recycler;
      VPHorizontalProductRecyclerView similarBlockRecycler = (VPHorizontalProductRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (similarBlockRecycler == null) {
        break missingId;
      }

      // The root cast happens after the recycler lookup; a root of another type throws
      // ClassCastException, not the missing-view exception.
      LinearLayout similarBlockRoot = (LinearLayout) rootView;

      id = ViewIds.similar_block_title;
      TextView similarBlockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (similarBlockTitle == null) {
        break missingId;
      }

      return new SimilarBlockBinding(similarBlockRoot, similarBlockRecycler, similarBlockTitle);
    }
    // This point is reached only through a break, so id is whichever lookup failed first: the
    // recycler if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
