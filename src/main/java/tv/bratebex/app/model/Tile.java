/*
 * Holds one tile as Gson reads it from JSON, renaming snake_case keys to these fields.
 */
package tv.bratebex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Used for mapping JSON data
 */
public class Tile {
    /**
     * Unannotated fields match JSON keys of the same name.
     */
    public String title;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("action_data")
    public String actionData;

    public String description;
}
