/*
 * Holds one mutable static integer identifier, exoplayer_player_view.
 */
package app.player7;

public final class PlayerViewResources {
    public static int exoplayer_player_view = 2131624060;

}
