/*
 * Holds identifiers for two navigation resources as public static integers.
 */
package app.resources;

public final class NavigationRes {
  public static int post_signup_nav = 2131886080;

  public static int select_profile_nav_graph = 2131886081;
}
