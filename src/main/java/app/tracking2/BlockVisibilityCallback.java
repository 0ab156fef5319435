package app.tracking2;

import com.bratebex.android.vc2.model.block.VPBlock;

import kotlin.Unit;

public final class BlockVisibilityCallback implements kotlin.jvm.functions.Function1<Object, Unit> {
    public final VPBlock block;

    public BlockVisibilityCallback(final VPBlock block) {
        this.block = block;
    }

    @Override
    public Unit invoke(Object direction) {
        // The argument must be a Boolean (true for a swipe toward the start). A null or another
        // type throws on unboxing.
        TrackingEvents.trackBlockSwipe(this.block, ((Boolean) direction).booleanValue());
        return Unit.INSTANCE;
    }
}
