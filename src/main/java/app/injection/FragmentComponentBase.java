package app.injection;

import app.hilt.internal.ComponentMarker;
import app.hilt.viewmodel.ViewModelComponents;

/**
 * Abstract base; the subclass must supply the view model component entry point.
 */
public abstract class FragmentComponentBase implements ViewModelComponents.FragmentEntryPoint, ComponentMarker {
}
