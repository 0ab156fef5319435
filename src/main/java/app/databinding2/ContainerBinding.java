/*
 * Declares the abstract data-binding base for a layout with one LinearLayout and four bindable
 * variables, each assigned by a subclass through its abstract setter. Go by the field types rather
 * than the names: the variables hold a StateFlow of download states, an EpisodeDetailView, a
 * ProductPageListener and a DownloadUIListener.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.EpisodeDetailView;
import app.download10.DownloadContent;
import app.download8.DownloadUIListener;
import kotlinx.coroutines.flow.StateFlow;
import product.ui.ProductPageListener;

public abstract class ContainerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout containerLayout;
    // variables
    @Bindable
    public StateFlow<DownloadContent.DownloadState> sportsRightsList;
    @Bindable
    public EpisodeDetailView sportsRightsModel;
    @Bindable
    public ProductPageListener sportsRightsHolder;
    @Bindable
    public DownloadUIListener sportsRightsFilter;

    public ContainerBinding(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View root,
                               @NonNull final LinearLayout containerLayout) {
        // Tells the base class to track two observable local fields.
        super((Object) bindingComponent, root, 2);
        this.containerLayout = containerLayout;
    }

    public abstract void setSportsRightsFilter(@Nullable final DownloadUIListener filter);

    public abstract void setSportsRightsHolder(@Nullable final ProductPageListener holder);

    public abstract void setSportsRightsList(@Nullable final StateFlow<DownloadContent.DownloadState> list);

    public abstract void setSportsRightsModel(@Nullable final EpisodeDetailView model);

}
