package app.injection;

import app.hilt.ActivityComponentHolder;
import app.hilt.ActivityComponentManager;
import app.hilt.internal.ComponentMarker;

/**
 * Abstract base; the concrete subclass supplies the activity component and lifecycle holder
 * methods.
 */
public abstract class ActivityRetainedComponentBuilderBase implements ActivityComponentManager.ActivityComponentEntryPoint, ActivityComponentHolder.ViewModelEntryPoint, ComponentMarker {
}
