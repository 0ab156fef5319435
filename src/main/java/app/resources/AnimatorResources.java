/*
 * Maps animation names to integer resource identifiers held in public static fields, one per name.
 * Callers read the values through the class, with no instance. The values rise in the order the
 * fields are declared, and no two share a value, so each value identifies exactly one field here.
 * The fields are not final, so an assignment anywhere changes what every later reader gets.
 */
package app.resources;

public final class AnimatorResources {
    public static int draw_checkmark = 2130771996;
    public static int erase_checkmark = 2130771997;
    public static int fade_in_anim = 2130771998;
    public static int grid_layout_animation_from_bottom = 2130772000;
    public static int item_animation_from_bottom = 2130772001;
    public static int slide_fade_in_left = 2130772022;
    public static int slide_fade_in_right = 2130772023;
    public static int slide_fade_out_left = 2130772024;
    public static int slide_fade_out_right = 2130772025;
    public static int slide_in_bottom = 2130772026;
    public static int slide_in_from_below_animation = 2130772027;
    public static int slide_in_left = 2130772028;
    public static int slide_in_right = 2130772029;
    public static int slide_out_below_animation = 2130772030;
    public static int slide_out_bottom = 2130772031;
    public static int slide_out_left = 2130772032;
    public static int slide_out_right = 2130772033;
    public static int zoom_in_enter_animation = 2130772035;
    public static int zoom_in_exit_animation = 2130772036;
    public static int zoom_out_enter_animation = 2130772037;
    public static int zoom_out_exit_animation = 2130772038;
}
