/*
 * Gives a StoreSectionFragment its injection component and a wrapped context. generatedComponent
 * builds one FragmentComponentManager lazily, and either onAttach overload checks the context,
 * wraps it once and injects through FragmentInjector, but only on the first attach. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context.
 */
package app.schedule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragmentB extends SectionFragment implements GeneratedComponentManager<Object> {
  // Component manager, created on first use.
  public volatile FragmentComponentManager component;

  /**
   * Locks the first creation of component. Because the field is volatile, a reader outside the
   * lock sees either null or a fully built manager.
   */
  public final Object componentLock = new Object();

  public FragmentContextWrapper componentContext;
  public boolean componentGot;

  /**
   * Set before injecting, so when super.onAttach(Context) calls onAttach(Activity) for the same
   * attach, the fragment is injected only once.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = new FragmentContextWrapper(super.getContext(), this);
      componentGot = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context and componentGot false, null is returned instead of a wrapper built
    // around a null context.
    if (super.getContext() == null && !componentGot) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Casting this to StoreSectionFragment makes any other subclass fail with ClassCastException
    // on its first attach.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((StoreSectionFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper fragmentContextWrapper = this.componentContext;
    // Throws IllegalStateException when the existing wrapper was built around a different
    // activity, as when a retained fragment is attached again.
    Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapContext(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((StoreSectionFragment) this);
    }
  }
}
