/*
 * Exposes a frame container and two text views of an episode metadata item. It also declares four
 * bindable variables: a download UI listener, an episode detail model, a StateFlow of download
 * states and a page listener. Each variable is assigned through an abstract setter that a concrete
 * subclass implements, and that subclass decides how the values reach the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public abstract class SeriesEpisodeItemMetadataBinding extends ViewDataBinding {

  // views
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView dtgContainer;
  @NonNull
  public final TextView synopsisView;
  // variables
  @Bindable
  public DownloadUIListener imageModel;
  @Bindable
  public EpisodeDetailView detailsModel;
  @Bindable
  public StateFlow<DownloadContent.DownloadState> progressFlow;
  @Bindable
  public ProductPageListener contentModel;

  public SeriesEpisodeItemMetadataBinding(DataBindingComponent bindingComponent, View root, FrameLayout container,
      TextView seriesEpisodeDtgContainer, TextView seriesEpisodeSynopsis) {
    // Two local fields are reserved for change tracking, and the subclass decides which
    // observables occupy them.
    super((Object) bindingComponent, root, 2);
    this.container = container;
    // seriesEpisodeDtgContainer is a TextView and is stored as dtgContainer.
    this.dtgContainer = seriesEpisodeDtgContainer;
    this.synopsisView = seriesEpisodeSynopsis;
  }
  /**
   * The annotations allow null for each of the four setters.
   */
  public abstract void setImage(@Nullable DownloadUIListener imageModel);

  public abstract void setDetails(@Nullable EpisodeDetailView detailsModel);

  public abstract void setProgress(@Nullable StateFlow<DownloadContent.DownloadState> progressFlow);

  public abstract void setContent(@Nullable ProductPageListener contentModel);
}
