/*
 * Wraps a VPPulldownLayout root, a second VPPulldownLayout and a plain View as a view binding;
 * getRoot returns the root.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.vc2.view.extensions.VPPulldownLayout;

public final class PulldownBinding implements ViewBinding {

    @NonNull
    public final VPPulldownLayout rootView;
    // views
    @NonNull
    public final VPPulldownLayout categoryViewLayout;
    @NonNull
    public final View pulldownRecyclerview;

    /**
     * rootView and categoryViewLayout are separate parameters, and nothing stops them from being
     * the same object. pulldownRecyclerview is typed only as View, so callers must cast it.
     */
    public PulldownBinding(@NonNull final VPPulldownLayout rootView,
                           @NonNull final VPPulldownLayout categoryViewLayout,
                           @NonNull final View pulldownRecyclerview) {
        this.rootView = rootView;
        this.categoryViewLayout = categoryViewLayout;
        this.pulldownRecyclerview = pulldownRecyclerview;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
