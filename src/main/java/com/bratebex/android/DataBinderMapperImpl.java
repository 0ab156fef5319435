/*
 * Maps inflated layouts to their generated data binding classes for the data binding library. A
 * layout resource id from LayoutIds is first turned into a local number from 1 to 73 through
 * INTERNAL_LAYOUT_IDS. getDataBinder then requires a tag on the root view, picks a group from that
 * number, and in a switch compares the tag with the exact layout-path strings that case accepts,
 * either building the matching binding or throwing. getLayoutId and convertBrIdToString answer
 * reverse lookups from two nested static tables, and collectDependencies names two further
 * mappers.
 */
package com.bratebex.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.BindingMapperAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bratebex.android.vc2.view.ImdbBadge;
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView;
import com.bratebex.android.vc2.view.extensions.VPTveRecyclerView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.resources.LayoutIds;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ProgramItemBinding;
import app.databinding2.ProductMetadataBindingImpl;
import app.databinding2.ImdbBadgeBinding;
import app.databinding2.ProductBadgeBindingImpl;
import app.databinding2.NumberGridBinding;
import app.databinding2.ProductActionBinding;
import app.databinding2.ProductMetadataInfoBinding;
import app.databinding2.ProductAvailabilityBinding;
import app.databinding2.ProductItemBindingImpl;
import app.databinding2.GenericGridItemBinding;
import app.databinding2.ProductGridBindingImpl;
import app.databinding2.ImdbRatingBinding;
import app.databinding2.UpcomingEventBinding;
import app.databinding2.ProductButtonsBinding;
import app.databinding2.SeriesEpisodeItemMetadataBinding;
import app.databinding2.SeriesEpisodeItemBinding;
import app.databinding2.SeriesEpisodeItemMetadataBindingImpl;
import app.databinding2.CheckBoxBindingImpl;
import app.databinding2.ItemBinding;
import app.databinding2.ConsumptionModeDialogBinding;
import app.databinding2.EpisodeItemBinding;
import app.databinding2.SportSectionBlockBinding;
import app.databinding2.ConstraintBinding;
import app.databinding2.ImageCardBinding;
import app.databinding2.CheckBoxBinding;
import app.databinding2.ProductActionsBinding;
import app.databinding2.AuthConfirmBindingImpl;
import app.databinding2.LoadingListBindingImpl;
import app.databinding2.ProductPosterBinding;
import app.databinding2.SubsAudioBinding;
import app.databinding2.HeroTitleBinding;
import app.databinding2.DotIndicatorBinding;
import app.databinding2.ErrorDialogBinding;
import app.databinding2.ProductPosterAltBinding;
import app.databinding2.LanguageItemBindingImpl;
import app.databinding2.ProductMetadataBinding;
import app.databinding2.FeatureboxProductItemBinding;
import app.databinding2.BlockItemImageviewBindingImpl;
import app.databinding2.ProductDetailsBinding;
import databinding.FragmentPlayerBinding;
import app.databinding2.ConsumptionModeBinding;
import app.databinding2.DownloadItemBinding;
import app.databinding2.DownloadItemBindingImpl;
import app.databinding2.ProductBackdropBinding;
import app.databinding2.DownloadSectionItemBindingSw600dpImpl;
import app.databinding2.InfoBoxBinding;
import app.databinding2.ItemDetailsBinding;
import app.databinding2.AudioTrackItemBinding;
import app.databinding2.KidsFeatureBoxBindingImpl;
import app.databinding2.SubtitleTrackItemBinding;
import app.databinding2.SelectableItemCheckableBinding;
import app.databinding2.FavoriteThumbBinding;
import app.databinding2.FragmentSportRightPageBindingImpl;
import app.databinding2.LanguageSettingsBindingImpl;
import app.databinding2.CastControllerBinding;
import app.databinding2.FeatureBoxItemBinding;
import app.databinding2.ChannelListBindingImpl;
import app.databinding2.ProductUpcomingSingleBindingImpl;
import app.databinding2.FeatureBoxItemBindingImpl;
import app.databinding2.VisibilityTextBindingImpl;
import app.databinding2.ProductUpcomingListBindingImpl;
import app.databinding2.CategoryGridUpcomingItemBindingImpl;
import app.databinding2.AppBarGridBinding;
import app.databinding2.ProductMetadataSvodBinding;
import app.databinding2.UpcomingEventBindingImpl;
import app.databinding2.GalnoNexBindingImpl;
import app.databinding2.TveRecyclerBindingImpl;
import app.databinding2.ProductPlayBlockBinding;
import app.databinding2.WelcomeBindingImpl;
import app.databinding2.NumberGridBindingImpl;
import app.databinding2.OnboardingBindingSw600dpImpl;
import app.databinding2.ChannelIconBindingImpl;
import app.databinding2.ChannelGuideBinding;
import app.databinding2.PromoBuyRentBinding;
import app.databinding2.CountdownBindingImpl;
import app.databinding2.ProgramCellBindingImpl;
import app.databinding2.TvProgramBinding;
import app.databinding2.ProductDownloadBinding;
import app.databinding2.LoginBindingImpl;
import app.databinding2.DownloadProgressBinding;
import app.databinding2.NotificationItemBinding;
import app.databinding2.ConsentBindingImpl;
import app.databinding2.SearchProductBinding;
import app.databinding2.MyLibraryBindingImpl;
import app.databinding2.MainLayoutBinding;
import app.databinding2.BottomSheetProductDownloadBinding;
import app.databinding2.ProductUpcomingBinding;
import databinding2.SportRightMetadataBinding;
import app.databinding2.ProductBindingImpl;
import app.databinding2.StoreSinglePromoBlockItemBindingSw720dpImpl;
import app.databinding2.ProductMetadataSvodActionsBinding;
import app.databinding2.ProductDownloadBindingImpl;

/**
 * Each handled layout has one case with one or more accepted tag strings, and no tag string
 * appears in two cases. The same strings are keys in InnerLayoutIdLookup, so a new variant must be
 * added to both the case and that table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 73 without gaps, in alphabetical order of the layout
   * resource names. 0 is never assigned because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYPRODUCT = 1;

  private static final int LAYOUT_BLOCKITEMIMAGEVIEW = 2;

  private static final int LAYOUT_BOTTOMSHEETCONSUMPTIONMODEPRODUCTPAGE = 3;

  private static final int LAYOUT_BOTTOMSHEETCONTINUEWATCHINGACTION = 4;

  private static final int LAYOUT_BOTTOMSHEETPRODUCTDOWNLOADLAYOUT = 5;

  private static final int LAYOUT_CASTMINICONTROLLERLAYOUT = 6;

  private static final int LAYOUT_CATEGORYGRIDUPCOMINGITEM = 7;

  private static final int LAYOUT_CELLCHANNELITEM = 8;

  private static final int LAYOUT_CELLCHANNELLISTITEM = 9;

  private static final int LAYOUT_CELLPROGRAMITEM = 10;

  private static final int LAYOUT_CONSENTDIALOGFRAGMENT = 11;

  private static final int LAYOUT_DIALOGAUTHCONSUMPTIONMODE = 12;

  private static final int LAYOUT_DIALOGERROR = 13;

  private static final int LAYOUT_DIALOGMESSAGEACTIVITY = 14;

  private static final int LAYOUT_DOWNLOADSECTIONMOVIEITEM = 15;

  private static final int LAYOUT_FAVORITEGRIDITEM = 16;

  private static final int LAYOUT_FEATUREBOXITEM = 17;

  private static final int LAYOUT_FRAGMENTLOGIN = 18;

  private static final int LAYOUT_FRAGMENTMYLIBRARYCONTAINER = 19;

  private static final int LAYOUT_FRAGMENTMYLIST = 20;

  private static final int LAYOUT_FRAGMENTPLAYER = 21;

  private static final int LAYOUT_FRAGMENTPRODUCT = 22;

  private static final int LAYOUT_FRAGMENTSPORTRIGHTPAGE = 23;

  private static final int LAYOUT_FRAGMENTTVECELL = 24;

  private static final int LAYOUT_FRAGMENTTVEGRID = 25;

  private static final int LAYOUT_GENERICGRIDITEMSORTINGS = 26;

  private static final int LAYOUT_GRIDCHANNELITEM = 27;

  private static final int LAYOUT_GRIDGROUPITEM = 28;

  private static final int LAYOUT_GRIDITEMSEARCH = 29;

  private static final int LAYOUT_GRIDPROGRAMITEM = 30;

  private static final int LAYOUT_HEROTITLEBLOCKITEM = 31;

  private static final int LAYOUT_ITEMLANGUAGE = 32;

  private static final int LAYOUT_ITEMMYLIBRARY = 33;

  private static final int LAYOUT_KIDSFEATUREBOXLAYOUT = 34;

  private static final int LAYOUT_LANGUAGESELECTIONBOTTOMSHEETLAYOUT = 35;

  private static final int LAYOUT_LAYOUTPRODUCTAVAILABILITYHOLDER = 36;

  private static final int LAYOUT_LAYOUTPRODUCTUPCOMINGHOLDER = 37;

  private static final int LAYOUT_LAYOUTPRODUCTVIEWMETADATAFIELDS = 38;

  private static final int LAYOUT_LAYOUTSERIESEPISODEDTG = 39;

  private static final int LAYOUT_LISTITEMSPORTSRIGHT = 40;

  private static final int LAYOUT_LISTITEMSPORTSRIGHTLANDSCAPE = 41;

  private static final int LAYOUT_MEDIAPICKERAUDIOLANGUAGEITEM = 42;

  private static final int LAYOUT_MEDIAPICKERSUBTITLELANGUAGEITEM = 43;

  private static final int LAYOUT_MOSAICGRIDLITESINGLEITEM = 44;

  private static final int LAYOUT_POSTSIGNUPWELCOMEFRAGMENT = 45;

  private static final int LAYOUT_PRODUCTCOUNTDOWNTIMER = 46;

  private static final int LAYOUT_PRODUCTDTGACTION = 47;

  private static final int LAYOUT_PRODUCTMETADATAACTIONS = 48;

  private static final int LAYOUT_PRODUCTMETADATADOTINFO = 49;

  /**
   * Number 50 is the last one sent to getDataBinderForFirstGroup, since (50 - 1) / 50 = 0. Number
   * 51, the next constant, gives (51 - 1) / 50 = 1 and is handled inline in getDataBinder.
   * Renumbering across this boundary moves a layout between the two switches, so its case must
   * move too.
   */
  private static final int LAYOUT_PRODUCTMETADATAFLEXINFO = 50;

  private static final int LAYOUT_PRODUCTMETADATAINFO = 51;

  private static final int LAYOUT_PRODUCTMETADATAINFOBOXTEXT = 52;

  private static final int LAYOUT_PRODUCTMETADATALAYOUT = 53;

  private static final int LAYOUT_PRODUCTMETADATASVODACTIONS = 54;

  private static final int LAYOUT_PRODUCTMETADATASVODINFO = 55;

  private static final int LAYOUT_PRODUCTMETADATASVODLAYOUT = 56;

  private static final int LAYOUT_PROMOACTIONLAYOUT = 57;

  private static final int LAYOUT_ROWNOTIFICATION = 58;

  private static final int LAYOUT_SECTIONBLOCKBIGROWITEM = 59;

  private static final int LAYOUT_SECTIONBLOCKITEM = 60;

  private static final int LAYOUT_SELECTABLELISTITEM = 61;

  private static final int LAYOUT_SERIESEPISODEBLOCKITEM = 62;

  private static final int LAYOUT_SERIESEPISODEITEMMETADATA = 63;

  private static final int LAYOUT_SETTINGPURCHASELOCK = 64;

  private static final int LAYOUT_SPORTRIGHTPAGEMETADATALAYOUT = 65;

  private static final int LAYOUT_STORESINGLEPROMOBLOCKITEM = 66;

  private static final int LAYOUT_SUBSAUDIOPICKER = 67;

  private static final int LAYOUT_THEMEFEATUREBOXPRODUCTIMAGEVIEW = 68;

  private static final int LAYOUT_TOPLISTRANKEDCARDITEM = 69;

  private static final int LAYOUT_TRAILERITEM = 70;

  private static final int LAYOUT_UPCOMINGEPISODEITEM = 71;

  private static final int LAYOUT_VOLUMEIMAGE = 72;

  /**
   * 73 is the highest number and matches the capacity given to INTERNAL_LAYOUT_IDS. Adding a
   * layout needs four things: a new constant, a put in the static block, a case in the switch for
   * its group, and a tag key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_WELCOMECONSUMPTIONMODEBOTTOMSHEETLAYOUT = 73;

  /**
   * Keyed by layout resource id, with the local numbers above as values; sized 73 for the 73 puts
   * in the static block. Being public, other code can read the same mapping.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(73);

  static {
    // Each put pairs one resource id with one local number. A layout with several qualified
    // variants still has one entry here, because the variant is told apart later by the root tag,
    // not by the resource id.
    INTERNAL_LAYOUT_IDS.put(LayoutIds.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.block_item_imageview, LAYOUT_BLOCKITEMIMAGEVIEW);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.bottom_sheet_consumption_mode_product_page, LAYOUT_BOTTOMSHEETCONSUMPTIONMODEPRODUCTPAGE);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.bottom_sheet_continue_watching_action, LAYOUT_BOTTOMSHEETCONTINUEWATCHINGACTION);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.bottom_sheet_product_download_layout, LAYOUT_BOTTOMSHEETPRODUCTDOWNLOADLAYOUT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.cast_mini_controller_layout, LAYOUT_CASTMINICONTROLLERLAYOUT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.category_grid_upcoming_item, LAYOUT_CATEGORYGRIDUPCOMINGITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.cell_channel_item, LAYOUT_CELLCHANNELITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.cell_channel_list_item, LAYOUT_CELLCHANNELLISTITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.cell_program_item, LAYOUT_CELLPROGRAMITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.consent_dialog_fragment, LAYOUT_CONSENTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.dialog_auth_consumption_mode, LAYOUT_DIALOGAUTHCONSUMPTIONMODE);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.dialog_error, LAYOUT_DIALOGERROR);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.dialog_message_activity, LAYOUT_DIALOGMESSAGEACTIVITY);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.download_section_movie_item, LAYOUT_DOWNLOADSECTIONMOVIEITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.favorite_grid_item, LAYOUT_FAVORITEGRIDITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.featurebox_item, LAYOUT_FEATUREBOXITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.fragment_my_library_container, LAYOUT_FRAGMENTMYLIBRARYCONTAINER);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.fragment_my_list, LAYOUT_FRAGMENTMYLIST);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.fragment_sport_right_page, LAYOUT_FRAGMENTSPORTRIGHTPAGE);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.fragment_tve_cell, LAYOUT_FRAGMENTTVECELL);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.fragment_tve_grid, LAYOUT_FRAGMENTTVEGRID);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.generic_grid_item_sortings, LAYOUT_GENERICGRIDITEMSORTINGS);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.grid_channel_item, LAYOUT_GRIDCHANNELITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.grid_group_item, LAYOUT_GRIDGROUPITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.grid_item_search, LAYOUT_GRIDITEMSEARCH);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.grid_program_item, LAYOUT_GRIDPROGRAMITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.hero_title_block_item, LAYOUT_HEROTITLEBLOCKITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.item_my_library, LAYOUT_ITEMMYLIBRARY);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.kids_featurebox_layout, LAYOUT_KIDSFEATUREBOXLAYOUT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.language_selection_bottom_sheet_layout, LAYOUT_LANGUAGESELECTIONBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.layout_product_availability_holder, LAYOUT_LAYOUTPRODUCTAVAILABILITYHOLDER);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.layout_product_upcoming_holder, LAYOUT_LAYOUTPRODUCTUPCOMINGHOLDER);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.layout_productview_metadata_fields, LAYOUT_LAYOUTPRODUCTVIEWMETADATAFIELDS);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.layout_series_episode_dtg, LAYOUT_LAYOUTSERIESEPISODEDTG);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.list_item_sports_right, LAYOUT_LISTITEMSPORTSRIGHT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.list_item_sports_right_landscape, LAYOUT_LISTITEMSPORTSRIGHTLANDSCAPE);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.media_picker_audio_language_item, LAYOUT_MEDIAPICKERAUDIOLANGUAGEITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.media_picker_subtitle_language_item, LAYOUT_MEDIAPICKERSUBTITLELANGUAGEITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.mosaic_grid_lite_single_item, LAYOUT_MOSAICGRIDLITESINGLEITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.post_signup_welcome_fragment, LAYOUT_POSTSIGNUPWELCOMEFRAGMENT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_countdown_timer, LAYOUT_PRODUCTCOUNTDOWNTIMER);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_dtg_action, LAYOUT_PRODUCTDTGACTION);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_actions, LAYOUT_PRODUCTMETADATAACTIONS);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_dot_info, LAYOUT_PRODUCTMETADATADOTINFO);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_flex_info, LAYOUT_PRODUCTMETADATAFLEXINFO);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_info, LAYOUT_PRODUCTMETADATAINFO);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_info_box_text, LAYOUT_PRODUCTMETADATAINFOBOXTEXT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_layout, LAYOUT_PRODUCTMETADATALAYOUT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_svod_actions, LAYOUT_PRODUCTMETADATASVODACTIONS);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_svod_info, LAYOUT_PRODUCTMETADATASVODINFO);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.product_metadata_svod_layout, LAYOUT_PRODUCTMETADATASVODLAYOUT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.promo_action_layout, LAYOUT_PROMOACTIONLAYOUT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.row_notification, LAYOUT_ROWNOTIFICATION);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.section_block_bigrow_item, LAYOUT_SECTIONBLOCKBIGROWITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.section_block_item, LAYOUT_SECTIONBLOCKITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.selectable_list_item, LAYOUT_SELECTABLELISTITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.series_episode_block_item, LAYOUT_SERIESEPISODEBLOCKITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.series_episode_item_metadata, LAYOUT_SERIESEPISODEITEMMETADATA);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.setting_purchase_lock, LAYOUT_SETTINGPURCHASELOCK);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.sport_right_page_metadata_layout, LAYOUT_SPORTRIGHTPAGEMETADATALAYOUT);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.store_single_promo_block_item, LAYOUT_STORESINGLEPROMOBLOCKITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.subs_audio_picker, LAYOUT_SUBSAUDIOPICKER);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.theme_featurebox_product_imageview, LAYOUT_THEMEFEATUREBOXPRODUCTIMAGEVIEW);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.toplist_ranked_card_item, LAYOUT_TOPLISTRANKEDCARDITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.trailer_item, LAYOUT_TRAILERITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.upcoming_episode_item, LAYOUT_UPCOMINGEPISODEITEM);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.volume_image, LAYOUT_VOLUMEIMAGE);
    INTERNAL_LAYOUT_IDS.put(LayoutIds.welcome_consumption_mode_bottom_sheet_layout, LAYOUT_WELCOMECONSUMPTIONMODEBOTTOMSHEETLAYOUT);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts only the exact tag strings it
   * lists: a match returns a new binding, and any other tag, including one from a different
   * layout, throws IllegalArgumentException naming the expected layout and the received tag.
   * getDataBinder has already rejected a null tag before calling this. Because the method is
   * public and static, it can also be called directly; a number outside 1 to 50 reaches no case
   * and gets null.
   */
  public static ViewDataBinding getDataBinderForFirstGroup(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Tag strings follow the pattern "layout/<name>_0", or "layout-<qualifier>/<name>_0" for a
      // qualified folder. An exact equals is used, so a tag from any other folder fails.
      case  LAYOUT_ACTIVITYPRODUCT: {
        if ("layout/activity_product_0".equals(tag)) {
          // Constructor-only cases pass the root view and component straight to the binding class,
          // and that constructor does any view lookup; no flag or tag work happens here. These
          // classes take (view, component), the reverse of the slot-based classes, except
          // FragmentPlayerBinding below.
          return new MainLayoutBinding(view, component);
        }
        // The received tag is appended to the message, which shows which layout file was actually
        // inflated under this resource id.
        throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKITEMIMAGEVIEW: {
        if ("layout/block_item_imageview_0".equals(tag)) {
          // mapBindings gets a slot count (2 here), an include table and an id table, both null
          // here. Cases that pass a non-null include table are the ones that later cast some slots
          // to binding types. Every slot index read in this class is below the count passed in the
          // same case.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 2, null, null);
          BlockItemImageviewBindingImpl binding = new BlockItemImageviewBindingImpl(component, view, (ShapeableImageView) bindings[1]);
          // -1L sets all 64 bits of the dirty-flag word, so no flag starts clear before the first
          // invalidateAll. The field is assigned from another package, which needs it to be
          // public.
          binding.dirtyFlags = -1L;
          // Views found through mapBindings have their tags cleared once the binding holds them.
          // This root is cleared through its slot because the constructor was given no field for
          // it.
          binding.image.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          // The root tag is set only after construction and tag clearing, so the root is linked to
          // a fully built binding. invalidateAll runs last in every slot-based case.
          BindingMapperAccess.setRootTag(binding, view);
          // invalidateAll comes after the dirty flags are filled, so the first evaluation runs
          // with every flag set.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for block_item_imageview is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCONSUMPTIONMODEPRODUCTPAGE: {
        if ("layout/bottom_sheet_consumption_mode_product_page_0".equals(tag)) {
          return new ConsumptionModeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_consumption_mode_product_page is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCONTINUEWATCHINGACTION: {
        if ("layout/bottom_sheet_continue_watching_action_0".equals(tag)) {
          return new ItemDetailsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_continue_watching_action is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETPRODUCTDOWNLOADLAYOUT: {
        if ("layout/bottom_sheet_product_download_layout_0".equals(tag)) {
          return new BottomSheetProductDownloadBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_product_download_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CASTMINICONTROLLERLAYOUT: {
        if ("layout/cast_mini_controller_layout_0".equals(tag)) {
          return new CastControllerBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for cast_mini_controller_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYGRIDUPCOMINGITEM: {
        if ("layout/category_grid_upcoming_item_0".equals(tag)) {
          return new CategoryGridUpcomingItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for category_grid_upcoming_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCHANNELITEM: {
        if ("layout/cell_channel_item_0".equals(tag)) {
          // A count of 1 means only slot 0 is read. It is cast to VPTveRecyclerView, passed to the
          // constructor, and then cleared through the recyclerView field.
          TveRecyclerBindingImpl binding = new TveRecyclerBindingImpl(component, view,
              (VPTveRecyclerView) BindingMapperAccess.mapBindings(component, view, 1, null, null)[0]);
          binding.mDirtyFlags = -1L;
          binding.recyclerView.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_channel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLCHANNELLISTITEM: {
        if ("layout/cell_channel_list_item_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 2, null, null);
          // Both mapped views go to the constructor, slot 0 as the FrameLayout and slot 1 as the
          // icon. Both are then cleared through fields rather than through the array.
          ChannelIconBindingImpl binding = new ChannelIconBindingImpl(component, view, (FrameLayout) bindings[0],
              (ImageView) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.channelIcon.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_channel_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPROGRAMITEM: {
        if ("layout/cell_program_item_0".equals(tag)) {
          // This mapping has 7 slots and an id table. The constructor takes slots in the order 2,
          // 3, 4, 5, 0, then the component, then 1, so any change to its signature must keep each
          // cast matched to its slot. The same shape appears in row_notification.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 7, null, ProgramCellBindingImpl.VIEW_IDS);
          ProgramCellBindingImpl binding = new ProgramCellBindingImpl(view, (ImageView) bindings[2],
              (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[0],
              component, (ShapeableImageView) bindings[1]);
          binding.dirtyFlags = -1L;
          // Every field cleared here must be non-null after construction, since calling setTag on
          // a null reference throws NullPointerException.
          binding.programRoot.setTag(null);
          binding.programImage.setTag(null);
          binding.programTitle.setTag(null);
          binding.channelListGuideline.setTag(null);
          binding.cellProgramItemImage.setTag(null);
          binding.channelIcon.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cell_program_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSENTDIALOGFRAGMENT: {
        if ("layout/consent_dialog_fragment_0".equals(tag)) {
          return new ConsentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for consent_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTHCONSUMPTIONMODE: {
        if ("layout/dialog_auth_consumption_mode_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 4, null, AuthConfirmBindingImpl.VIEW_IDS);
          AuthConfirmBindingImpl binding = new AuthConfirmBindingImpl(component, view, 0);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_auth_consumption_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGERROR: {
        if ("layout/dialog_error_0".equals(tag)) {
          return new ErrorDialogBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGEACTIVITY: {
        if ("layout/dialog_message_activity_0".equals(tag)) {
          return new ProductDetailsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_message_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADSECTIONMOVIEITEM: {
        // One resource id can come from more than one qualified layout file. The root tag records
        // which file was inflated, and that decides the binding class. Here a sw600dp inflation
        // gets DownloadSectionItemBindingSw600dpImpl and the default gets DownloadItemBindingImpl. The tags are
        // exact, distinct strings, so the order of these two checks does not change the result.
        if ("layout-sw600dp/download_section_movie_item_0".equals(tag)) {
          return new DownloadSectionItemBindingSw600dpImpl(view, component);
        }
        if ("layout/download_section_movie_item_0".equals(tag)) {
          return new DownloadItemBindingImpl(view, component);
        }
        // Reached only when the tag matches neither the sw600dp form nor the default form, for
        // example a root tag from another layout arriving under this resource id.
        throw new IllegalArgumentException("The tag for download_section_movie_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITEGRIDITEM: {
        if ("layout/favorite_grid_item_0".equals(tag)) {
          // Slots are passed out of order (1, 3, 2): the ShapeableImageView from slot 1, an
          // ImageView from slot 3, and a plain View from slot 2. The FrameLayout root in slot 0 is
          // cleared directly.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 4, null, FavoriteThumbBinding.VIEWS_WITH_IDS);
          FavoriteThumbBinding binding = new FavoriteThumbBinding(component, view, (ShapeableImageView) bindings[1],
              (ImageView) bindings[3], (View) bindings[2]);
          binding.dirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for favorite_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEATUREBOXITEM: {
        if ("layout/featurebox_item_0".equals(tag)) {
          // The default featurebox_item maps 20 slots with an include table. Slot 2 holds an
          // included layout's binding, cast to CheckBoxBinding. Two constructor arguments are null
          // here, in the positions where the sw600dp branch passes slots 7 and 6.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 20, FeatureBoxItemBinding.INCLUDES,
              FeatureBoxItemBinding.VIEW_IDS);
          FeatureBoxItemBinding binding = new FeatureBoxItemBinding(component, view, (View) bindings[4], null, null,
              (TextView) bindings[1], (View) bindings[5], (ConstraintLayout) bindings[3], (View) bindings[6],
              (CheckBoxBinding) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.fbStoreBadge.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          // setContainedBinding is handed the volumeButtonLayout field of the freshly built
          // binding, so it can only run after the constructor has returned.
          BindingMapperAccess.setContainedBinding(binding, binding.volumeButtonLayout);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // The sw600dp variant is a separate class with 23 slots and its own tables. Shared
        // arguments shift between the branches: for example, the seventh View comes from slot 8
        // here and from slot 6 in the default branch. Slot numbers therefore cannot be copied from
        // one branch to the other.
        if ("layout-sw600dp/featurebox_item_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 23, FeatureBoxItemBindingImpl.sIncludes,
              FeatureBoxItemBindingImpl.sViewsWithIds);
          FeatureBoxItemBindingImpl binding = new FeatureBoxItemBindingImpl(component, view, (View) bindings[4],
              (View) bindings[7], (View) bindings[6], (TextView) bindings[1], (View) bindings[5],
              (ConstraintLayout) bindings[3], (View) bindings[8], (CheckBoxBinding) bindings[2]);
          binding.dirtyFlags = -1L;
          binding.fbStoreBadge.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setContainedBinding(binding, binding.volumeButtonLayout);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for featurebox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          // Thirteen slots are mapped. The constructor takes slots 10, 12, 3, 2, 7, 11, 6 and 1 in
          // that order, and here only the ScrollView root in slot 0 is cleared directly.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 13, null, LoginBindingImpl.sViewsWithIds);
          LoginBindingImpl binding = new LoginBindingImpl(component, view, (Button) bindings[10], (Button) bindings[12],
              (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[2], (EditText) bindings[7],
              (ProgressBar) bindings[11], (EditText) bindings[6], (ImageView) bindings[1]);
          binding.dirtyFlags = -1L;
          ((ScrollView) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYLIBRARYCONTAINER: {
        if ("layout/fragment_my_library_container_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 5, null, MyLibraryBindingImpl.sViewsWithIds);
          // The ConstraintLayout in slot 0 is a constructor argument instead of being cleared
          // through the array. The progress bar from slot 4 is the one view cleared by field name.
          MyLibraryBindingImpl binding = new MyLibraryBindingImpl(component, view, (ProgressBar) bindings[4],
              (ConstraintLayout) bindings[0], (TabLayout) bindings[2], (View) bindings[1], (ViewPager2) bindings[3]);
          binding.dirtyFlags = -1L;
          binding.loadingProgressbar.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_library_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYLIST: {
        if ("layout/fragment_my_list_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 5, null, LoadingListBindingImpl.VIEW_IDS);
          // Slot 1 holds the included image card's root as a plain View, not a binding, because
          // this layout passes no include table; ImageCardBinding.bind builds the binding from
          // that view. A null slot gives a null include, which is what the constructor then
          // receives.
          Object includedView = bindings[1];
          ImageCardBinding include = includedView != null ? ImageCardBinding.bind((View) includedView) : null;
          LoadingListBindingImpl binding = new LoadingListBindingImpl(component, view, include,
              (ProgressBar) bindings[4], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_my_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYER: {
        if ("layout/fragment_player_0".equals(tag)) {
          // PlayerFragment casts the result to FragmentPlayerBinding, which finds its views by id
          // and sets the root tag itself.
          return new FragmentPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCT: {
        if ("layout/fragment_product_0".equals(tag)) {
          return new ProductBackdropBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPORTRIGHTPAGE: {
        if ("layout/fragment_sport_right_page_0".equals(tag)) {
          return new FragmentSportRightPageBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_sport_right_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVECELL: {
        if ("layout/fragment_tve_cell_0".equals(tag)) {
          // Eighteen slots with an include table. Slot 3 is cast to the included
          // ConstraintBinding, and slots 12, 1, 2 and 5 are views. After construction the
          // fragmentRalraVikChannelListRecycler field is attached with setContainedBinding, and
          // the CoordinatorLayout root is cleared.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 18, ChannelListBindingImpl.INCLUDES,
              ChannelListBindingImpl.VIEW_IDS);
          ChannelListBindingImpl binding = new ChannelListBindingImpl(component, view, (View) bindings[12],
              (ConstraintLayout) bindings[1], (ConstraintBinding) bindings[3], (View) bindings[2],
              (View) bindings[5]);
          binding.mDirtyFlags = -1L;
          binding.controlsTouchArea.setTag(null);
          BindingMapperAccess.setContainedBinding(binding, binding.fragmentRalraVikChannelListRecycler);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_tve_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVEGRID: {
        if ("layout/fragment_tve_grid_0".equals(tag)) {
          // Only slot 4, a RecyclerView, of the five mapped slots reaches the constructor. The
          // CoordinatorLayout root in slot 0 is cleared directly.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 5, null, AppBarGridBinding.sViewsWithIds);
          AppBarGridBinding binding = new AppBarGridBinding(component, view, (RecyclerView) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_tve_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICGRIDITEMSORTINGS: {
        if ("layout/generic_grid_item_sortings_0".equals(tag)) {
          return new ProductPlayBlockBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for generic_grid_item_sortings is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDCHANNELITEM: {
        if ("layout/grid_channel_item_0".equals(tag)) {
          return new ChannelGuideBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for grid_channel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDGROUPITEM: {
        if ("layout/grid_group_item_0".equals(tag)) {
          // Twelve slots, with ten TextViews from slots 1 to 10 passed in the order 9, 10, 1, 2,
          // 7, 8, 3, 4, 5, 6. The field names then decide which view each setTag below reaches.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 12, null, TvProgramBinding.sViewsWithIds);
          TvProgramBinding binding = new TvProgramBinding(component, view, (TextView) bindings[9],
              (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[7],
              (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
              (TextView) bindings[6]);
          binding.mDirtyFlags = -1L;
          binding.fifthProgramTime.setTag(null);
          binding.fifthProgramTitle.setTag(null);
          binding.firstProgramTime.setTag(null);
          binding.firstProgramTitle.setTag(null);
          binding.fourthProgramTime.setTag(null);
          binding.fourthProgramTitle.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.secondProgramTime.setTag(null);
          binding.secondProgramTitle.setTag(null);
          binding.programStartLabel.setTag(null);
          binding.thirdProgramTitle.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for grid_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMSEARCH: {
        if ("layout/grid_item_search_0".equals(tag)) {
          return new SearchProductBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for grid_item_search is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDPROGRAMITEM: {
        if ("layout/grid_program_item_0".equals(tag)) {
          return new ProgramItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for grid_program_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HEROTITLEBLOCKITEM: {
        if ("layout/hero_title_block_item_0".equals(tag)) {
          // Slot 2 is the AppCompatImageView, and slots 1 and 3 are the two TextViews. The
          // ConstraintLayout root in slot 0 is cleared directly.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 4, null, HeroTitleBinding.sViewsWithIds);
          HeroTitleBinding binding = new HeroTitleBinding(component, view, (AppCompatImageView) bindings[2],
              (TextView) bindings[1], (TextView) bindings[3]);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for hero_title_block_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new LanguageItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYLIBRARY: {
        if ("layout/item_my_library_0".equals(tag)) {
          // Five slots are passed in the order 4, 3, 2, 1: a View, the thumbnail image, a
          // ProgressBar and a TextView. Two of these and the root in slot 0 are cleared below.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 5, null, DownloadItemBinding.VIEWS_WITH_IDS);
          DownloadItemBinding binding = new DownloadItemBinding(component, view, (View) bindings[4],
              (ShapeableImageView) bindings[3], (ProgressBar) bindings[2], (TextView) bindings[1]);
          binding.dirtyFlags = -1L;
          binding.thumbnailProgress.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.watchedProgress.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for item_my_library is invalid. Received: " + tag);
      }
      case  LAYOUT_KIDSFEATUREBOXLAYOUT: {
        if ("layout/kids_featurebox_layout_0".equals(tag)) {
          // Slot 6 is a DiscreteScrollView. The constructor takes slots 6, 4, 2, 1, 5 and 3 in
          // that order, and only the ConstraintLayout root is cleared here.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 7, null, KidsFeatureBoxBindingImpl.sViewsWithIds);
          KidsFeatureBoxBindingImpl binding = new KidsFeatureBoxBindingImpl(component, view,
              (DiscreteScrollView) bindings[6], (View) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1],
              (ImageView) bindings[5], (View) bindings[3]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for kids_featurebox_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LANGUAGESELECTIONBOTTOMSHEETLAYOUT: {
        if ("layout/language_selection_bottom_sheet_layout_0".equals(tag)) {
          // Five slots are mapped with an id table, but only slot 1, the ProgressBar, reaches the
          // constructor. Its field and the root in slot 0 are then cleared.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 5, null, LanguageSettingsBindingImpl.VIEWS_WITH_IDS);
          LanguageSettingsBindingImpl binding = new LanguageSettingsBindingImpl(component, view, (ProgressBar) bindings[1]);
          binding.dirtyFlags = -1L;
          binding.progressBar.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for language_selection_bottom_sheet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRODUCTAVAILABILITYHOLDER: {
        if ("layout/layout_product_availability_holder_0".equals(tag)) {
          // Two slots with no tables. Slot 0, the RelativeLayout, is a constructor argument, so
          // both views are cleared through fields.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 2, null, null);
          VisibilityTextBindingImpl binding = new VisibilityTextBindingImpl(component, view,
              (RelativeLayout) bindings[0], (TextView) bindings[1]);
          binding.dirtyFlags = -1L;
          binding.availabilityLayout.setTag(null);
          binding.productAvailabilityHolder.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_product_availability_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRODUCTUPCOMINGHOLDER: {
        if ("layout/layout_product_upcoming_holder_0".equals(tag)) {
          // Same single-slot pattern as cell_channel_item: slot 0 is cast to TextView and cleared
          // through upcomingTextView.
          UpcomingEventBindingImpl binding = new UpcomingEventBindingImpl(component, view,
              (TextView) BindingMapperAccess.mapBindings(component, view, 1, null, null)[0]);
          binding.mDirtyFlags = -1L;
          binding.upcomingTextView.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_product_upcoming_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRODUCTVIEWMETADATAFIELDS: {
        if ("layout/layout_productview_metadata_fields_0".equals(tag)) {
          // All seven slots are passed: slots 5, 4, 1, 6, 3 and 2 as TextViews and slot 0 as the
          // ConstraintLayout. The seven setTag calls below reach each of them by field name.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 7, null, null);
          NumberGridBindingImpl binding = new NumberGridBindingImpl(component, view, (TextView) bindings[5],
              (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[3],
              (TextView) bindings[2], (ConstraintLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.fiveText.setTag(null);
          binding.fourText.setTag(null);
          binding.oneText.setTag(null);
          binding.sixText.setTag(null);
          binding.threeText.setTag(null);
          binding.countText.setTag(null);
          binding.twoLayout.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_productview_metadata_fields is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERIESEPISODEDTG: {
        if ("layout/layout_series_episode_dtg_0".equals(tag)) {
          return new ProductDownloadBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for layout_series_episode_dtg is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSPORTSRIGHT: {
        if ("layout/list_item_sports_right_0".equals(tag)) {
          // list_item_sports_right and its landscape form are separate resource ids with separate
          // local numbers, so each has its own case and class, even though both map two slots and
          // read the image from slot 1.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 2, null, null);
          ProductPosterBinding binding = new ProductPosterBinding(component, view, (ShapeableImageView) bindings[1]);
          binding.dirtyFlags = -1L;
          binding.imageView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for list_item_sports_right is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSPORTSRIGHTLANDSCAPE: {
        if ("layout/list_item_sports_right_landscape_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 2, null, null);
          ProductPosterAltBinding binding = new ProductPosterAltBinding(component, view,
              (ShapeableImageView) bindings[1]);
          binding.dirtyFlags = -1L;
          binding.image.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for list_item_sports_right_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIAPICKERAUDIOLANGUAGEITEM: {
        if ("layout/media_picker_audio_language_item_0".equals(tag)) {
          AudioTrackItemBinding binding = new AudioTrackItemBinding(component, view,
              (TextView) BindingMapperAccess.mapBindings(component, view, 1, null, null)[0]);
          binding.mDirtyFlags = -1L;
          binding.trackNameView.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for media_picker_audio_language_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIAPICKERSUBTITLELANGUAGEITEM: {
        if ("layout/media_picker_subtitle_language_item_0".equals(tag)) {
          return new SubtitleTrackItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for media_picker_subtitle_language_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOSAICGRIDLITESINGLEITEM: {
        if ("layout/mosaic_grid_lite_single_item_0".equals(tag)) {
          // This default form uses 14 slots. The ConstraintLayout in slot 0 is passed as an
          // argument, and the one in slot 1 is cleared directly. Slots 7 to 10 are cast to binding
          // types, matching the four setContainedBinding calls below.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 14,
              ProductUpcomingSingleBindingImpl.sIncludes, ProductUpcomingSingleBindingImpl.sViewsWithIds);
          ProductUpcomingSingleBindingImpl binding = new ProductUpcomingSingleBindingImpl(component, view,
              (TextView) bindings[4], (ProductButtonsBinding) bindings[10], (UpcomingEventBinding) bindings[8],
              (ImdbRatingBinding) bindings[9], (ShapeableImageView) bindings[11],
              (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[3],
              (ImageView) bindings[12], (CheckBoxBinding) bindings[7], (ImageView) bindings[13]);
          binding.dirtyFlags = -1L;
          binding.description.setTag(null);
          BindingMapperAccess.setContainedBinding(binding, binding.includePromoActionLayout);
          BindingMapperAccess.setContainedBinding(binding, binding.includeUpcomingHolder);
          ((ConstraintLayout) bindings[1]).setTag(null);
          BindingMapperAccess.setContainedBinding(binding, binding.metadata);
          binding.singleProductPromoItemVideoContainer.setTag(null);
          binding.singlePromoLayout.setTag(null);
          binding.title.setTag(null);
          BindingMapperAccess.setContainedBinding(binding, binding.volumeButtonLayout);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // The shift between forms can be traced slot by slot: every argument except the root comes
        // from one slot lower than in the default branch. For example, the first TextView is slot
        // 3 instead of 4, and the CheckBoxBinding is slot 6 instead of 7. This form maps 13 slots.
        if ("layout-sw600dp/mosaic_grid_lite_single_item_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 13,
              ProductUpcomingListBindingImpl.sIncludes, ProductUpcomingListBindingImpl.sViewsWithIds);
          ProductUpcomingListBindingImpl binding = new ProductUpcomingListBindingImpl(component, view,
              (TextView) bindings[3], (ProductButtonsBinding) bindings[9], (UpcomingEventBinding) bindings[7],
              (ImdbRatingBinding) bindings[8], (ShapeableImageView) bindings[10],
              (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2],
              (ImageView) bindings[11], (CheckBoxBinding) bindings[6], (ImageView) bindings[12]);
          binding.dirtyFlags = -1L;
          binding.description.setTag(null);
          BindingMapperAccess.setContainedBinding(binding, binding.includePromoActionLayout);
          BindingMapperAccess.setContainedBinding(binding, binding.includeUpcomingHolder);
          BindingMapperAccess.setContainedBinding(binding, binding.metadata);
          binding.singleProductPromoItemVideoContainer.setTag(null);
          binding.singlePromoLayout.setTag(null);
          binding.title.setTag(null);
          BindingMapperAccess.setContainedBinding(binding, binding.volumeButtonLayout);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for mosaic_grid_lite_single_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTSIGNUPWELCOMEFRAGMENT: {
        // Here the sw600dp tag is tested first; the two tags differ, so the order does not change
        // the result. Both branches map nine slots and pass the same slot sequence (1, 5, 4, 6, 0,
        // 3, 2), and they differ only in the class built.
        if ("layout-sw600dp/post_signup_welcome_fragment_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 9, null, OnboardingBindingSw600dpImpl.sViewsWithIds);
          OnboardingBindingSw600dpImpl binding = new OnboardingBindingSw600dpImpl(component, view, (ImageView) bindings[1],
              (MaterialButton) bindings[5], (TextView) bindings[4], (ImageView) bindings[6],
              (ConstraintLayout) bindings[0], (View) bindings[3], (FrameLayout) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.topGuideline.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout/post_signup_welcome_fragment_0".equals(tag)) {
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 9, null, WelcomeBindingImpl.sViewsWithIds);
          WelcomeBindingImpl binding = new WelcomeBindingImpl(component, view, (ImageView) bindings[1],
              (MaterialButton) bindings[5], (TextView) bindings[4], (ImageView) bindings[6],
              (ConstraintLayout) bindings[0], (View) bindings[3], (FrameLayout) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.topGuideline.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for post_signup_welcome_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTCOUNTDOWNTIMER: {
        if ("layout/product_countdown_timer_0".equals(tag)) {
          // Eight TextViews from slots 1 to 8 go to the constructor in the order 1, 8, 2, 4, 6, 3,
          // 5, 7. The eight field clears below are keyed by name, not by slot.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 12, null, CountdownBindingImpl.sViewsWithIds);
          CountdownBindingImpl binding = new CountdownBindingImpl(component, view, (TextView) bindings[1],
              (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6],
              (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7]);
          binding.mDirtyFlags = -1L;
          binding.countdownMinuteTextview.setTag(null);
          binding.countdownDayTextview.setTag(null);
          binding.countdownDaysLabelTextview.setTag(null);
          binding.countdownDelimiter1.setTag(null);
          binding.countdownDelimiter2.setTag(null);
          binding.countdownDelimiter3.setTag(null);
          binding.countdownHourTextview.setTag(null);
          binding.countdownHoursLabelTextview.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for product_countdown_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDTGACTION: {
        if ("layout/product_dtg_action_0".equals(tag)) {
          // Seven slots with no tables. The six views in slots 2, 4, 1, 5, 3 and 6 become fields
          // and are cleared along with the root in slot 0.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 7, null, null);
          DownloadProgressBinding binding = new DownloadProgressBinding(component, view,
              (AppCompatImageView) bindings[2], (ProgressBar) bindings[4], (AppCompatImageView) bindings[1],
              (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[3], (ProgressBar) bindings[6]);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.downloadedIcon.setTag(null);
          binding.downloadProgress.setTag(null);
          binding.downloadingIcon.setTag(null);
          binding.expiredIcon.setTag(null);
          binding.pausedIcon.setTag(null);
          binding.savedProgress.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for product_dtg_action is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTMETADATAACTIONS: {
        if ("layout/product_metadata_actions_0".equals(tag)) {
          return new ProductActionsBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for product_metadata_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTMETADATADOTINFO: {
        if ("layout/product_metadata_dot_info_0".equals(tag)) {
          return new DotIndicatorBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for product_metadata_dot_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTMETADATAFLEXINFO: {
        if ("layout/product_metadata_flex_info_0".equals(tag)) {
          // All three slots are passed: slot 0, the FlexboxLayout, becomes flexLayout, slot 1 is
          // an ImdbBadge view, and slot 2 is a TextView.
          Object[] bindings = BindingMapperAccess.mapBindings(component, view, 3, null, null);
          ProductMetadataBinding binding = new ProductMetadataBinding(component, view, (FlexboxLayout) bindings[0],
              (ImdbBadge) bindings[1], (TextView) bindings[2]);
          binding.dirtyFlags = -1L;
          binding.flexLayout.setTag(null);
          binding.imdbBadge.setTag(null);
          binding.imdbRating.setTag(null);
          BindingMapperAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for product_metadata_flex_info is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50, because every case above either returns a binding
    // or throws.
    return null;
  }

  /**
   * Entry point for a single inflated root. The resource id is turned into a local number, and 0
   * means the layout is not handled here, so null is returned and the library can ask another
   * mapper. For a known layout, a missing root tag throws RuntimeException before any case runs,
   * since the tag is what tells the variants apart.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, and no local number is 0, so this
    // check cleanly separates handled and unhandled layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // This check runs only for known layouts, so an unknown layout with no tag still gets null
        // rather than an exception.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in groups of 50.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // As a worked case, local 22 gives (22 - 1) / 50 = 0 and goes to getDataBinderForFirstGroup,
      // while local 73 gives 72 / 50 = 1 and falls into the switch below. No number up to 73 gives
      // a group of 2 or more.
      if (groupIndex == 0) {
        return getDataBinderForFirstGroup(component, view, localizedLayoutId, tag);
      }
      if (groupIndex == 1) {
        // Cases 51 to 73 follow the same patterns as the first group: an exact tag match, then
        // either building the binding or throwing IllegalArgumentException.
        switch(localizedLayoutId) {
          case  LAYOUT_PRODUCTMETADATAINFO: {
            if ("layout/product_metadata_info_0".equals(tag)) {
              return new ProductMetadataBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for product_metadata_info is invalid. Received: " + tag);
          }
          case  LAYOUT_PRODUCTMETADATAINFOBOXTEXT: {
            if ("layout/product_metadata_info_box_text_0".equals(tag)) {
              // Single-slot pattern: slot 0 is cast to TextView and becomes countText, the only
              // view cleared here.
              InfoBoxBinding binding = new InfoBoxBinding(component, view,
                  (TextView) BindingMapperAccess.mapBindings(component, view, 1, null, null)[0]);
              binding.mDirtyFlags = -1L;
              binding.countText.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for product_metadata_info_box_text is invalid. Received: " + tag);
          }
          case  LAYOUT_PRODUCTMETADATALAYOUT: {
            if ("layout/product_metadata_layout_0".equals(tag)) {
              // Seventeen slots with an include table. Slots 7 to 11 are cast to included binding
              // types, and slots 13 to 15 to two Barriers and a Guideline. The constructor's
              // argument order is 8, 13, 14, 15, 7, 10, 11, 2, 1, 3, 6, 5, 4, 9.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 17,
                  ProductItemBindingImpl.INCLUDED_LAYOUTS, ProductItemBindingImpl.VIEW_IDS);
              ProductItemBindingImpl binding = new ProductItemBindingImpl(component, view,
                  (ProductAvailabilityBinding) bindings[8], (Barrier) bindings[13], (Barrier) bindings[14],
                  (Guideline) bindings[15], (ProductMetadataInfoBinding) bindings[7],
                  (ProductActionBinding) bindings[10], (NumberGridBinding) bindings[11],
                  (TextView) bindings[2], (LinearLayout) bindings[1], (ProgressBar) bindings[3],
                  (MaterialTextView) bindings[6], (ShapeableImageView) bindings[5], (Space) bindings[4],
                  (UpcomingEventBinding) bindings[9]);
              binding.dirtyFlags = -1L;
              BindingMapperAccess.setContainedBinding(binding, binding.productHeader);
              BindingMapperAccess.setContainedBinding(binding, binding.barrierRow4);
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingMapperAccess.setContainedBinding(binding, binding.guideline);
              BindingMapperAccess.setContainedBinding(binding, binding.infoLayout);
              binding.metadataAction.setTag(null);
              binding.metadataFields.setTag(null);
              binding.productNewEpisodesBadge.setTag(null);
              binding.productNewEpisodesLayout.setTag(null);
              binding.productPreviewWatchedProgressbar.setTag(null);
              binding.productSynopsisTextview.setTag(null);
              BindingMapperAccess.setContainedBinding(binding, binding.productThumbnail);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for product_metadata_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PRODUCTMETADATASVODACTIONS: {
            if ("layout/product_metadata_svod_actions_0".equals(tag)) {
              return new ProductDownloadBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for product_metadata_svod_actions is invalid. Received: " + tag);
          }
          case  LAYOUT_PRODUCTMETADATASVODINFO: {
            if ("layout/product_metadata_svod_info_0".equals(tag)) {
              return new ProductBadgeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for product_metadata_svod_info is invalid. Received: " + tag);
          }
          case  LAYOUT_PRODUCTMETADATASVODLAYOUT: {
            if ("layout/product_metadata_svod_layout_0".equals(tag)) {
              // Eight slots: slot 7 is a Guideline, slots 4, 6 and 5 are included bindings, and
              // slots 1, 3 and 2 are text views. The root in slot 0 is cleared directly, and three
              // contained bindings are attached.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 8,
                  ProductMetadataSvodBinding.sIncludes, ProductMetadataSvodBinding.sViewsWithIds);
              ProductMetadataSvodBinding binding = new ProductMetadataSvodBinding(component, view,
                  (Guideline) bindings[7], (ProductMetadataSvodActionsBinding) bindings[4],
                  (NumberGridBinding) bindings[6], (ImdbBadgeBinding) bindings[5],
                  (TextView) bindings[1], (TextView) bindings[3], (MaterialTextView) bindings[2]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingMapperAccess.setContainedBinding(binding, binding.guidelineHelper);
              BindingMapperAccess.setContainedBinding(binding, binding.metadataActionInclude);
              BindingMapperAccess.setContainedBinding(binding, binding.metadataFields);
              binding.metadataInfo.setTag(null);
              binding.productBadgeInfo.setTag(null);
              binding.productGenre.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for product_metadata_svod_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PROMOACTIONLAYOUT: {
            if ("layout/promo_action_layout_0".equals(tag)) {
              // Seven slots: five MaterialButtons from slots 4, 6, 1, 3 and 5, and a Flow helper
              // from slot 2. Of these, watchButton is the one cleared, together with the root.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 7, null, PromoBuyRentBinding.VIEW_IDS);
              PromoBuyRentBinding binding = new PromoBuyRentBinding(component, view, (MaterialButton) bindings[4],
                  (Flow) bindings[2], (MaterialButton) bindings[6], (MaterialButton) bindings[1],
                  (MaterialButton) bindings[3], (MaterialButton) bindings[5]);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.watchButton.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for promo_action_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWNOTIFICATION: {
            if ("layout/row_notification_0".equals(tag)) {
              // The root view comes first and the component sits seventh, after the
              // ConstraintLayout from slot 0. This is the same argument shape used in the
              // cell_program_item case.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 7, null, NotificationItemBinding.VIEWS_WITH_IDS);
              NotificationItemBinding binding = new NotificationItemBinding(view, (ImageView) bindings[2],
                  (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3],
                  (ConstraintLayout) bindings[0], component, (ShapeableImageView) bindings[1]);
              binding.dirtyFlags = -1L;
              binding.detailText.setTag(null);
              binding.iconImage.setTag(null);
              binding.rowLayout.setTag(null);
              binding.timeText.setTag(null);
              binding.titleText.setTag(null);
              binding.thumbnail.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
          }
          case  LAYOUT_SECTIONBLOCKBIGROWITEM: {
            if ("layout/section_block_bigrow_item_0".equals(tag)) {
              return new ProductUpcomingBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for section_block_bigrow_item is invalid. Received: " + tag);
          }
          case  LAYOUT_SECTIONBLOCKITEM: {
            if ("layout/section_block_item_0".equals(tag)) {
              // Thirteen slots with an id table. Slot 6 is a ViewStub, which is wrapped in a
              // ViewStubProxy before construction because a ViewStub is replaced in the hierarchy
              // when it inflates. The binding receives the proxy, not the stub.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 13, null, SportSectionBlockBinding.sViewsWithIds);
              ViewStubProxy stubProxy = new ViewStubProxy((ViewStub) bindings[6]);
              SportSectionBlockBinding binding = new SportSectionBlockBinding(component, view, (View) bindings[10],
                  (View) bindings[9], (ImageView) bindings[8], (ConstraintLayout) bindings[7], stubProxy,
                  (ImageView) bindings[1], (TextView) bindings[3], (VPHorizontalProductRecyclerView) bindings[11],
                  (ConstraintLayout) bindings[0], (TextView) bindings[2]);
              binding.dirtyFlags = -1L;
              // ViewStubProxy.setContainingBinding stores this parent binding on the proxy, which
              // reads it when the stub inflates. That is why the call comes right after
              // construction and before the binding is handed out.
              binding.blockBackgroundImageContainer.setContainingBinding(binding);
              binding.sectionBlockRoot.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for section_block_item is invalid. Received: " + tag);
          }
          case  LAYOUT_SELECTABLELISTITEM: {
            if ("layout/selectable_list_item_0".equals(tag)) {
              // Three slots: slot 2 is the checkmark image, slot 0 the ConstraintLayout, and slot
              // 1 the text. The checkmark is the one view cleared here.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 3, null,
                  SelectableItemCheckableBinding.viewIdMap);
              SelectableItemCheckableBinding binding = new SelectableItemCheckableBinding(component, view,
                  (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
              binding.dirtyFlags = -1L;
              binding.selectableItemCheckmark.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for selectable_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_SERIESEPISODEBLOCKITEM: {
            if ("layout/series_episode_block_item_0".equals(tag)) {
              // Seven slots with an include table. Slot 5 is the included metadata binding
              // attached below, and slots 6, 2, 0, 4, 1 and 3 are the views passed around it.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 7,
                  SeriesEpisodeItemBinding.INCLUDES, SeriesEpisodeItemBinding.VIEW_IDS);
              SeriesEpisodeItemBinding binding = new SeriesEpisodeItemBinding(component, view,
                  (ProgressBar) bindings[6], (SeriesEpisodeItemMetadataBinding) bindings[5], (ImageView) bindings[2],
                  (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ShapeableImageView) bindings[1],
                  (ProgressBar) bindings[3]);
              binding.mDirtyFlags = -1L;
              BindingMapperAccess.setContainedBinding(binding, binding.seriesEpisodeItemMetadata);
              View playButton = binding.seriesEpisodePlayIcon;
              // Unlike the surrounding views, the play icon gets a new tag instead of being
              // cleared: a string loaded through the view's own Resources. It is set before
              // invalidateAll.
              playButton.setTag(playButton.getResources().getString(StringIds.tag_play_button_product_page));
              binding.seriesEpisodePlayLayout.setTag(null);
              binding.seriesEpisodeProgrssComplete.setTag(null);
              binding.seriesEpisodeThumbnail.setTag(null);
              binding.seriesEpisodeWatchProgressbar.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for series_episode_block_item is invalid. Received: " + tag);
          }
          case  LAYOUT_SERIESEPISODEITEMMETADATA: {
            if ("layout/series_episode_item_metadata_0".equals(tag)) {
              return new SeriesEpisodeItemMetadataBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for series_episode_item_metadata is invalid. Received: " + tag);
          }
          case  LAYOUT_SETTINGPURCHASELOCK: {
            if ("layout/setting_purchase_lock_0".equals(tag)) {
              // Seven slots with an id table. Slots 5, 2, 4, 6, 1 and 3 go to the constructor, and
              // five fields plus the root in slot 0 are cleared.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 7, null, GalnoNexBindingImpl.sViewsWithIds);
              GalnoNexBindingImpl binding = new GalnoNexBindingImpl(component, view, (ProgressBar) bindings[5],
                  (TextView) bindings[2], (TextView) bindings[4], (View) bindings[6], (TextView) bindings[1],
                  (TextView) bindings[3]);
              binding.mDirtyFlags = -1L;
              binding.progressBar.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.loadingText.setTag(null);
              binding.pinCodeLayout.setTag(null);
              binding.titleText.setTag(null);
              binding.forgotPincodeView.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for setting_purchase_lock is invalid. Received: " + tag);
          }
          case  LAYOUT_SPORTRIGHTPAGEMETADATALAYOUT: {
            if ("layout/sport_right_page_metadata_layout_0".equals(tag)) {
              // Four slots are mapped, but only slot 1 (an ImageView) and slot 2 (a TextView) are
              // passed. The root in slot 0 is cleared directly, between the two field clears.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 4, null,
                  SportRightMetadataBinding.VIEWS_WITH_IDS);
              SportRightMetadataBinding binding = new SportRightMetadataBinding(component, view,
                  (ImageView) bindings[1], (TextView) bindings[2]);
              binding.dirtyFlags = -1L;
              binding.logo.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.titleText.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for sport_right_page_metadata_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_STORESINGLEPROMOBLOCKITEM: {
            if ("layout/store_single_promo_block_item_0".equals(tag)) {
              // The default and sw720dp forms take every argument from the same slot except the
              // two ImageViews: slots 9 and 10 here, slots 10 and 11 in the sw720dp branch. The
              // sw720dp branch maps 12 slots instead of 11.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 11,
                  ProductBindingImpl.includes, ProductBindingImpl.sViewsWithIds);
              ProductBindingImpl binding = new ProductBindingImpl(component, view, (TextView) bindings[3],
                  (ProductButtonsBinding) bindings[8], (View) bindings[4], (UpcomingEventBinding) bindings[6],
                  (ImdbRatingBinding) bindings[7], (ConstraintLayout) bindings[1],
                  (ConstraintLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[9],
                  (CheckBoxBinding) bindings[5], (ImageView) bindings[10]);
              binding.dirtyFlags = -1L;
              binding.title.setTag(null);
              BindingMapperAccess.setContainedBinding(binding, binding.description);
              BindingMapperAccess.setContainedBinding(binding, binding.promoActionLayout);
              BindingMapperAccess.setContainedBinding(binding, binding.singleProductPromoImageview);
              binding.upcomingHolder.setTag(null);
              binding.metadata.setTag(null);
              binding.singleProductPromoVideo.setTag(null);
              BindingMapperAccess.setContainedBinding(binding, binding.titleBlock);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // The two tags differ only in the folder part, so "layout-sw720dp/..." can never
            // satisfy the default test above.
            if ("layout-sw720dp/store_single_promo_block_item_0".equals(tag)) {
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 12,
                  StoreSinglePromoBlockItemBindingSw720dpImpl.sIncludes, StoreSinglePromoBlockItemBindingSw720dpImpl.sViewsWithIds);
              StoreSinglePromoBlockItemBindingSw720dpImpl binding = new StoreSinglePromoBlockItemBindingSw720dpImpl(component, view,
                  (TextView) bindings[3], (ProductButtonsBinding) bindings[8], (View) bindings[4],
                  (UpcomingEventBinding) bindings[6], (ImdbRatingBinding) bindings[7],
                  (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2],
                  (ImageView) bindings[10], (CheckBoxBinding) bindings[5], (ImageView) bindings[11]);
              binding.mDirtyFlags = -1L;
              binding.title.setTag(null);
              BindingMapperAccess.setContainedBinding(binding, binding.description);
              BindingMapperAccess.setContainedBinding(binding, binding.promoActionLayout);
              BindingMapperAccess.setContainedBinding(binding, binding.singleProductPromoImageview);
              binding.upcomingHolder.setTag(null);
              binding.metadata.setTag(null);
              binding.singleProductPromoVideo.setTag(null);
              BindingMapperAccess.setContainedBinding(binding, binding.titleBlock);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for store_single_promo_block_item is invalid. Received: " + tag);
          }
          case  LAYOUT_SUBSAUDIOPICKER: {
            if ("layout/subs_audio_picker_0".equals(tag)) {
              // Eleven slots are mapped with an id table, but the constructor takes only slot 0,
              // the ConstraintLayout, which is then cleared through the container field.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 11, null, SubsAudioBinding.VIEW_IDS);
              SubsAudioBinding binding = new SubsAudioBinding(component, view, (ConstraintLayout) bindings[0]);
              binding.dirtyFlags = -1L;
              binding.container.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for subs_audio_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_THEMEFEATUREBOXPRODUCTIMAGEVIEW: {
            if ("layout/theme_featurebox_product_imageview_0".equals(tag)) {
              // Two slots: the ShapeableImageView in slot 1 goes to the constructor, and the
              // ConstraintLayout in slot 0 is cleared directly.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 2, null,
                  FeatureboxProductItemBinding.sViewsWithIds);
              FeatureboxProductItemBinding binding = new FeatureboxProductItemBinding(component, view,
                  (ShapeableImageView) bindings[1]);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for theme_featurebox_product_imageview is invalid. Received: " + tag);
          }
          case  LAYOUT_TOPLISTRANKEDCARDITEM: {
            if ("layout/toplist_ranked_card_item_0".equals(tag)) {
              // Five slots with an include table. Slot 2 is an included GenericGridItemBinding.
              // Slot 1, a ConstraintLayout not given to the constructor, is cleared directly from
              // the array.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 5,
                  ProductGridBindingImpl.sIncludes, ProductGridBindingImpl.sViewsWithIds);
              ProductGridBindingImpl binding = new ProductGridBindingImpl(component, view, (View) bindings[3],
                  (GenericGridItemBinding) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[4]);
              binding.mDirtyFlags = -1L;
              BindingMapperAccess.setContainedBinding(binding, binding.bottomGradient);
              ((ConstraintLayout) bindings[1]).setTag(null);
              binding.blockItemGeneric.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for toplist_ranked_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_TRAILERITEM: {
            if ("layout/trailer_item_0".equals(tag)) {
              // Five slots are passed in the order 4, 0, 2, 1, 3: a ProgressBar, the
              // ConstraintLayout, an ImageView, the ShapeableImageView and a TextView.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 5, null, EpisodeItemBinding.sViewsWithIds);
              EpisodeItemBinding binding = new EpisodeItemBinding(component, view, (ProgressBar) bindings[4],
                  (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ShapeableImageView) bindings[1],
                  (TextView) bindings[3]);
              binding.mDirtyFlags = -1L;
              binding.episodeLayout.setTag(null);
              // As in series_episode_block_item, episodeImage receives the string tag loaded from
              // resources rather than null.
              View playButton = binding.episodeImage;
              playButton.setTag(playButton.getResources().getString(StringIds.tag_play_button_product_page));
              binding.playIcon.setTag(null);
              binding.episodeThumbnail.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for trailer_item is invalid. Received: " + tag);
          }
          case  LAYOUT_UPCOMINGEPISODEITEM: {
            if ("layout/upcoming_episode_item_0".equals(tag)) {
              // Four slots with no tables: the ConstraintLayout in slot 0 and views in slots 3, 1
              // and 2. Four fields are cleared afterward.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 4, null, null);
              ItemBinding binding = new ItemBinding(component, view,
                  (ConstraintLayout) bindings[0], (TextView) bindings[3], (ShapeableImageView) bindings[1],
                  (TextView) bindings[2]);
              binding.dirtyFlags = -1L;
              binding.upcomingEpisodeRoot.setTag(null);
              binding.upcomingEpisodeLayout.setTag(null);
              binding.upcomingEpisodeSynopsis.setTag(null);
              binding.upcomingEpisodeThumbnail.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for upcoming_episode_item is invalid. Received: " + tag);
          }
          case  LAYOUT_VOLUMEIMAGE: {
            if ("layout/volume_image_0".equals(tag)) {
              // Single-slot pattern: slot 0, an AppCompatCheckBox, becomes checkBox and is
              // cleared.
              CheckBoxBindingImpl binding = new CheckBoxBindingImpl(component, view,
                  (AppCompatCheckBox) BindingMapperAccess.mapBindings(component, view, 1, null, null)[0]);
              binding.mDirtyFlags = -1L;
              binding.checkBox.setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for volume_image is invalid. Received: " + tag);
          }
          case  LAYOUT_WELCOMECONSUMPTIONMODEBOTTOMSHEETLAYOUT: {
            if ("layout/welcome_consumption_mode_bottom_sheet_layout_0".equals(tag)) {
              // Four slots with an id table. TextViews from slots 3 and 1 are passed, and the
              // LinearLayout in slot 0 is cleared directly.
              Object[] bindings = BindingMapperAccess.mapBindings(component, view, 4, null,
                  ConsumptionModeDialogBinding.sViewsWithIds);
              ConsumptionModeDialogBinding binding = new ConsumptionModeDialogBinding(component, view,
                  (TextView) bindings[3], (TextView) bindings[1]);
              binding.mDirtyFlags = -1L;
              binding.titleView.setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              BindingMapperAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for welcome_consumption_mode_bottom_sheet_layout is invalid. Received: " + tag);
          }
          // Every value from 51 to 73 stored in INTERNAL_LAYOUT_IDS has a case above, so this
          // branch is not reached through the map.
          default:
            break;
        }
      }
    }
    // Null here means the resource id is not in INTERNAL_LAYOUT_IDS.
    return null;
  }

  /**
   * Array form, used for a root made of several views. It returns null for a null or empty array,
   * and for a known layout it throws if the first view has no tag. Every path that does not throw
   * ends in null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form: a result of 0 for an unknown id skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both unknown layouts and known layouts with a tagged first view arrive here.
    return null;
  }

  /**
   * Turns a root tag string back into its layout resource id. A null tag and an unknown tag both
   * give 0. For example, "layout-sw600dp/featurebox_item_0" and "layout/featurebox_item_0" both
   * give LayoutIds.featurebox_item.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key gives a null Integer, which the next line checks before unboxing, so a missing
    // key returns 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a property name by its numeric id in InnerBrLookup. Id 0 gives "_all" and 115 gives
   * "vpListBlock", while an id with no entry gives null, since SparseArray.get returns null for
   * missing keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on, so the data binding library can combine them with this
   * one. A new list is built on each call, sized for its two entries.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library's base adapters mapper. The second entry is another class named
    // DataBinderMapperImpl in a different package, written with its full name so it does not clash
    // with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratebex.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property ids run from 0 to 115 without gaps, which gives the capacity of 116.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(116);

    static {
      // Id 0, "_all", is the data binding library's id for a change to every property; the other
      // ids each name a single bindable property.
      sKeys.put(0, "_all");
      sKeys.put(1, "availabilityInfo");
      sKeys.put(2, "availabilityVisibility");
      sKeys.put(3, "availableForDownload");
      sKeys.put(4, "backdropImageAspectRatio");
      sKeys.put(5, "backdropImageUrl");
      sKeys.put(6, "caption");
      sKeys.put(7, "channel");
      sKeys.put(8, "click");
      sKeys.put(9, "clickHandler");
      sKeys.put(10, "clickListener");
      sKeys.put(11, "coverImageUrl");
      sKeys.put(12, "daysDelta");
      sKeys.put(13, "delimiter");
      sKeys.put(14, "description");
      sKeys.put(15, "displayName");
      sKeys.put(16, "dolbyVisibility");
      sKeys.put(17, "dotText");
      sKeys.put(18, "dotVisibility");
      sKeys.put(19, "downloadBarVisibility");
      sKeys.put(20, "downloadListener");
      sKeys.put(21, "downloadState");
      sKeys.put(22, "dtgActionCallback");
      sKeys.put(23, "dtgModel");
      sKeys.put(24, "episodeImageUrl");
      sKeys.put(25, "errorMessageVisibility");
      sKeys.put(26, "errorText");
      sKeys.put(27, "fifthProgram");
      sKeys.put(28, "firstProgram");
      sKeys.put(29, "forgotCodeVisibility");
      sKeys.put(30, "fourthProgram");
      sKeys.put(31, "frame");
      sKeys.put(32, "genre");
      sKeys.put(33, "genreVisibility");
      sKeys.put(34, "handler");
      sKeys.put(35, "hdInfoVisibility");
      sKeys.put(36, "hourDelta");
      sKeys.put(37, "imageUrl");
      sKeys.put(38, "imdbRating");
      sKeys.put(39, "infoBoxText");
      sKeys.put(40, "infoBoxVisibility");
      sKeys.put(41, "infoFive");
      sKeys.put(42, "infoFour");
      sKeys.put(43, "infoOne");
      sKeys.put(44, "infoSix");
      sKeys.put(45, "infoTextVisibility");
      sKeys.put(46, "infoThree");
      sKeys.put(47, "infoTwo");
      sKeys.put(48, "isCurrentLanguage");
      sKeys.put(49, "isInEditMode");
      sKeys.put(50, "isPlayable");
      sKeys.put(51, "isProgressAvailable");
      sKeys.put(52, "isWidthFix");
      sKeys.put(53, "language");
      sKeys.put(54, "listClickCallback");
      sKeys.put(55, "liveIndicatorVisibility");
      sKeys.put(56, "loadingVisibility");
      sKeys.put(57, "logoTopPadding");
      sKeys.put(58, "message");
      sKeys.put(59, "minuteDelta");
      sKeys.put(60, "model");
      sKeys.put(61, "notification");
      sKeys.put(62, "pgInfoVisibility");
      sKeys.put(63, "pgRating");
      sKeys.put(64, "playButtonAvailable");
      sKeys.put(65, "playButtonText");
      sKeys.put(66, "playImageVisibility");
      sKeys.put(67, "allaBexWatchVisibility");
      sKeys.put(68, "presentation");
      sKeys.put(69, "product");
      sKeys.put(70, "productClickHandler");
      sKeys.put(71, "productUrl");
      sKeys.put(72, "productionYear");
      sKeys.put(73, "productionYearVisibility");
      sKeys.put(74, "program");
      sKeys.put(75, "progress");
      sKeys.put(76, "quality");
      sKeys.put(77, "rateBarText");
      sKeys.put(78, "recyclerViewWidth");
      sKeys.put(79, "recyclerWidth");
      sKeys.put(80, "releaseInformation");
      sKeys.put(81, "remainingDuration");
      sKeys.put(82, "runtimeLength");
      sKeys.put(83, "runtimeLengthVisibility");
      sKeys.put(84, "searchProductModel");
      sKeys.put(85, "season");
      sKeys.put(86, "secondDelta");
      sKeys.put(87, "secondProgram");
      sKeys.put(88, "selectedTrack");
      sKeys.put(89, "separatorVisibility");
      sKeys.put(90, "settingsViewModel");
      sKeys.put(91, "shouldAnimateProgress");
      sKeys.put(92, "sportProduct");
      sKeys.put(93, "sportsLogoVisibility");
      sKeys.put(94, "starred");
      sKeys.put(95, "synopsis");
      sKeys.put(96, "synopsisTextVisibility");
      sKeys.put(97, "tableauButtonText");
      sKeys.put(98, "tablet");
      sKeys.put(99, "thirdProgram");
      sKeys.put(100, "thumbnailVisibility");
      sKeys.put(101, "title");
      sKeys.put(102, "titleTextVisibility");
      sKeys.put(103, "track");
      sKeys.put(104, "trackingClick");
      sKeys.put(105, "trackingDto");
      sKeys.put(106, "trailerAvailable");
      sKeys.put(107, "uhdProduct");
      sKeys.put(108, "unavailable");
      sKeys.put(109, "upcomingText");
      sKeys.put(110, "upcomingVisibility");
      sKeys.put(111, "useLandscape");
      sKeys.put(112, "userRated");
      sKeys.put(113, "userRatingVisibility");
      sKeys.put(114, "visibility");
      sKeys.put(115, "vpListBlock");
    }
  }

  /**
   * Maps each root tag string to its layout resource id, 78 entries in all. That is the 73 layouts
   * plus a second key for each of the five that have a qualified variant:
   * download_section_movie_item, featurebox_item, mosaic_grid_lite_single_item,
   * post_signup_welcome_fragment and store_single_promo_block_item.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // Keys must match the tag tests in getDataBinder character for character. A key present here
      // but absent there yields an id whose binding attempt throws IllegalArgumentException.
      sKeys.put("layout/activity_product_0", LayoutIds.activity_product);
      sKeys.put("layout/block_item_imageview_0", LayoutIds.block_item_imageview);
      sKeys.put("layout/bottom_sheet_consumption_mode_product_page_0", LayoutIds.bottom_sheet_consumption_mode_product_page);
      sKeys.put("layout/bottom_sheet_continue_watching_action_0", LayoutIds.bottom_sheet_continue_watching_action);
      sKeys.put("layout/bottom_sheet_product_download_layout_0", LayoutIds.bottom_sheet_product_download_layout);
      sKeys.put("layout/cast_mini_controller_layout_0", LayoutIds.cast_mini_controller_layout);
      sKeys.put("layout/category_grid_upcoming_item_0", LayoutIds.category_grid_upcoming_item);
      sKeys.put("layout/cell_channel_item_0", LayoutIds.cell_channel_item);
      sKeys.put("layout/cell_channel_list_item_0", LayoutIds.cell_channel_list_item);
      sKeys.put("layout/cell_program_item_0", LayoutIds.cell_program_item);
      sKeys.put("layout/consent_dialog_fragment_0", LayoutIds.consent_dialog_fragment);
      sKeys.put("layout/dialog_auth_consumption_mode_0", LayoutIds.dialog_auth_consumption_mode);
      sKeys.put("layout/dialog_error_0", LayoutIds.dialog_error);
      sKeys.put("layout/dialog_message_activity_0", LayoutIds.dialog_message_activity);
      // The qualified and default tags map to the same resource id, so getLayoutId cannot tell the
      // variants apart; only getDataBinder does, by comparing the tag again.
      sKeys.put("layout-sw600dp/download_section_movie_item_0", LayoutIds.download_section_movie_item);
      sKeys.put("layout/download_section_movie_item_0", LayoutIds.download_section_movie_item);
      sKeys.put("layout/favorite_grid_item_0", LayoutIds.favorite_grid_item);
      sKeys.put("layout/featurebox_item_0", LayoutIds.featurebox_item);
      sKeys.put("layout-sw600dp/featurebox_item_0", LayoutIds.featurebox_item);
      sKeys.put("layout/fragment_login_0", LayoutIds.fragment_login);
      sKeys.put("layout/fragment_my_library_container_0", LayoutIds.fragment_my_library_container);
      sKeys.put("layout/fragment_my_list_0", LayoutIds.fragment_my_list);
      sKeys.put("layout/fragment_player_0", LayoutIds.fragment_player);
      sKeys.put("layout/fragment_product_0", LayoutIds.fragment_product);
      sKeys.put("layout/fragment_sport_right_page_0", LayoutIds.fragment_sport_right_page);
      sKeys.put("layout/fragment_tve_cell_0", LayoutIds.fragment_tve_cell);
      sKeys.put("layout/fragment_tve_grid_0", LayoutIds.fragment_tve_grid);
      sKeys.put("layout/generic_grid_item_sortings_0", LayoutIds.generic_grid_item_sortings);
      sKeys.put("layout/grid_channel_item_0", LayoutIds.grid_channel_item);
      sKeys.put("layout/grid_group_item_0", LayoutIds.grid_group_item);
      sKeys.put("layout/grid_item_search_0", LayoutIds.grid_item_search);
      sKeys.put("layout/grid_program_item_0", LayoutIds.grid_program_item);
      sKeys.put("layout/hero_title_block_item_0", LayoutIds.hero_title_block_item);
      sKeys.put("layout/item_language_0", LayoutIds.item_language);
      sKeys.put("layout/item_my_library_0", LayoutIds.item_my_library);
      sKeys.put("layout/kids_featurebox_layout_0", LayoutIds.kids_featurebox_layout);
      sKeys.put("layout/language_selection_bottom_sheet_layout_0", LayoutIds.language_selection_bottom_sheet_layout);
      sKeys.put("layout/layout_product_availability_holder_0", LayoutIds.layout_product_availability_holder);
      sKeys.put("layout/layout_product_upcoming_holder_0", LayoutIds.layout_product_upcoming_holder);
      sKeys.put("layout/layout_productview_metadata_fields_0", LayoutIds.layout_productview_metadata_fields);
      sKeys.put("layout/layout_series_episode_dtg_0", LayoutIds.layout_series_episode_dtg);
      sKeys.put("layout/list_item_sports_right_0", LayoutIds.list_item_sports_right);
      sKeys.put("layout/list_item_sports_right_landscape_0", LayoutIds.list_item_sports_right_landscape);
      sKeys.put("layout/media_picker_audio_language_item_0", LayoutIds.media_picker_audio_language_item);
      sKeys.put("layout/media_picker_subtitle_language_item_0", LayoutIds.media_picker_subtitle_language_item);
      sKeys.put("layout/mosaic_grid_lite_single_item_0", LayoutIds.mosaic_grid_lite_single_item);
      sKeys.put("layout-sw600dp/mosaic_grid_lite_single_item_0", LayoutIds.mosaic_grid_lite_single_item);
      sKeys.put("layout-sw600dp/post_signup_welcome_fragment_0", LayoutIds.post_signup_welcome_fragment);
      sKeys.put("layout/post_signup_welcome_fragment_0", LayoutIds.post_signup_welcome_fragment);
      sKeys.put("layout/product_countdown_timer_0", LayoutIds.product_countdown_timer);
      sKeys.put("layout/product_dtg_action_0", LayoutIds.product_dtg_action);
      sKeys.put("layout/product_metadata_actions_0", LayoutIds.product_metadata_actions);
      sKeys.put("layout/product_metadata_dot_info_0", LayoutIds.product_metadata_dot_info);
      sKeys.put("layout/product_metadata_flex_info_0", LayoutIds.product_metadata_flex_info);
      sKeys.put("layout/product_metadata_info_0", LayoutIds.product_metadata_info);
      sKeys.put("layout/product_metadata_info_box_text_0", LayoutIds.product_metadata_info_box_text);
      sKeys.put("layout/product_metadata_layout_0", LayoutIds.product_metadata_layout);
      sKeys.put("layout/product_metadata_svod_actions_0", LayoutIds.product_metadata_svod_actions);
      sKeys.put("layout/product_metadata_svod_info_0", LayoutIds.product_metadata_svod_info);
      sKeys.put("layout/product_metadata_svod_layout_0", LayoutIds.product_metadata_svod_layout);
      sKeys.put("layout/promo_action_layout_0", LayoutIds.promo_action_layout);
      sKeys.put("layout/row_notification_0", LayoutIds.row_notification);
      sKeys.put("layout/section_block_bigrow_item_0", LayoutIds.section_block_bigrow_item);
      sKeys.put("layout/section_block_item_0", LayoutIds.section_block_item);
      sKeys.put("layout/selectable_list_item_0", LayoutIds.selectable_list_item);
      sKeys.put("layout/series_episode_block_item_0", LayoutIds.series_episode_block_item);
      sKeys.put("layout/series_episode_item_metadata_0", LayoutIds.series_episode_item_metadata);
      sKeys.put("layout/setting_purchase_lock_0", LayoutIds.setting_purchase_lock);
      sKeys.put("layout/sport_right_page_metadata_layout_0", LayoutIds.sport_right_page_metadata_layout);
      sKeys.put("layout/store_single_promo_block_item_0", LayoutIds.store_single_promo_block_item);
      sKeys.put("layout-sw720dp/store_single_promo_block_item_0", LayoutIds.store_single_promo_block_item);
      sKeys.put("layout/subs_audio_picker_0", LayoutIds.subs_audio_picker);
      sKeys.put("layout/theme_featurebox_product_imageview_0", LayoutIds.theme_featurebox_product_imageview);
      sKeys.put("layout/toplist_ranked_card_item_0", LayoutIds.toplist_ranked_card_item);
      sKeys.put("layout/trailer_item_0", LayoutIds.trailer_item);
      sKeys.put("layout/upcoming_episode_item_0", LayoutIds.upcoming_episode_item);
      sKeys.put("layout/volume_image_0", LayoutIds.volume_image);
      sKeys.put("layout/welcome_consumption_mode_bottom_sheet_layout_0", LayoutIds.welcome_consumption_mode_bottom_sheet_layout);
    }
  }
}
