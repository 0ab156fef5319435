/*
 * Abstract data binding that stores four views (two TextViews, an ImageView and a LinearLayout)
 * for a concrete subclass to bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MyListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView descriptionImage;

    @NonNull
    public final LinearLayout myListLayout;

    public MyListBinding(DataBindingComponent bindingComponent, View root, TextView titleText, TextView cancelText, ImageView descriptionImage, LinearLayout myListLayout) {
        // Passes 0 as the local field count, so this binding registers no observable fields, and a
        // field change never marks it dirty.
        super((Object) bindingComponent, root, 0);
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.descriptionImage = descriptionImage;
        this.myListLayout = myListLayout;
    }

}
