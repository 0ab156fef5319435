/*
 * Abstract data-binding base for a channel logo item. It keeps the ImageView and its FrameLayout
 * container and declares setChannel, which a subclass implements to store the channel and schedule
 * a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;

public abstract class ChannelIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The bindable channel shown by this item. It may be null, and this base class never reads it.
   */
  @Bindable
  public VPChannel mChannel;

  public ChannelIconBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout rootLayout, ImageView channelIconListItem) {
    // The trailing 0 declares no observable local fields, so changes inside a VPChannel do not
    // trigger rebinds; only setChannel does.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.channelIcon = channelIconListItem;
  }

  public abstract void setChannel(@Nullable VPChannel channel);
}
