/*
 * Holds one static int per named entry, each set to a fixed literal, and has no methods, so code
 * picks an identifier by name alone. Every value is distinct, but declaration order and value
 * order disagree in several places, as the notes below show. Long runs of neighbouring fields do
 * hold consecutive values. Look fields up by name rather than by position or by arithmetic on a
 * neighbour's value. The fields are not final, so an assignment anywhere changes what every later
 * reader sees.
 */
package app.resources;

public class StyleRes {
    public static int ActionBarText = 2132148224;
    public static int AlertDialog_BodyText = 2132148228;
    public static int AlertDialog_TitlePanel = 2132148229;
    public static int AlertDialog_TitleText = 2132148230;
    /**
     * Alert_Button is declared after both AlertDialog_ fields yet holds a lower value than either.
     * Values are therefore not ascending in declaration order here.
     */
    public static int Alert_Button = 2132148225;
    public static int AvailabilityBadge = 2132148240;
    public static int BaseBadge = 2132148519;
    /**
     * Base_Theme_Bratebex_Mobile is declared after BaseBadge but holds a much smaller value.
     * BaseBadge instead sits next to the BottomNavigationView values that follow.
     */
    public static int Base_Theme_Bratebex_Mobile = 2132148351;
    public static int BottomNavigationView = 2132148520;
    public static int BottomNavigationView_TextAppearance = 2132148521;
    public static int BottomSheetDialogTheme = 2132148522;
    public static int BottomSheetTextStyleDescription = 2132148523;
    public static int BottomSheetTextStyleTimelineTitle = 2132148524;
    public static int BottomSheetTextStyleTitle = 2132148525;
    /**
     * CategorySelectBottomSheet is declared first but holds one more than
     * CategorySelect_BottomSheet_Modal. The same swap occurs again with ShapeAppearanceOverlay_
     * against the two ShapeAppearance_ fields below.
     */
    public static int CategorySelectBottomSheet = 2132148533;
    public static int CategorySelect_BottomSheet_Modal = 2132148532;
    public static int CellPlayerTextStyle = 2132148534;
    public static int ContentGreyMediumRegular = 2132148535;
    public static int ContentLightMediumRegular = 2132148536;
    public static int ErrorFragmentStyle = 2132148541;
    public static int ImdbRating = 2132148576;
    public static int LiveBadge = 2132148577;
    public static int LoginLayoutStyle = 2132148578;
    public static int MiniControllerStyle = 2132148599;
    public static int PNEPopUpStyle = 2132148602;
    public static int PincodeEditText = 2132148603;
    public static int PriceBadge = 2132148618;
    public static int ProductCountdownTimerTextViewStyle = 2132148619;
    public static int ProductCountdownTimerTextViewStyle_Digits = 2132148620;
    public static int QualityBadge = 2132148621;
    public static int SecondaryInfoDetail = 2132148640;
    public static int SecondaryTextStyle = 2132148641;
    public static int SelectableItemBackgroundLightRipple = 2132148642;
    public static int SelectableItemThemeLightRipple = 2132148643;
    public static int ShapeAppearanceOverlay_Bratebex_CornerSize8 = 2132148708;
    public static int ShapeAppearance_Bratebex_LargeComponent = 2132148687;
    public static int ShapeAppearance_Bratebex_SmallComponent = 2132148688;
    /**
     * From SportCalendarItemStyle through EvbeviaText the five values run consecutively,
     * continuing one past ShapeAppearanceOverlay_Bratebex_CornerSize8.
     */
    public static int SportCalendarItemStyle = 2132148709;
    public static int SportCalendarStyle = 2132148710;
    public static int SportEventTabTextStyle = 2132148711;
    public static int EvbeViaMaxWidthStyle = 2132148712;
    public static int EvbeviaText = 2132148713;
    /**
     * The seven TextAppearance_Bratebex_ fields hold an unbroken run of values in declaration
     * order.
     */
    public static int TextAppearance_Bratebex_Body2 = 2132148851;
    public static int TextAppearance_Bratebex_Body2_Subtitle = 2132148852;
    public static int TextAppearance_Bratebex_Button = 2132148853;
    public static int TextAppearance_Bratebex_DialogBody = 2132148854;
    public static int TextAppearance_Bratebex_MyListSportsRemindersSnackbarText = 2132148855;
    public static int TextAppearance_Bratebex_SearchTab = 2132148856;
    public static int TextAppearance_Bratebex_ToolbarTitle = 2132148857;
    /**
     * ThemeOverlay_Bratebex_Switch is declared before every Theme_ field but holds a larger value
     * than all of them. Its value sits directly below TitleLightLargeStyle's.
     */
    public static int ThemeOverlay_Bratebex_Switch = 2132149103;
    public static int Theme_AppWidget_AppWidgetContainer = 2132148883;
    public static int Theme_AppWidget_AppWidgetContainerParent = 2132148884;
    /**
     * The fifteen Theme_Bratebex fields through Theme_Bratebex_Tve hold consecutive values, one
     * per line in declaration order.
     */
    public static int Theme_Bratebex = 2132148972;
    public static int Theme_Bratebex_ActionBar = 2132148973;
    public static int Theme_Bratebex_AlertDialog = 2132148974;
    public static int Theme_Bratebex_AlertDialog_Theme = 2132148975;
    public static int Theme_Bratebex_BaseVideoPlayer = 2132148976;
    public static int Theme_Bratebex_BaseVideoPlayer_ChromecastPlayer = 2132148977;
    public static int Theme_Bratebex_BaseVideoPlayer_VideoPlayer = 2132148978;
    public static int Theme_Bratebex_BlankSplashScreen = 2132148979;
    public static int Theme_Bratebex_DarkPreviewDialog = 2132148980;
    public static int Theme_Bratebex_KidsProfile = 2132148981;
    public static int Theme_Bratebex_LoginTheme = 2132148982;
    public static int Theme_Bratebex_MediaRouteDialog = 2132148983;
    public static int Theme_Bratebex_ProductPage = 2132148984;
    public static int Theme_Bratebex_Translucent = 2132148985;
    public static int Theme_Bratebex_Tve = 2132148986;
    /**
     * From here to WhiteProgressBarStyle the values continue the run that starts at
     * ThemeOverlay_Bratebex_Switch, giving nine consecutive values in all.
     */
    public static int TitleLightLargeStyle = 2132149104;
    public static int Transparent = 2132149105;
    public static int TveProgramTitle = 2132149106;
    public static int UhdBadge = 2132149107;
    public static int UhdBadgeLight = 2132149108;
    public static int BratebexBlueTheme = 2132149109;
    public static int WatchHorizontalProgressBar = 2132149110;
    public static int WhiteProgressBarStyle = 2132149111;
    public static int Widget_BrinoFenWidget_Container = 2132149497;
    public static int Widget_BrinoFenWidget_InnerView = 2132149498;
    public static int Widget_Bratebex_ActionBar_Toolbar = 2132149500;
    public static int Widget_Bratebex_AppBar = 2132149501;
    public static int Widget_Bratebex_BottomSheet_Modal = 2132149502;
    public static int Widget_Bratebex_Button = 2132149503;
    /**
     * Widget_Bratebex_ButtonBar_AlertDialog is declared before the three Widget_Bratebex_Button_
     * fields but holds a value just above theirs. Apart from that swap, the Widget_Bratebex_
     * values are consecutive.
     */
    public static int Widget_Bratebex_ButtonBar_AlertDialog = 2132149507;
    public static int Widget_Bratebex_Button_Compact = 2132149504;
    public static int Widget_Bratebex_Button_SportsBottomSheetButton = 2132149505;
    public static int Widget_Bratebex_Button_TextButton = 2132149506;
    public static int Widget_Bratebex_DarkGrayButton = 2132149508;
    public static int Widget_Bratebex_DarkGrayButton_Compact = 2132149509;
    public static int Widget_Bratebex_IconOnly = 2132149510;
    public static int Widget_Bratebex_IconOnly_DarkButton = 2132149511;
    public static int Widget_Bratebex_MagentaButton = 2132149512;
    public static int Widget_Bratebex_MyListSportRemindersSnackbar = 2132149513;
    public static int Widget_Bratebex_PickerButton = 2132149514;
    public static int Widget_Bratebex_ProductActionButton = 2132149515;
    public static int Widget_Bratebex_ProgressBar = 2132149516;
    public static int Widget_Bratebex_ProgressBar_White = 2132149517;
    public static int Widget_Bratebex_SearchTabLayout = 2132149518;
    public static int Widget_Bratebex_SportEventTabLayout = 2132149519;
    public static int Widget_Bratebex_Switch = 2132149520;
    public static int Widget_Bratebex_Toolbar = 2132149521;
    public static int Widget_Bratebex_WatchButton = 2132149522;
    /**
     * The two lowercase grid_group_ fields are declared last and hold the two highest values.
     * Those values continue the Widget_Bratebex_ run without a gap.
     */
    public static int grid_group_time = 2132149523;
    public static int grid_group_title = 2132149524;
}
