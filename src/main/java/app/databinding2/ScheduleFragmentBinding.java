/*
 * Holds the views of a schedule screen under a RelativeLayout root. These are an app bar with a
 * toolbar, included calendar and pulldown layouts, event and hour lists, empty-state and loading
 * views, and category picker views. The included layouts are held as their own binding objects, so
 * their children are reached through those objects. No lookup happens here.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.bratebex.android.vc2.view.extensions.VPSwipeableRecyclerView;

public final class ScheduleFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Binding of an included layout; the included root view is reached through its getRoot.
   */
  @NonNull
  public final ScheduleCalendarBinding calendarViewIncludeLayout;

  @NonNull
  public final FrameLayout fragmentContentLayout;

  @NonNull
  public final PulldownBinding fragmentScheduleContentView;

  /**
   * Typed as VPSwipeableRecyclerView from the vc2 view extensions rather than a plain
   * RecyclerView.
   */
  @NonNull
  public final VPSwipeableRecyclerView pulldownViewIncludeLayout;

  @NonNull
  public final RecyclerView scheduleEventRecyclerView;

  @NonNull
  public final TextView scheduleHourRecyclerView;

  @NonNull
  public final LinearLayout sectionLoadingProgressbar;

  @NonNull
  public final Button sportEmptyDescription;

  @NonNull
  public final LinearLayout sportEmptyLayout;

  @NonNull
  public final ImageView sportEmptyReloadButton;

  @NonNull
  public final LinearLayout sportEmptyTitle;

  @NonNull
  public final TextView sportHourColumn;

  @NonNull
  public final ImageView sportScheduleLayout;

  @NonNull
  public final LinearLayout sportToolbarCategoryIv;

  @NonNull
  public final TextView sportToolbarCategoryPicker;

  /**
   * The screen's Toolbar; it sits in the app bar of the same layout.
   */
  @NonNull
  public final Toolbar sportToolbarCategoryTv;

  /**
   * Each argument is assigned unchecked to the field of the same name.
   */
  public ScheduleFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ScheduleCalendarBinding calendarViewIncludeLayout,
      @NonNull FrameLayout fragmentContentLayout,
      @NonNull PulldownBinding fragmentScheduleContentView,
      @NonNull VPSwipeableRecyclerView pulldownViewIncludeLayout,
      @NonNull RecyclerView scheduleEventRecyclerView,
      @NonNull TextView scheduleHourRecyclerView,
      @NonNull LinearLayout sectionLoadingProgressbar, @NonNull Button sportEmptyDescription,
      @NonNull LinearLayout sportEmptyLayout, @NonNull ImageView sportEmptyReloadButton,
      @NonNull LinearLayout sportEmptyTitle, @NonNull TextView sportHourColumn,
      @NonNull ImageView sportScheduleLayout, @NonNull LinearLayout sportToolbarCategoryIv,
      @NonNull TextView sportToolbarCategoryPicker, @NonNull Toolbar sportToolbarCategoryTv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.calendarViewIncludeLayout = calendarViewIncludeLayout;
    this.fragmentContentLayout = fragmentContentLayout;
    this.fragmentScheduleContentView = fragmentScheduleContentView;
    this.pulldownViewIncludeLayout = pulldownViewIncludeLayout;
    this.scheduleEventRecyclerView = scheduleEventRecyclerView;
    this.scheduleHourRecyclerView = scheduleHourRecyclerView;
    this.sectionLoadingProgressbar = sectionLoadingProgressbar;
    this.sportEmptyDescription = sportEmptyDescription;
    this.sportEmptyLayout = sportEmptyLayout;
    this.sportEmptyReloadButton = sportEmptyReloadButton;
    this.sportEmptyTitle = sportEmptyTitle;
    this.sportHourColumn = sportHourColumn;
    this.sportScheduleLayout = sportScheduleLayout;
    this.sportToolbarCategoryIv = sportToolbarCategoryIv;
    this.sportToolbarCategoryPicker = sportToolbarCategoryPicker;
    this.sportToolbarCategoryTv = sportToolbarCategoryTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout passed in as rootView.
    return rootView;
  }
}
