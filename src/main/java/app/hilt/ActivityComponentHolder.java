/*
 * Keeps an activity's dependency component inside a ViewModel so it outlives activity recreation.
 * generatedComponent looks it up once through ViewModelProvider with ComponentViewModelFactory and
 * caches it in a volatile field under a lock. When the ViewModel is cleared, it tells the retained
 * lifecycle, reached through an entry point, to dispatch its cleared callbacks.
 */
package app.hilt;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.injection.ActivityRetainedHolder;
import app.injection.FragmentComponentImpl;

public final class ActivityComponentHolder implements GeneratedComponentManager<Object> {
    public final ComponentActivity activity;
    /**
     * The same activity as activity; it is passed to ComponentViewModelFactory, while activity
     * serves as the ViewModelStoreOwner.
     */
    public final ComponentActivity owner;

    public ActivityComponentHolder(ComponentActivity activity) {
        this.activity = activity;
        this.owner = activity;
    }

    public final Object lock = new Object();
    @Nullable
    public volatile FragmentComponentImpl component;

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // ViewModelProvider returns the ComponentViewModel already in the activity's
                    // store when one exists, so a recreated activity gets the same component; the
                    // factory is consulted only when none is stored.
                    component = ((ComponentViewModel)
                            new ViewModelProvider(activity, new ComponentViewModelFactory(owner))
                                    .get(ComponentViewModel.class)).component;
                }
            }
        }
        return component;
    }

    public interface ActivityRetainedEntryPoint {
        ActivityRetainedHolder getActivityComponentBuilder();
    }

    public interface ViewModelEntryPoint {
        ActivityRetainedLifecycle getLifecycleHolder();
    }

    /** A ViewModel to retain the component for the activity. */
    public static final class ComponentViewModel extends ViewModel {
        public final FragmentComponentImpl component;
        public final CreationExtrasHolder savedStateHolder;

        public ComponentViewModel(
                FragmentComponentImpl component, CreationExtrasHolder savedStateHolder) {
            this.component = component;
            this.savedStateHolder = savedStateHolder;
        }

        /**
         * Runs when the activity's ViewModelStore is cleared; the cast requires the entry point's
         * lifecycle holder to be a RetainedLifecycleImpl, whose dispatchOnCleared notifies
         * listeners registered on it.
         */
        @Override
        public final void onCleared() {
            super.onCleared();
            ((RetainedLifecycleImpl)
                            EntryPoints.get(component, ViewModelEntryPoint.class)
                                    .getLifecycleHolder())
                    .dispatchOnCleared();
        }
    }
}
