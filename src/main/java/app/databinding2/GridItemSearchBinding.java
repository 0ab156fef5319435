/*
 * Abstract data-binding base for a search grid cell. It holds the image, description, progress
 * bar, badge and rating text views, plus the bound search model in mItem. A concrete subclass
 * implements setItem.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.model.BlockSearchModel;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class GridItemSearchBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final TextView description;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView sortingImage;
    @NonNull
    public final TextView imdbContainer;
    @NonNull
    public final TextView imdbRating;
    @NonNull
    public final TextView priceBadge;
    /**
     * Marked Bindable so property-change notifications can be raised for it. Subclasses write it
     * through setItem.
     */
    @Bindable
    public BlockSearchModel mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public GridItemSearchBinding(DataBindingComponent bindingComponent, View root, ShapeableImageView image, TextView description, ProgressBar progress, TextView sortingImage, TextView imdbContainer, TextView imdbRating, TextView priceBadge) {
        // The 2 gives the base binding two local observable field slots, numbered 0 and 1, which
        // field-change callbacks identify by index.
        super((Object) bindingComponent, root, 2);
        this.image = image;
        this.description = description;
        this.progress = progress;
        this.sortingImage = sortingImage;
        this.imdbContainer = imdbContainer;
        this.imdbRating = imdbRating;
        this.priceBadge = priceBadge;
    }

    public abstract void setItem(@Nullable BlockSearchModel item);
}
