/*
 * Abstract data-binding base for a channel's program row. It keeps the program recycler and its
 * FrameLayout container and declares setChannel for a subclass to store the channel and rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.view.VPProgramRecyclerView;

public abstract class ChannelProgramBinding extends ViewDataBinding {
  @NonNull
  public final VPProgramRecyclerView programRecycler;

  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  public VPChannel mChannel;

  public ChannelProgramBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout rootLayout, VPProgramRecyclerView channelIconLayout) {
    // 0 observable local fields means edits inside the VPChannel are not watched, so only a new
    // setChannel call can refresh the row.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    // The fourth constructor argument, the VPProgramRecyclerView, is what becomes programRecycler.
    this.programRecycler = channelIconLayout;
  }

  public abstract void setChannel(@Nullable VPChannel channel);
}
