/*
 * Plain view binding for a mosaic grid cell made of a single ImageView. It is built either through
 * inflate or by passing the views to the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class MosaicGridBinding implements ViewBinding
{
    @NonNull
    public final ImageView rootView;
    @NonNull
    public final ImageView mosaicGridImage;


    public MosaicGridBinding(@NonNull final ImageView rootView, @NonNull final ImageView mosaicGridImage) {
        this.rootView = rootView;
        this.mosaicGridImage = mosaicGridImage;
    }

    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates mosaic_grid_item, whose root is the image itself, so both fields hold that view.
     */
    @NonNull
    public static MosaicGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the result the layout's own root rather than the
        // parent, which the cast below needs. Attaching is then done by hand, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(LayoutIds.mosaic_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout root is not an ImageView.
        ImageView image = (ImageView) root;
        return new MosaicGridBinding(image, image);
    }
}
