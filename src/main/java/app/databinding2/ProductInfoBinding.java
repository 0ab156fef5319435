/*
 * Holds the views of a product info layout and one bindable ProductInfoModel variable, content.
 * The concrete subclass implements setContent, which is how new content is handed to the binding.
 * The constructor only stores view references and reserves one observed local field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.vc2.view.ImdbBadge;

import app.databinding.ProductInfoModel;

public abstract class ProductInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout metadataLayout;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImdbBadge ratingBadge;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final LinearLayout previewDetailsLayout;

    @NonNull
    public final TextView previewTitle;

    @NonNull
    public final ProgressBar previewProgressBar;

    @NonNull
    public final TextView previewProgress;

    @NonNull
    public final LinearLayout previewSynopsis;

    @NonNull
    public final TextView previewLightDialogTitle;

    @Bindable
    public ProductInfoModel content;

    public ProductInfoBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout metadataLayout, TextView buttonText, LinearLayout detailsLayout, ImdbBadge ratingBadge, ImageView posterImage, TextView previewText, LinearLayout previewDetailsLayout, TextView previewTitle, ProgressBar previewProgressBar, TextView previewProgress, LinearLayout previewSynopsis, TextView previewLightDialogTitle) {
        // A local field count of 1 reserves one observer slot for the subclass.
        super((Object) _bindingComponent, _root, 1);
        this.metadataLayout = metadataLayout;
        this.buttonText = buttonText;
        this.detailsLayout = detailsLayout;
        this.ratingBadge = ratingBadge;
        this.posterImage = posterImage;
        this.previewText = previewText;
        this.previewDetailsLayout = previewDetailsLayout;
        this.previewTitle = previewTitle;
        this.previewProgressBar = previewProgressBar;
        this.previewProgress = previewProgress;
        this.previewSynopsis = previewSynopsis;
        this.previewLightDialogTitle = previewLightDialogTitle;
    }

    /**
     * The annotation allows null; what the views show for null is up to the subclass.
     */
    public abstract void setContent(@Nullable ProductInfoModel content);

}
