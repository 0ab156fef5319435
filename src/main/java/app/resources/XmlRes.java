/*
 * Five static int fields, each a fixed literal, holding consecutive values from
 * network_security_config through sports_schedule_widget_info.
 */
package app.resources;

public final class XmlRes {
    public static int network_security_config = 2132279297;
    public static int remote_config_defaults = 2132279298;
    public static int scene_movie_box_animation = 2132279299;
    public static int scene_movie_fade_animation = 2132279300;
    public static int sports_schedule_widget_info = 2132279301;
}
