/*
 * A Runnable that calls trackImpressions on the given RecyclerView and logs any Exception it
 * raises instead of throwing it.
 */
package app.onboarding.tracking;

import androidx.recyclerview.widget.RecyclerView;

import app.logging2.AppLog;

public final class TrackingTask implements Runnable {
  public final FavoriteImpressionListener task;
  public final RecyclerView view;

  public TrackingTask(FavoriteImpressionListener task, RecyclerView view) {
    this.task = task;
    this.view = view;
  }

  @Override
  public final void run() {
    try {
      this.task.trackImpressions(this.view);
    } catch (Exception e) {
      AppLog.error("Error on tracking impression: " + e.getStackTrace(), e);
    }
  }
}
