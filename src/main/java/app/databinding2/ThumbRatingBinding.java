/*
 * Base binding for the thumb-rating layout. It only holds three view references and reserves no
 * observable slots, and a concrete subclass does any binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ThumbRatingBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final ShapeableImageView thumbRatingImage;

    @NonNull
    public final ImageView favoriteImage;

    /**
     * Typed as a plain View, so calls specific to an image view need a cast.
     */
    @NonNull
    public final View thumbUpImage;

    static {
        NONE = 0;
    }

    public ThumbRatingBinding(DataBindingComponent _bindingComponent,
                              View _root,
                              ShapeableImageView thumbRatingImage,
                              ImageView favoriteImage,
                              View thumbUpImage
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.thumbRatingImage = thumbRatingImage;
        this.favoriteImage = favoriteImage;
        this.thumbUpImage = thumbUpImage;
    }
}
