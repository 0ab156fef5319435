/*
 * Wraps an inflated fragment_my_library layout, looking each view up once by id in the constructor
 * and holding it in a public field. The static inflate method is the way in: it inflates the
 * layout and builds the binding around its root. The grid's container is wrapped in GridContainer,
 * which finds the leanback browse grid placed inside it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_my_library: the library tab's icon, title and description,
 * the details of the selected product, the grid and the back-to-top button under it.
 */
public final class MyLibraryBinding implements ViewBinding {
  /** The grid's container; its grid view is the one the library's grid fragment shows. */
  public static final class GridContainer {
    @NonNull
    public final FrameLayout root;

    GridContainer(@NonNull FrameLayout root) {
      this.root = root;
    }

    @NonNull
    public ViewGroup getGridView() {
      // When no view with the browse_grid id is under the container, the container itself is
      // returned, so callers still get a ViewGroup.
      ViewGroup grid = root.findViewById(androidx.leanback.R.id.browse_grid);
      return grid != null ? grid : root;
    }
  }

  @NonNull
  private final View rootView;
  @NonNull
  public final View contentLayout;
  @NonNull
  public final Button backToTopButton;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final View sectionMetadataContainer;
  @NonNull
  public final GridContainer gridContainer;
  @NonNull
  public final View footerView;

  private MyLibraryBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.contentLayout = rootView.findViewById(R.id.content_layout);
    this.backToTopButton = rootView.findViewById(R.id.back_to_top_button);
    this.iconImage = rootView.findViewById(R.id.icon_image);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.descriptionText = rootView.findViewById(R.id.description_text);
    this.sectionMetadataContainer = rootView.findViewById(R.id.section_metadata_container);
    this.gridContainer = new GridContainer(rootView.findViewById(R.id.my_library_grid_fragment));
    this.footerView = rootView.findViewById(R.id.footer_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching it still gives the root layout params from
    // that parent. The root is then added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new MyLibraryBinding(root);
  }
}
