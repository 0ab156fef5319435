package app.injection;

import dagger.hilt.internal.GeneratedComponent;
import app.hilt.ActivityComponentHolder;
import app.hilt.ActivityComponentManager;

/**
 * Abstract base; the concrete subclass supplies the activity component and lifecycle holder
 * methods.
 */
public abstract class ActivityRetainedComponentBuilderBase implements ActivityComponentManager.ActivityComponentEntryPoint, ActivityComponentHolder.ViewModelEntryPoint, GeneratedComponent {
}
