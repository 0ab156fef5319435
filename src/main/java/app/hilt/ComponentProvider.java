/*
 * Creates the application-wide component from its factory on the first generatedComponent call and
 * returns that same instance afterward; the volatile field and the lock make concurrent first
 * calls produce a single component.
 */
package app.hilt;

import dagger.hilt.internal.GeneratedComponentManager;
import app.injection.BratebexComponentFactory;
import app.injection.SingletonComponentImpl;

public final class ComponentProvider implements GeneratedComponentManager<Object> {
    public final BratebexComponentFactory componentFactory;

    // Guards the lazy creation of the component.
    public final Object lock = new Object();
    public volatile SingletonComponentImpl component;

    public ComponentProvider(BratebexComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    @Override public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // The factory's create runs at most once per provider.
                    component = componentFactory.create();
                }
            }
        }
        return component;
    }
}
