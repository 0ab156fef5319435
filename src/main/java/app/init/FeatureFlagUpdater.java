package app.init;

import com.bratebex.android.core.firebasefeatureflags.VPFeatureToggling;

import config.RemoteConfigTask;

import core.Unit;

public final class FeatureFlagUpdater implements functions.Function1 {
    public final RemoteConfigTask featureFlags;

    public FeatureFlagUpdater(final RemoteConfigTask featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override
    public Object invoke(Object extraLoadTimes) {
        // The argument is ignored. Each call pushes the same stored config into the shared
        // toggling instance.
        VPFeatureToggling.INSTANCE.updateFlags(this.featureFlags);
        return Unit.INSTANCE;
    }
}
