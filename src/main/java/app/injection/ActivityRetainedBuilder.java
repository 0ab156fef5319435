/*
 * Completes the per-activity component once an activity is set. build() returns an
 * ActivityRetainedComponentImpl made from the two stored components.
 */
package app.injection;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Carries the singleton component and the FragmentComponentImpl that created this builder; as
 * Hilt's activity component builder it takes the activity before build().
 */
public final class ActivityRetainedBuilder implements ActivityComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;
    public final FragmentComponentImpl activityRetainedCImpl;
    public Activity activity;

    public ActivityRetainedBuilder(SingletonComponentImpl singletonImpl, FragmentComponentImpl activityImpl) {
        this.singletonCImpl = singletonImpl;
        this.activityRetainedCImpl = activityImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // checkNotNull throws right away on a null activity, so the failure shows up here rather
        // than at build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws if activity() was never called. The activity itself is only checked; it is not
        // passed to the new component.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityRetainedComponentImpl(singletonCImpl, activityRetainedCImpl);
    }
}
