/*
 * Abstract binding for an episode row. It holds five view references and a bindable
 * ProductSummaryView model, while a subclass supplies setEpisodeModel and the actual binding pass.
 * Callers create one through inflate and then set the model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.resources.LayoutIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.databinding.ProductSummaryView;

public abstract class SeriesEpisodeBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout episodeLayout;

    @NonNull
    public final ImageView episodeImage;

    @NonNull
    public final ShapeableImageView playIcon;

    @NonNull
    public final TextView episodeThumbnail;

    /**
     * getEpisodeModel returns this field as it is; it is null until a model is assigned.
     */
    @Bindable
    public ProductSummaryView mEpisodeModel;

    public SeriesEpisodeBinding(DataBindingComponent _bindingComponent, View _root
        , ProgressBar progressBar
        , ConstraintLayout episodeLayout
        , ImageView episodeImage
        , ShapeableImageView playIcon
        , TextView episodeThumbnail
    ) {
        // The last argument reserves one observable slot, which subclasses may register against.
        super((Object) _bindingComponent, _root, 1);
        this.progressBar = progressBar;
        this.episodeLayout = episodeLayout;
        this.episodeImage = episodeImage;
        this.playIcon = playIcon;
        this.episodeThumbnail = episodeThumbnail;
    }

    public abstract void setEpisodeModel(@Nullable ProductSummaryView EpisodeModel);

    @Nullable
    public ProductSummaryView getEpisodeModel() {
        return mEpisodeModel;
    }


    /** Inflates trailer_item; the binding mapper builds the concrete binding. */
    @NonNull
    public static SeriesEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root ViewGroup only supplies layout params, and the new
        // view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.trailer_item, root, attachToRoot, null);
    }
}
