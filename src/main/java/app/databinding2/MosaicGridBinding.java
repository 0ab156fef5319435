package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with a single ImageView. rootView and mosaicGridImage are both non-null and fixed
 * after construction.
 */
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
        // The root view is itself an ImageView.
        return this.rootView;
    }

}
