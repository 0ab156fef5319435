/*
 * Answers every request, whatever class is asked for, with an
 * ActivityComponentHolder.ComponentViewModel that wraps a new FragmentComponentImpl over the
 * singleton component and a holder of the extras the ViewModelProvider passed in.
 */
package app.hilt;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.injection.ActivityRetainedHolder;
import app.injection.FragmentComponentImpl;
import dagger.hilt.EntryPoints;

/**
 * Creates the ViewModel that keeps an activity's retained component: the component is built from
 * the application's singleton component, and the holder keeps the creation extras.
 */
public final class ComponentViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentActivity owner;

    public ComponentViewModelFactory(ComponentActivity owner) {
        this.owner = owner;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        CreationExtrasHolder savedStateHolder = new CreationExtrasHolder();
        savedStateHolder.extras = extras;
        // The Hilt entry point on the application yields the retained holder; only its singleton
        // component is used.
        ActivityRetainedHolder builder = EntryPoints.get(owner.getApplication(),
                ActivityComponentHolder.ActivityRetainedEntryPoint.class).getActivityComponentBuilder();
        // This is an unchecked cast, so a caller asking for any other class fails with a
        // ClassCastException where it uses the result.
        return (T) new ActivityComponentHolder.ComponentViewModel(
                new FragmentComponentImpl(builder.singletonCImpl), savedStateHolder);
    }
}
