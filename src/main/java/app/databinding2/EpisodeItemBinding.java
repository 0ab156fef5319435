/*
 * Binds an episode row from a ProductSummaryView model that is registered in observable slot 0.
 * Setting the model marks every value dirty through bit 0x1, while a change to property 24, 50 or
 * 101 marks only its own bit. executeBindings first takes the flags under the object lock and then
 * refreshes only the affected outputs: the visibility of episodeImage, an image load into playIcon
 * through EpisodeDetailView.loadEpisodeImage, and the text of episodeThumbnail.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import app.databinding.EpisodeDetailView;
import app.databinding.ProductSummaryView;
import app.resources.ResourceIds;

public final class EpisodeItemBinding extends SeriesEpisodeBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Dirty bits: 0x1 means the model was replaced or field 0 changed, 0x2 is field 24, 0x4 is field
   * 50, 0x8 is field 101 and 0x10 is invalidateAll.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(ResourceIds.ViewIds.series_episode_auth_progressbar, 4);
  }

  public EpisodeItemBinding(DataBindingComponent bindingComponent, View root,
      ProgressBar episodeAuthProgressbar, ConstraintLayout episodeLayout, ImageView episodeImage,
      ShapeableImageView playIcon, TextView episodeThumbnail) {
    super(bindingComponent, root, episodeAuthProgressbar, episodeLayout, episodeImage, playIcon, episodeThumbnail);
  }

  @Override
  public final void setEpisodeModel(@Nullable ProductSummaryView Model) {
    updateRegistration(0, Model);
    this.mEpisodeModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductSummaryView episodeModel = this.mEpisodeModel;

    boolean episodeModelIsNew = false;
    int episodeModelIsNewViewVISIBLEViewGONE = 0;
    java.lang.String imageUrl = null;
    String episodeModelThumbnailText = null;
    // Mask 0x1f is the union of all five input bits, so failing this test means no value needs
    // reading.
    if ((dirtyFlags & 0x1fL) != 0) {


      // Mask 0x19 is model, field 101 or invalidation. A change to field 24 alone (0x2) leaves the
      // text untouched.
      if ((dirtyFlags & 0x19L) != 0) {

          if (episodeModel != null) {
            // read episodeModel.label (property 101, the thumbnail text)
            episodeModelThumbnailText = episodeModel.label;
          }
      }
      // Mask 0x13 is model, field 24 or invalidation.
      if ((dirtyFlags & 0x13L) != 0) {

          if (episodeModel != null) {
            // read episodeModel.imageUrl
            imageUrl = episodeModel.getImageUrl();
          }
      }
      // Mask 0x15 is model, field 50 or invalidation. With a null model the flag stays false, so
      // the image ends up GONE.
      if ((dirtyFlags & 0x15L) != 0) {

          if (episodeModel != null) {
            // read episodeModel.playable (property 50, shown as isNew)
            episodeModelIsNew = episodeModel.playable;
          }
        if((dirtyFlags & 0x15L) != 0) {
          if(episodeModelIsNew) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }
          // read episodeModel.isNew ? View.VISIBLE : View.GONE
          episodeModelIsNewViewVISIBLEViewGONE = ((episodeModelIsNew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // GONE rather than INVISIBLE, so the hidden image also gives up its layout space.
      this.episodeImage.setVisibility(episodeModelIsNewViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // When the model is null, imageUrl stays null and is still passed to the loader.
      EpisodeDetailView.loadEpisodeImage(this.playIcon, imageUrl);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.episodeThumbnail, episodeModelThumbnailText);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (60 == variableId) {
      setEpisodeModel((ProductSummaryView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Mask 0x10 is part of all three masks below, so every view output is refreshed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeEpisodeModel((ProductSummaryView) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEpisodeModel(ProductSummaryView episodeModel, int fieldId) {
    // Field 0 marks bit 0x1, which forces all three values to be re-read. Ids not listed here
    // return false and trigger no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 24) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 50) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 101) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
}
