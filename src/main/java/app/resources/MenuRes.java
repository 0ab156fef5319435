package app.resources;

/**
 * Each field identifies a menu resource. The fields are non-final statics like those in the other
 * identifier classes.
 */
public final class MenuRes {
  /**
   * This name also appears in LayoutIds with another value, so always write the class name.
   */
  public static int activity_product = 2131755008;

  public static int menu_main = 2131755009;

  public static int menu_player = 2131755010;

  public static int menu_start = 2131755011;

  public static int menu_tve_player = 2131755012;
}
