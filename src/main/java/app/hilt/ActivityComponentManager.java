/*
 * Builds an activity's dependency component on first request and caches it. createComponent first
 * checks that the application is a GeneratedComponentManager. It then reads a builder through an
 * entry point on the retained holder and combines the builder's singleton and retained parts into
 * a new component. getSavedStateHandleHolder reaches the same retained ViewModel the holder uses
 * and returns its extras holder.
 */
package app.hilt;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.injection.ActivityRetainedBuilder;
import app.injection.ActivityRetainedComponentImpl;

public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    public final Activity activity;
    public final ActivityComponentHolder componentManager;

    // Guards the lazy creation of the component.
    public final Object lock = new Object();
    public volatile ActivityRetainedComponentImpl component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        // The cast requires a ComponentActivity; a plain Activity fails here with a
        // ClassCastException.
        componentManager = new ActivityComponentHolder((ComponentActivity) activity);
    }

    @Override public final Object generatedComponent() {
        // The value is checked again under the lock, so concurrent first callers create at most
        // one component; volatile makes the assigned value visible to readers that skip the lock.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public final ActivityRetainedComponentImpl createComponent() {
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            // For a bare android.app.Application the message points at the manifest's application
            // name; otherwise it names the class found.
            throw new IllegalStateException(
                "Hilt Activity must be attached to an @HiltAndroidApp Application. "
                + (Application.class.equals(activity.getApplication().getClass())
                    ? "Did you forget to specify your Application's class name in your manifest's "
                        + "<application />'s android:name attribute?"
                    : "Found: " + activity.getApplication().getClass()));
        }

        // The entry point is taken from the ActivityComponentHolder, so the builder comes from the
        // activity's retained component.
        ActivityRetainedBuilder builder =
                EntryPoints.get(componentManager, ActivityComponentEntryPoint.class)
                    .getActivityComponent();
        return new ActivityRetainedComponentImpl(builder.singletonCImpl, builder.activityRetainedCImpl);
    }

    /** Returns the holder kept by the activity's retained component view model. */
    public final CreationExtrasHolder getSavedStateHandleHolder() {
        ActivityComponentHolder holder = componentManager;
        ComponentActivity owner = holder.activity;
        // This uses the same owner and factory as the holder, so it returns the existing
        // ComponentViewModel rather than creating a second one.
        return new ViewModelProvider(owner, new ComponentViewModelFactory(holder.owner))
                .get(ActivityComponentHolder.ComponentViewModel.class)
                .savedStateHolder;
    }

    /** The entry point for accessing Activity components. */
    public interface ActivityComponentEntryPoint {
        ActivityRetainedBuilder getActivityComponent();
    }
}
