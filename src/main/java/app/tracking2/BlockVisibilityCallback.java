package app.tracking2;

import com.bratebex.android.vc2.model.block.VPBlock;

import core.Unit;

public final class BlockVisibilityCallback implements functions.Function1 {
    public final VPBlock block;

    public BlockVisibilityCallback(final VPBlock block) {
        this.block = block;
    }

    @Override
    public Object invoke(Object direction) {
        // The argument must be a Boolean. A null or another type throws on unboxing.
        boolean dir = ((Boolean) direction).booleanValue();
        TrackingEvents.trackBlockVisibility(this.block, dir);
        return Unit.INSTANCE;
    }
}
