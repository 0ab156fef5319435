package com.bratebex.network_v2.api.dto.page.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTO class for Block. Object contains styles for the block.
 */
public class VPBlock {

    /**
     * Values that hasStyle looks for in the styles list.
     */
    public static final String STYLE_SPORT_SCHEDULE = "sport-schedule";
    public static final String STYLE_LANDSCAPE = "landscape";
    public static final String STYLE_LIST = "list";

    /**
     * Styles of the block, such as "sport-schedule".
     */
    @SerializedName("styles")
    public List<String> mStyles;

    /**
     * @return Styles for the block
     */
    public List<String> getStyles() {
        return mStyles;
    }

    /**
     * Check if the Styles contains the desired style
     *
     * @param style "sport-schedule", "list", ETC. Please see VPBlock for available styles
     * @return boolean if styles contains provided style
     */
    public boolean hasStyle(String style) {
        // Without a "styles" list the block has no style.
        return mStyles != null && mStyles.contains(style);
    }

}
