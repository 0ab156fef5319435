/*
 * Completes the activity-retained component once a saved state holder is set. build() returns a
 * new FragmentComponentImpl that receives only the singleton component.
 */
package app.injection;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Holds only the singleton component reference; as Hilt's retained component builder it also
 * takes the activity's saved state holder before build().
 */
public final class ActivityRetainedHolder implements ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedHolder(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // checkNotNull rejects null right away instead of waiting for build().
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Throws if savedStateHandleHolder() was never called. The holder is only checked; it is
        // not passed to the new component.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new FragmentComponentImpl(singletonCImpl);
    }
}
