/*
 * Maps attribute names to integer resource identifiers in static fields, read through the class.
 * The values rise in declaration order and are distinct within this class. Some of these names,
 * such as secondaryTextColor, also appear in ColorResources with different values.
 */
package app.resources;

public class AttrResources {
    public static int appWidgetInnerRadius = 2130968641;
    public static int appWidgetPadding = 2130968642;
    public static int appWidgetRadius = 2130968643;
    public static int customDividerColor = 2130969006;
    public static int customShadowColor = 2130969012;
    public static int customSliderColor = 2130969013;
    public static int imagePlaceholder = 2130969251;
    public static int imagePlaceholderRounded = 2130969252;
    public static int kidsFeatureBoxBackgroundGradient = 2130969305;
    public static int kidsFeatureBoxCarouselGradient = 2130969306;
    public static int rating = 2130969677;
    public static int secondaryText = 2130969721;
    public static int secondaryTextColor = 2130969722;
}
