/*
 * Pairs each int array with index fields named after it. AppWidgetAttrs and SegmentedControlGroup
 * hold three entries, with indices 0 to 2. ImdbBadge holds one entry, at index 0, and VPTextView
 * holds two, at 0 and 1.
 */
package app.resources;

public final class StyleableRes {
    /**
     * Having no initializer, this field keeps Java's default of 0, which is the first slot of
     * AppWidgetAttrs.
     */
    public static int AppWidgetAttrs_appWidgetInnerRadius;
    public static int AppWidgetAttrs_appWidgetPadding = 1;
    public static int AppWidgetAttrs_appWidgetRadius = 2;
    public static int ImdbBadge_rating;
    public static int SegmentedControlGroup_customDividerColor;
    public static int SegmentedControlGroup_customShadowColor = 1;
    public static int SegmentedControlGroup_customSliderColor = 2;
    public static int VPTextView_secondaryText;
    public static int VPTextView_secondaryTextColor = 1;
    public static int[] AppWidgetAttrs = {2130968641, 2130968642, 2130968643};
    public static int[] ImdbBadge = {2130969677};
    public static int[] SegmentedControlGroup = {2130969006, 2130969012, 2130969013};
    public static int[] VPTextView = {2130969721, 2130969722};
}
