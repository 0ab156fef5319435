/*
 * Abstract data-binding base for the library screen. It holds the loading overlay and its spinner,
 * the tab strip and the pager as final fields, all supplied by a concrete subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class MyLibraryBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout loadingProgressbar;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Kept as a plain View next to the TabLayout; in the implementation's ID table it corresponds
     * to tabs_my_library.
     */
    @NonNull
    public final View tabsMyLibrary;
    @NonNull
    public final ViewPager2 viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public MyLibraryBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, ConstraintLayout loadingProgressbar, TabLayout tabLayout, View tabsMyLibrary, ViewPager2 viewPager) {
        // The 0 registers no local observable fields, so this binding gets no field-change
        // callbacks.
        super((Object) bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.loadingProgressbar = loadingProgressbar;
        this.tabLayout = tabLayout;
        this.tabsMyLibrary = tabsMyLibrary;
        this.viewPager = viewPager;
    }
}
