package product.ui;

import android.widget.TextView;

import app.resources.ResourceIds;
import com.bratebex.android.vc2.view.VPCastEventSeekBar;

import kotlin.jvm.functions.Function0;

public final class CastSeekBarSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public CastSeekBarSupplier(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // kind 0 means owner is a ProductFragment and returns its top padding in pixels. Any
        // other kind means owner is a VPCastEventSeekBar and returns its start-time TextView. A
        // mismatched owner throws ClassCastException.
        switch (kind) {
            case 0:
                return ((ProductFragment) owner).getResources()
                        .getDimensionPixelOffset(ResourceIds.DimenIds.product_page_metadata_top_padding);
            default:
                VPCastEventSeekBar seekbar = (VPCastEventSeekBar) owner;
                return (TextView)seekbar.findViewById(ResourceIds.ViewIds.seek_bar_start_time_tv);
        }
    }
}
