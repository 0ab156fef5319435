/*
 * Callback that pushes the held FirebaseRemoteConfig into VPFeatureToggling each time it is
 * invoked, then returns Unit.
 */
package app.init;

import com.bratebex.utility.feature_toggling.VPFeatureToggling;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;

public final class FeatureFlagUpdater implements kotlin.jvm.functions.Function1<Object, Unit> {
    public final FirebaseRemoteConfig featureFlags;

    public FeatureFlagUpdater(final FirebaseRemoteConfig featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override
    public Unit invoke(Object extraLoadTimes) {
        // The argument is ignored; only the stored config is passed on.
        VPFeatureToggling.INSTANCE.updateFlags(this.featureFlags);
        return Unit.INSTANCE;
    }
}
