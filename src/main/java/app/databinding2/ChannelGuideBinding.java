/*
 * Binds a VPChannel to a channel guide row. The constructor maps the layout's views, hands the
 * recycler and the icon frame to the superclass, and keeps the logo image itself. setChannel and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the same lock and reloads the logo through ImageLoader. Bit 1 marks a
 * new channel and bit 2 a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;
import app.resources.ResourceIds;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;
import com.bratebex.android.vc2.view.VPProgramRecyclerView;

public final class ChannelGuideBinding extends ChannelProgramBinding {

    /**
     * Views without binding tags are found by id and placed in fixed slots of the bindings array:
     * the recycler goes to slot 2 and the icon frame to slot 3.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIds.ViewIds.program_recycler, 2);
        VIEW_IDS.put(ResourceIds.ViewIds.channel_icon_layout, 3);
    }
    // dirty flags
    public long dirtyFlags = -1;
    // views
    @NonNull
    public final ImageView channelLogo;

    public ChannelGuideBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Requests four slots. Slots 0 and 1 come from the layout's binding tags, which is why the
        // root and the logo are read from those indices and have their tags cleared afterwards.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the superclass constructor
    private ChannelGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[3], (VPProgramRecyclerView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.channelLogo = (ImageView) bindings[1];
        this.channelLogo.setTag(null);

        this.setRootTag(root);
        // Replaces the initial -1 with 2, so the first executeBindings loads the logo even if
        // setChannel is never called.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (ChannelGuideBinding.this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (ChannelGuideBinding.this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are cleared under the lock, a setChannel that arrives during this
            // pass sets bit 1 again and is picked up by the next rebind.
            this.dirtyFlags = 0;
        }

        final VPChannel channel = this.mChannel;

        // Mask 3 covers both bits. With a null channel the loader is given a null URL.
        if ((dirtyFlags & 3L) != 0) {
            final ImageView channelLogo = this.channelLogo;
            ImageLoader.getInstance().loadUrl(channelLogo, channel != null ? channel.getParsedImageLogoUrl() : null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (ChannelGuideBinding.this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 7, the same id setChannel passes to notifyPropertyChanged, is accepted; any
        // other id returns false.
        if (7 == variableId) {
            setChannel((VPChannel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setChannel(@Nullable final VPChannel channel) {
        this.mChannel = channel;
        synchronized (ChannelGuideBinding.this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

}
