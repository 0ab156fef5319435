/*
 * Abstract binding whose layout exposes a single ShapeableImageView; it has no observable fields
 * and declares no variables of its own.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

// Databinding
public abstract class ShapeableImageBinding extends ViewDataBinding
{
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ShapeableImageView image;

    static
    {
        LOCAL_FIELD_COUNT = 0;
    }

    public ShapeableImageBinding(DataBindingComponent bindingComponent, View root, ShapeableImageView image)
    {
        // 0 is the local observable field count, matching LOCAL_FIELD_COUNT.
        super((Object)bindingComponent, root, 0);
        this.image = image;
    }
}
