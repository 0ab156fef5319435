/*
 * Loads a channel's logo into the icon view whenever the channel is set or a full rebind is
 * requested. setChannel and invalidateAll raise bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and, if either bit was set,
 * passes the channel's logo URL to the shared ImageLoader. Fields inside the channel are not
 * observed, so editing a channel in place shows nothing until setChannel or invalidateAll runs
 * again.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel;

import app.image.ImageLoader;

public final class ChannelIconBindingImpl extends ChannelIconBinding  {

    public ChannelIconBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout,
            ImageView channelIcon) {
        super(bindingComponent, root, rootLayout, channelIcon);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a full rebind replaces any pending channel
                // bit. That is harmless because mask 0x3 in executeBindings covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id this binding answers to. Any other id leaves state untouched and
        // returns false, so the caller knows the variable was not accepted.
        if (7 == variableId) {
            setChannel((VPChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannel(@Nullable VPChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            // Bit 0 records the new channel under the same lock that executeBindings uses to read
            // and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VPChannel channel = mChannel;
        // 0x3 covers bit 0 (channel set) and bit 1 (invalidateAll). With neither set, as in a
        // rebind triggered by nothing relevant, the image is not reloaded.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null channel still calls the loader, handing it a null URL rather than skipping
            // the call.
            ImageLoader.getInstance().loadUrl(this.channelIcon,
                    channel != null ? channel.getParsedImageLogoUrl() : null);
        }
    }
    // bit 0: channel, bit 1: full rebind requested
    public long mDirtyFlags;
}
