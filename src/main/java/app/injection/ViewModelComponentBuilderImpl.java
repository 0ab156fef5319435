/*
 * Collects the inputs of a per-request view model component and then creates it. The two parent
 * components are fixed when the builder is made, and the saved-state handle and lifecycle arrive
 * through chained setters. build() checks both, then hands the parents and the handle to the new
 * ViewModelComponentImpl.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds one ViewModelComponentImpl per view model request, from the handle the Hilt view model
 * factory passes in. Both setters must run before build().
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    /**
     * Both parent components are passed unchanged to every component this builder creates.
     */
    public final SingletonComponentImpl singletonCImpl;
    public final FragmentComponentImpl activityRetainedCImpl;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonCImpl, FragmentComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws NullPointerException on null, so a null handle fails here rather
        // than in build().
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
}
