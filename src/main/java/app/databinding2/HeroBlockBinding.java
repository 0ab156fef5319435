/*
 * Gives typed access to a hero block's image and two text views, each handed in by the caller and
 * stored once.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HeroBlockBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final AppCompatImageView heroImage;
    
    @NonNull
    public final TextView heroTitle;
    
    @NonNull
    public final TextView textBlockDesc;
    
    public HeroBlockBinding(DataBindingComponent bindingComponent, View root
            , AppCompatImageView heroImage
            , TextView heroTitle
            , TextView textBlockDesc
    ) {
        // Zero local observable fields; the constructor only stores the views, so any text or
        // image comes from callers or a subclass.
        super((Object) bindingComponent, root, 0);
        this.heroImage = heroImage;
        this.heroTitle = heroTitle;
        this.textBlockDesc = textBlockDesc;

    }

}
