/*
 * Holds typed references to the views of a cast mini-controller layout, so code can reach each one
 * without a lookup at run time. A concrete data-binding subclass supplies the views through the
 * constructor. The class declares no bindable variables.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout;

public abstract class CastMiniControllerBinding extends ViewDataBinding
{
    @NonNull
    public final VPCastMiniControllerLayout castMiniControllerLayout;
    @NonNull
    public final View castExpandedLoadingProgressbar;
    @NonNull
    public final View castExpandedStatusText;
    @NonNull
    public final View castExpandedToolbarIcons;
    @NonNull
    public final View castMiniControllerContainer;
    @NonNull
    public final View castMiniControllerLoadingBar;

    /**
     * Stores each view as given, and view is the layout root handed to ViewDataBinding. The
     * trailing 0 tells the library that no local observable fields will be registered, so nothing
     * here triggers a rebind.
     */
    public CastMiniControllerBinding(final DataBindingComponent dataBindingComponent, final View view, final VPCastMiniControllerLayout castMiniControllerLayout, final View castExpandedLoadingProgressbar, final View castExpandedStatusText, final View castExpandedToolbarIcons, final View castMiniControllerContainer, final View castMiniControllerLoadingBar) {
        super((Object)dataBindingComponent, view, 0);
        this.castMiniControllerLayout = castMiniControllerLayout;
        this.castExpandedLoadingProgressbar = castExpandedLoadingProgressbar;
        this.castExpandedStatusText = castExpandedStatusText;
        this.castExpandedToolbarIcons = castExpandedToolbarIcons;
        this.castMiniControllerContainer = castMiniControllerContainer;
        this.castMiniControllerLoadingBar = castMiniControllerLoadingBar;
    }
}
