/*
 * Exposes integer resource identifiers as public static fields that callers read by name.
 */
package app.resources;

public final class IntegerRes {
  /**
   * Fields here are not final, so any assignment changes what later reads see.
   */
  public static int episode_grid_column = 2131492874;

  public static int grid_span_count = 2131492878;

  public static int recyclerview_prefetch_count = 2131492943;

  public static int sport_event_grid_span_count = 2131492945;

  public static int zoom_animation_duration = 2131492947;
}
