/*
 * Creates a PropertyChangeRegistry lazily when the first callback is added, sends field change
 * notices through it and drops it when the last callback is removed. A model with no listeners
 * therefore holds no registry. Subclasses call notifyChange with a field id after changing a
 * value.
 */
package app.databinding.base;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

public abstract class ObservableModel implements Observable {
    /**
     * Stays null while no callback is registered; transient keeps it out of Java serialization.
     */
    public transient PropertyChangeRegistry registry;

    public final void notifyChange(final int fieldId) {
        // The field is read once into a local, so a removal that nulls the field between the check
        // and the call cannot cause a NullPointerException.
        final PropertyChangeRegistry registry = this.registry;
        if (registry != null) {
            registry.notifyCallbacks(this, fieldId, null);
        }
    }

    @Override
    public final synchronized void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        if (registry == null) {
            registry = new PropertyChangeRegistry();
        }
        registry.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        if (registry != null) {
            registry.remove(callback);
            if (registry != null && registry.isEmpty()) {
                // Dropping the empty registry makes notifyChange a no-op again, and the next add
                // builds a fresh one.
                registry = null;
            }
        }
    }
}
