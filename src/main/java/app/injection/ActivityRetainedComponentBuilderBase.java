/*
 * Declares an abstract type that joins Hilt's ActivityRetainedComponent with entry points for an
 * activity component builder, the retained lifecycle and view model access. FragmentComponentImpl
 * extends it and implements these methods.
 */
package app.injection;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import app.hilt.ActivityComponentHolder;
import app.hilt.ActivityComponentManager;

public abstract class ActivityRetainedComponentBuilderBase implements ActivityComponentManager.ActivityComponentEntryPoint, ActivityComponentHolder.ViewModelEntryPoint, ActivityRetainedComponent, ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
