/*
 * Abstract data binding for a single upcoming-event TextView. Its bindable inputs are a nullable
 * visibility flag and a text, which subclasses set through the two abstract setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class UpcomingEventBinding extends ViewDataBinding {

  @NonNull
  public final TextView upcomingTextView;

  /**
   * Boxed, so it may be null; the subclass shown treats null as hidden.
   */
  @Bindable
  public Boolean mUpcomingVisibility;

  @Bindable
  public String mUpcomingText;

  public UpcomingEventBinding(DataBindingComponent _bindingComponent, View _root,
      TextView upcomingTextView) {
    super((Object) _bindingComponent, _root, 0);
    this.upcomingTextView = upcomingTextView;
  }

  public abstract void setUpcomingVisibility(@Nullable Boolean upcomingVisibility);

  public abstract void setUpcomingText(@Nullable String upcomingText);

}
