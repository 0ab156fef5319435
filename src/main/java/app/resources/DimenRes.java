/*
 * Holds a single dimension resource identifier as a public static integer.
 */
package app.resources;

public final class DimenRes {
  public static int dialog_width_percentage = 2131361792;
}
