package tv.bratebex.app.model;

import java.util.List;

/**
 * Used for mapping JSON data
 */
public class Section {
    public String title;
    /**
     * Stays null when the JSON omits tiles; check before iterating.
     */
    public List<Tile> tiles;
}
