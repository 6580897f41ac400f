/*
 * Builds Android data-binding objects for this app's layouts. Given an inflated root view and its
 * layout resource id, it returns the matching binding class, but only after checking the view's
 * tag. A static sparse table first turns each known R.layout id into a dense local id from 1 to
 * 101. getDataBinder then sends that local id to one of three helper switches in blocks of fifty,
 * and each case compares the root view's tag with one expected string before constructing the
 * binding. Two more static tables answer reverse queries: tag string to layout id, and numeric
 * binding-variable id to variable name. All tables are static and filled once by static
 * initializers, so instances carry no state of their own.
 */
package de.lorderix.b2b;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.lorderix.b2b.databinding.ActivityFragmentBindingImpl;
import de.lorderix.b2b.databinding.ActivityLaunchBindingImpl;
import de.lorderix.b2b.databinding.FragmentAccountBindingImpl;
import de.lorderix.b2b.databinding.FragmentChecklistBindingImpl;
import de.lorderix.b2b.databinding.FragmentChooseCompanyBindingImpl;
import de.lorderix.b2b.databinding.FragmentConnectDeviceConfigsBindingImpl;
import de.lorderix.b2b.databinding.FragmentConnectDeviceDetailsBindingImpl;
import de.lorderix.b2b.databinding.FragmentDevBindingImpl;
import de.lorderix.b2b.databinding.FragmentImageViewerBindingImpl;
import de.lorderix.b2b.databinding.FragmentInfoBindingImpl;
import de.lorderix.b2b.databinding.FragmentLoginBindingImpl;
import de.lorderix.b2b.databinding.FragmentLoyaltyBindingImpl;
import de.lorderix.b2b.databinding.FragmentLoyaltyDetailsIncompleteBindingImpl;
import de.lorderix.b2b.databinding.FragmentLoyaltyScannerBindingImpl;
import de.lorderix.b2b.databinding.FragmentNewsArticleBindingImpl;
import de.lorderix.b2b.databinding.FragmentNewsBindingImpl;
import de.lorderix.b2b.databinding.FragmentNotificationsBindingImpl;
import de.lorderix.b2b.databinding.FragmentOnboardingPageBindingImpl;
import de.lorderix.b2b.databinding.FragmentOnboardingViewPagerBindingImpl;
import de.lorderix.b2b.databinding.FragmentProductBindingImpl;
import de.lorderix.b2b.databinding.FragmentProductFilterBindingImpl;
import de.lorderix.b2b.databinding.FragmentProductViewPagerBindingImpl;
import de.lorderix.b2b.databinding.FragmentProfileBindingImpl;
import de.lorderix.b2b.databinding.FragmentRegisterBindingImpl;
import de.lorderix.b2b.databinding.FragmentSeminarArticleBindingImpl;
import de.lorderix.b2b.databinding.FragmentSparePartsBindingImpl;
import de.lorderix.b2b.databinding.FragmentStartBindingImpl;
import de.lorderix.b2b.databinding.FragmentSupportBindingImpl;
import de.lorderix.b2b.databinding.FragmentVideoBindingImpl;
import de.lorderix.b2b.databinding.FragmentWebviewBindingImpl;
import de.lorderix.b2b.databinding.ListItemChecklistBindingImpl;
import de.lorderix.b2b.databinding.ListItemChecklistsBindingImpl;
import de.lorderix.b2b.databinding.ListItemCompanyBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectDeviceBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectDeviceHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectHelpButtonBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectProgramBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectProgramsBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectRangeParameterBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectSelectPresetsBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectStringParameterBindingImpl;
import de.lorderix.b2b.databinding.ListItemConnectWeeklyScheduleBindingImpl;
import de.lorderix.b2b.databinding.ListItemFilterBarBindingImpl;
import de.lorderix.b2b.databinding.ListItemHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemLoyaltyBindingImpl;
import de.lorderix.b2b.databinding.ListItemLoyaltyHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemLoyaltyNoInternetBindingImpl;
import de.lorderix.b2b.databinding.ListItemLoyaltyScannerBindingImpl;
import de.lorderix.b2b.databinding.ListItemLoyaltyScannerOverviewBindingImpl;
import de.lorderix.b2b.databinding.ListItemNewsBindingImpl;
import de.lorderix.b2b.databinding.ListItemNewsSectionBindingImpl;
import de.lorderix.b2b.databinding.ListItemNotificationsBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsChecklistBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsCommonBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsImagesBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsInstructionDataSheetBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsInstructionPdfBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsInstructionVideosBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsTechFooterBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsTechHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsTechSubHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductDetailsTechValueBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductImageBindingImpl;
import de.lorderix.b2b.databinding.ListItemProductVideoBindingImpl;
import de.lorderix.b2b.databinding.ListItemPromotionGlassBindingImpl;
import de.lorderix.b2b.databinding.ListItemSearchHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemSeminarHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemSingleSelectBindingImpl;
import de.lorderix.b2b.databinding.ListItemSingleSelectSelectedBindingImpl;
import de.lorderix.b2b.databinding.ListItemSparePartBindingImpl;
import de.lorderix.b2b.databinding.ListItemSparePartParentProductBindingImpl;
import de.lorderix.b2b.databinding.ListItemSupportContactBindingImpl;
import de.lorderix.b2b.databinding.ListItemSupportFeedbackBindingImpl;
import de.lorderix.b2b.databinding.ListItemSupportHeaderImageBindingImpl;
import de.lorderix.b2b.databinding.ListItemSupportLocalContactsHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemSupportNoLocalContactBindingImpl;
import de.lorderix.b2b.databinding.ListItemSupportVideoChatBindingImpl;
import de.lorderix.b2b.databinding.ListItemWatchlistButtonsBindingImpl;
import de.lorderix.b2b.databinding.ListItemWatchlistDetailsHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemWatchlistHeaderBindingImpl;
import de.lorderix.b2b.databinding.ListItemWatchlistItemBindingImpl;
import de.lorderix.b2b.databinding.PopupAddToWatchlistBindingImpl;
import de.lorderix.b2b.databinding.PopupChangeLanguageBindingImpl;
import de.lorderix.b2b.databinding.PopupChangePasswordBindingImpl;
import de.lorderix.b2b.databinding.PopupConnectPresetsBindingImpl;
import de.lorderix.b2b.databinding.PopupConnectReportBindingImpl;
import de.lorderix.b2b.databinding.PopupConnectTemperatureBindingImpl;
import de.lorderix.b2b.databinding.PopupListSingleSelectBindingImpl;
import de.lorderix.b2b.databinding.PopupSimpleInputBindingImpl;
import de.lorderix.b2b.databinding.PopupSimpleSelectBindingImpl;
import de.lorderix.b2b.databinding.PopupSimpleTextBindingImpl;
import de.lorderix.b2b.databinding.SnippetEditTextPhoneBindingImpl;
import de.lorderix.b2b.databinding.SnippetNavigationBadgeBindingImpl;
import de.lorderix.b2b.databinding.SnippetNavigationBarBindingImpl;
import de.lorderix.b2b.databinding.SnippetRecyclerViewAlternativeBindingImpl;
import de.lorderix.b2b.databinding.SnippetRecyclerViewBindingImpl;
import de.lorderix.b2b.databinding.SnippetRecyclerViewSimpleBindingImpl;
import de.lorderix.b2b.databinding.SnippetRecyclerViewWatchlistBindingImpl;
import de.lorderix.b2b.databinding.ViewEmptyTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract for the layouts listed here. Each lookup
 * override returns null or 0 for ids and tags it does not know, instead of throwing. A known
 * layout whose root view has a missing or wrong tag is the exception: that case throws.
 * collectDependencies hands the caller one further mapper to consult as well. Because every table
 * is static, separate instances of this class give identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids begin at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads only values above 0 as a hit. A layout given local id 0 would therefore
   * look unknown and never be bound. The value also fixes which helper holds the case: (1 - 1) /
   * 50 = 0 sends this id to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYFRAGMENT = 1;

  /**
   * The local ids run densely and follow the resource names in ascending order: activity layouts,
   * then fragments, list items, popups, snippets and finally the single view layout. Since
   * dispatch divides the id by fifty, changing a constant's value can move its case into a
   * different helper method.
   */
  private static final int LAYOUT_ACTIVITYLAUNCH = 2;

  /**
   * Fragment layouts take local ids 3 through 30, so all of them are in the first dispatch block.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 3;

  private static final int LAYOUT_FRAGMENTCHECKLIST = 4;

  private static final int LAYOUT_FRAGMENTCHOOSECOMPANY = 5;

  private static final int LAYOUT_FRAGMENTCONNECTDEVICECONFIGS = 6;

  private static final int LAYOUT_FRAGMENTCONNECTDEVICEDETAILS = 7;

  private static final int LAYOUT_FRAGMENTDEV = 8;

  private static final int LAYOUT_FRAGMENTIMAGEVIEWER = 9;

  private static final int LAYOUT_FRAGMENTINFO = 10;

  /**
   * Example trace for fragment_login: local id 11 gives (11 - 1) / 50 = 0, so getDataBinder calls
   * internalGetViewDataBinding0, whose case for this constant checks the tag
   * "layout/fragment_login_0".
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 11;

  private static final int LAYOUT_FRAGMENTLOYALTY = 12;

  private static final int LAYOUT_FRAGMENTLOYALTYDETAILSINCOMPLETE = 13;

  private static final int LAYOUT_FRAGMENTLOYALTYSCANNER = 14;

  private static final int LAYOUT_FRAGMENTNEWS = 15;

  private static final int LAYOUT_FRAGMENTNEWSARTICLE = 16;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 17;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 18;

  private static final int LAYOUT_FRAGMENTONBOARDINGVIEWPAGER = 19;

  private static final int LAYOUT_FRAGMENTPRODUCT = 20;

  private static final int LAYOUT_FRAGMENTPRODUCTFILTER = 21;

  private static final int LAYOUT_FRAGMENTPRODUCTVIEWPAGER = 22;

  private static final int LAYOUT_FRAGMENTPROFILE = 23;

  private static final int LAYOUT_FRAGMENTREGISTER = 24;

  private static final int LAYOUT_FRAGMENTSEMINARARTICLE = 25;

  private static final int LAYOUT_FRAGMENTSPAREPARTS = 26;

  private static final int LAYOUT_FRAGMENTSTART = 27;

  private static final int LAYOUT_FRAGMENTSUPPORT = 28;

  private static final int LAYOUT_FRAGMENTVIDEO = 29;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 30;

  /**
   * List-item layouts start here at 31 and run to 83. That range crosses the block boundary
   * between 50 and 51, so these cases are split across the first two helper methods.
   */
  private static final int LAYOUT_LISTITEMCHECKLIST = 31;

  private static final int LAYOUT_LISTITEMCHECKLISTS = 32;

  private static final int LAYOUT_LISTITEMCOMPANY = 33;

  private static final int LAYOUT_LISTITEMCONNECTDEVICE = 34;

  private static final int LAYOUT_LISTITEMCONNECTDEVICEHEADER = 35;

  private static final int LAYOUT_LISTITEMCONNECTHEADER = 36;

  private static final int LAYOUT_LISTITEMCONNECTHELPBUTTON = 37;

  private static final int LAYOUT_LISTITEMCONNECTPROGRAM = 38;

  private static final int LAYOUT_LISTITEMCONNECTPROGRAMS = 39;

  private static final int LAYOUT_LISTITEMCONNECTRANGEPARAMETER = 40;

  private static final int LAYOUT_LISTITEMCONNECTSELECTPRESETS = 41;

  private static final int LAYOUT_LISTITEMCONNECTSTRINGPARAMETER = 42;

  private static final int LAYOUT_LISTITEMCONNECTWEEKLYSCHEDULE = 43;

  private static final int LAYOUT_LISTITEMFILTERBAR = 44;

  private static final int LAYOUT_LISTITEMHEADER = 45;

  private static final int LAYOUT_LISTITEMLOYALTY = 46;

  private static final int LAYOUT_LISTITEMLOYALTYHEADER = 47;

  private static final int LAYOUT_LISTITEMLOYALTYNOINTERNET = 48;

  private static final int LAYOUT_LISTITEMLOYALTYSCANNER = 49;

  /**
   * 50 is the last id of the first block: (50 - 1) / 50 = 0. Its case therefore has to stay in
   * internalGetViewDataBinding0 and not move to the next helper.
   */
  private static final int LAYOUT_LISTITEMLOYALTYSCANNEROVERVIEW = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1. This id and every id up to 100 are handled in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LISTITEMNEWS = 51;

  private static final int LAYOUT_LISTITEMNEWSSECTION = 52;

  private static final int LAYOUT_LISTITEMNOTIFICATIONS = 53;

  private static final int LAYOUT_LISTITEMPRODUCT = 54;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSCHECKLIST = 55;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSCOMMON = 56;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSIMAGES = 57;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONDATASHEET = 58;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONPDF = 59;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONVIDEOS = 60;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSTECHFOOTER = 61;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSTECHHEADER = 62;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSTECHSUBHEADER = 63;

  private static final int LAYOUT_LISTITEMPRODUCTDETAILSTECHVALUE = 64;

  private static final int LAYOUT_LISTITEMPRODUCTIMAGE = 65;

  private static final int LAYOUT_LISTITEMPRODUCTVIDEO = 66;

  private static final int LAYOUT_LISTITEMPROMOTIONGLASS = 67;

  private static final int LAYOUT_LISTITEMSEARCHHEADER = 68;

  private static final int LAYOUT_LISTITEMSEMINARHEADER = 69;

  private static final int LAYOUT_LISTITEMSINGLESELECT = 70;

  private static final int LAYOUT_LISTITEMSINGLESELECTSELECTED = 71;

  private static final int LAYOUT_LISTITEMSPAREPART = 72;

  private static final int LAYOUT_LISTITEMSPAREPARTPARENTPRODUCT = 73;

  private static final int LAYOUT_LISTITEMSUPPORTCONTACT = 74;

  private static final int LAYOUT_LISTITEMSUPPORTFEEDBACK = 75;

  private static final int LAYOUT_LISTITEMSUPPORTHEADERIMAGE = 76;

  private static final int LAYOUT_LISTITEMSUPPORTLOCALCONTACTSHEADER = 77;

  private static final int LAYOUT_LISTITEMSUPPORTNOLOCALCONTACT = 78;

  private static final int LAYOUT_LISTITEMSUPPORTVIDEOCHAT = 79;

  private static final int LAYOUT_LISTITEMWATCHLISTBUTTONS = 80;

  private static final int LAYOUT_LISTITEMWATCHLISTDETAILSHEADER = 81;

  private static final int LAYOUT_LISTITEMWATCHLISTHEADER = 82;

  private static final int LAYOUT_LISTITEMWATCHLISTITEM = 83;

  /**
   * Popup layouts take local ids 84 through 93, all inside the second dispatch block.
   */
  private static final int LAYOUT_POPUPADDTOWATCHLIST = 84;

  private static final int LAYOUT_POPUPCHANGELANGUAGE = 85;

  private static final int LAYOUT_POPUPCHANGEPASSWORD = 86;

  private static final int LAYOUT_POPUPCONNECTPRESETS = 87;

  private static final int LAYOUT_POPUPCONNECTREPORT = 88;

  private static final int LAYOUT_POPUPCONNECTTEMPERATURE = 89;

  private static final int LAYOUT_POPUPLISTSINGLESELECT = 90;

  private static final int LAYOUT_POPUPSIMPLEINPUT = 91;

  private static final int LAYOUT_POPUPSIMPLESELECT = 92;

  private static final int LAYOUT_POPUPSIMPLETEXT = 93;

  /**
   * Snippet layouts take local ids 94 through 100. The last of them closes the second block.
   */
  private static final int LAYOUT_SNIPPETEDITTEXTPHONE = 94;

  private static final int LAYOUT_SNIPPETNAVIGATIONBADGE = 95;

  private static final int LAYOUT_SNIPPETNAVIGATIONBAR = 96;

  private static final int LAYOUT_SNIPPETRECYCLERVIEW = 97;

  private static final int LAYOUT_SNIPPETRECYCLERVIEWALTERNATIVE = 98;

  private static final int LAYOUT_SNIPPETRECYCLERVIEWSIMPLE = 99;

  /**
   * 100 is the highest id in the second block: (100 - 1) / 50 = 1. One more step takes the
   * quotient to 2.
   */
  private static final int LAYOUT_SNIPPETRECYCLERVIEWWATCHLIST = 100;

  /**
   * 101 is the only id in the third block, since (101 - 1) / 50 = 2. A further constant of 102
   * would also give (102 - 1) / 50 = 2 and would need its case in internalGetViewDataBinding2. An
   * id of 151 would give 3, which getDataBinder's switch has no case for, so it would return null.
   */
  private static final int LAYOUT_VIEWEMPTYTEXT = 101;

  /**
   * Keys are the platform's R.layout resource ids, which are large, scattered ints; values are the
   * dense local ids above. A sparse array therefore fits better than a plain array indexed by
   * resource id. The initial capacity of 101 equals the number of entries put below, so the arrays
   * are sized for exactly this table. Any id never put here reads back as 0, which getDataBinder
   * treats as not handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // Runs once when the outer class is initialized, so the table is complete before any
    // getDataBinder call can read it. Each local id put here needs three things kept in step: a
    // case in the helper method chosen by its block, a tag literal in that case, and the same tag
    // string in InnerLayoutIdLookup. If a case is missing, binding that layout falls through to
    // null. Putting the same R.layout key twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.activity_fragment, LAYOUT_ACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_checklist, LAYOUT_FRAGMENTCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_choose_company, LAYOUT_FRAGMENTCHOOSECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_connect_device_configs, LAYOUT_FRAGMENTCONNECTDEVICECONFIGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_connect_device_details, LAYOUT_FRAGMENTCONNECTDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_dev, LAYOUT_FRAGMENTDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_image_viewer, LAYOUT_FRAGMENTIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_loyalty, LAYOUT_FRAGMENTLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_loyalty_details_incomplete, LAYOUT_FRAGMENTLOYALTYDETAILSINCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_loyalty_scanner, LAYOUT_FRAGMENTLOYALTYSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_news_article, LAYOUT_FRAGMENTNEWSARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_onboarding_view_pager, LAYOUT_FRAGMENTONBOARDINGVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_product_filter, LAYOUT_FRAGMENTPRODUCTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_product_view_pager, LAYOUT_FRAGMENTPRODUCTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_seminar_article, LAYOUT_FRAGMENTSEMINARARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_spare_parts, LAYOUT_FRAGMENTSPAREPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_start, LAYOUT_FRAGMENTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    // fragment_webview ends the fragment run at local id 30. The list-item entries that follow
    // start at 31.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_checklist, LAYOUT_LISTITEMCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_checklists, LAYOUT_LISTITEMCHECKLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_company, LAYOUT_LISTITEMCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_device, LAYOUT_LISTITEMCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_device_header, LAYOUT_LISTITEMCONNECTDEVICEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_header, LAYOUT_LISTITEMCONNECTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_help_button, LAYOUT_LISTITEMCONNECTHELPBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_program, LAYOUT_LISTITEMCONNECTPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_programs, LAYOUT_LISTITEMCONNECTPROGRAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_range_parameter, LAYOUT_LISTITEMCONNECTRANGEPARAMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_select_presets, LAYOUT_LISTITEMCONNECTSELECTPRESETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_string_parameter, LAYOUT_LISTITEMCONNECTSTRINGPARAMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_connect_weekly_schedule, LAYOUT_LISTITEMCONNECTWEEKLYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_filter_bar, LAYOUT_LISTITEMFILTERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_header, LAYOUT_LISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_loyalty, LAYOUT_LISTITEMLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_loyalty_header, LAYOUT_LISTITEMLOYALTYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_loyalty_no_internet, LAYOUT_LISTITEMLOYALTYNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_loyalty_scanner, LAYOUT_LISTITEMLOYALTYSCANNER);
    // list_item_loyalty_scanner_overview gets local id 50, the last one dispatched to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_loyalty_scanner_overview, LAYOUT_LISTITEMLOYALTYSCANNEROVERVIEW);
    // list_item_news gets local id 51, the first one dispatched to internalGetViewDataBinding1.
    // Everything after it up to id 100 shares that helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_news, LAYOUT_LISTITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_news_section, LAYOUT_LISTITEMNEWSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_notifications, LAYOUT_LISTITEMNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product, LAYOUT_LISTITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_checklist, LAYOUT_LISTITEMPRODUCTDETAILSCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_common, LAYOUT_LISTITEMPRODUCTDETAILSCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_images, LAYOUT_LISTITEMPRODUCTDETAILSIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_instruction_data_sheet, LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONDATASHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_instruction_pdf, LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_instruction_videos, LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_tech_footer, LAYOUT_LISTITEMPRODUCTDETAILSTECHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_tech_header, LAYOUT_LISTITEMPRODUCTDETAILSTECHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_tech_sub_header, LAYOUT_LISTITEMPRODUCTDETAILSTECHSUBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_details_tech_value, LAYOUT_LISTITEMPRODUCTDETAILSTECHVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_image, LAYOUT_LISTITEMPRODUCTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_product_video, LAYOUT_LISTITEMPRODUCTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_promotion_glass, LAYOUT_LISTITEMPROMOTIONGLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_search_header, LAYOUT_LISTITEMSEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_seminar_header, LAYOUT_LISTITEMSEMINARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_single_select, LAYOUT_LISTITEMSINGLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_single_select_selected, LAYOUT_LISTITEMSINGLESELECTSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_spare_part, LAYOUT_LISTITEMSPAREPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_spare_part_parent_product, LAYOUT_LISTITEMSPAREPARTPARENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_support_contact, LAYOUT_LISTITEMSUPPORTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_support_feedback, LAYOUT_LISTITEMSUPPORTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_support_header_image, LAYOUT_LISTITEMSUPPORTHEADERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_support_local_contacts_header, LAYOUT_LISTITEMSUPPORTLOCALCONTACTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_support_no_local_contact, LAYOUT_LISTITEMSUPPORTNOLOCALCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_support_video_chat, LAYOUT_LISTITEMSUPPORTVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_watchlist_buttons, LAYOUT_LISTITEMWATCHLISTBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_watchlist_details_header, LAYOUT_LISTITEMWATCHLISTDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_watchlist_header, LAYOUT_LISTITEMWATCHLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.list_item_watchlist_item, LAYOUT_LISTITEMWATCHLISTITEM);
    // The popup entries start here at local id 84, still in the second dispatch block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_add_to_watchlist, LAYOUT_POPUPADDTOWATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_change_language, LAYOUT_POPUPCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_change_password, LAYOUT_POPUPCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_connect_presets, LAYOUT_POPUPCONNECTPRESETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_connect_report, LAYOUT_POPUPCONNECTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_connect_temperature, LAYOUT_POPUPCONNECTTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_list_single_select, LAYOUT_POPUPLISTSINGLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_simple_input, LAYOUT_POPUPSIMPLEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_simple_select, LAYOUT_POPUPSIMPLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.popup_simple_text, LAYOUT_POPUPSIMPLETEXT);
    // The snippet entries start here at local id 94.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.snippet_edit_text_phone, LAYOUT_SNIPPETEDITTEXTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.snippet_navigation_badge, LAYOUT_SNIPPETNAVIGATIONBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.snippet_navigation_bar, LAYOUT_SNIPPETNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.snippet_recycler_view, LAYOUT_SNIPPETRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.snippet_recycler_view_alternative, LAYOUT_SNIPPETRECYCLERVIEWALTERNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.snippet_recycler_view_simple, LAYOUT_SNIPPETRECYCLERVIEWSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.snippet_recycler_view_watchlist, LAYOUT_SNIPPETRECYCLERVIEWWATCHLIST);
    // view_empty_text, local id 101, is the last entry in the table and the only one routed to
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.lorderix.b2b.R.layout.view_empty_text, LAYOUT_VIEWEMPTYTEXT);
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case accepts only one exact tag string for its
   * layout. The literal sits on the left of equals so that any Object tag can be compared; a
   * non-String tag simply compares false and reaches the throw. On a match, the component and root
   * view go straight to that layout's binding constructor. A local id with no case here returns
   * null. The tag is never null on entry, because getDataBinder rejects a null tag before calling.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch uses the local constants declared above, which are compile-time ints and so valid
    // case labels. The raw layout id is never consulted here.
    switch(localizedLayoutId) {
      // Example: a root view inflated from activity_fragment carries the tag
      // "layout/activity_fragment_0". That tag matches, and an ActivityFragmentBindingImpl is
      // built around the view. Any other tag value throws, so a view whose tag names a different
      // layout is never wrapped in this binding class.
      case  LAYOUT_ACTIVITYFRAGMENT: {
        if ("layout/activity_fragment_0".equals(tag)) {
          return new ActivityFragmentBindingImpl(component, view);
        }
        // The message concatenates the received tag, so a failure shows both the layout name
        // expected and the value the view actually carried. A tag whose toString is long ends up
        // whole in the message.
        throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCH: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new ActivityLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLIST: {
        if ("layout/fragment_checklist_0".equals(tag)) {
          return new FragmentChecklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSECOMPANY: {
        if ("layout/fragment_choose_company_0".equals(tag)) {
          return new FragmentChooseCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_company is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTDEVICECONFIGS: {
        if ("layout/fragment_connect_device_configs_0".equals(tag)) {
          return new FragmentConnectDeviceConfigsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_device_configs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTDEVICEDETAILS: {
        if ("layout/fragment_connect_device_details_0".equals(tag)) {
          return new FragmentConnectDeviceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_device_details is invalid. Received: " + tag);
      }
      // Same pattern as every other case: an exact tag match builds the binding, anything else
      // throws. No case falls through to the next one, because each either returns or throws.
      case  LAYOUT_FRAGMENTDEV: {
        if ("layout/fragment_dev_0".equals(tag)) {
          return new FragmentDevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGEVIEWER: {
        if ("layout/fragment_image_viewer_0".equals(tag)) {
          return new FragmentImageViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFO: {
        if ("layout/fragment_info_0".equals(tag)) {
          return new FragmentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOYALTY: {
        if ("layout/fragment_loyalty_0".equals(tag)) {
          return new FragmentLoyaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOYALTYDETAILSINCOMPLETE: {
        if ("layout/fragment_loyalty_details_incomplete_0".equals(tag)) {
          return new FragmentLoyaltyDetailsIncompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_details_incomplete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOYALTYSCANNER: {
        if ("layout/fragment_loyalty_scanner_0".equals(tag)) {
          return new FragmentLoyaltyScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSARTICLE: {
        if ("layout/fragment_news_article_0".equals(tag)) {
          return new FragmentNewsArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONS: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
        if ("layout/fragment_onboarding_page_0".equals(tag)) {
          return new FragmentOnboardingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGVIEWPAGER: {
        if ("layout/fragment_onboarding_view_pager_0".equals(tag)) {
          return new FragmentOnboardingViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCT: {
        if ("layout/fragment_product_0".equals(tag)) {
          return new FragmentProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTFILTER: {
        if ("layout/fragment_product_filter_0".equals(tag)) {
          return new FragmentProductFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTVIEWPAGER: {
        if ("layout/fragment_product_view_pager_0".equals(tag)) {
          return new FragmentProductViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEMINARARTICLE: {
        if ("layout/fragment_seminar_article_0".equals(tag)) {
          return new FragmentSeminarArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_seminar_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPAREPARTS: {
        if ("layout/fragment_spare_parts_0".equals(tag)) {
          return new FragmentSparePartsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spare_parts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTART: {
        if ("layout/fragment_start_0".equals(tag)) {
          return new FragmentStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORT: {
        if ("layout/fragment_support_0".equals(tag)) {
          return new FragmentSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEO: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new FragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      // The first list-item case, local id 31. It lies in the same block as the fragments because
      // (31 - 1) / 50 = 0.
      case  LAYOUT_LISTITEMCHECKLIST: {
        if ("layout/list_item_checklist_0".equals(tag)) {
          return new ListItemChecklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_checklist is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHECKLISTS: {
        if ("layout/list_item_checklists_0".equals(tag)) {
          return new ListItemChecklistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_checklists is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOMPANY: {
        if ("layout/list_item_company_0".equals(tag)) {
          return new ListItemCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_company is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTDEVICE: {
        if ("layout/list_item_connect_device_0".equals(tag)) {
          return new ListItemConnectDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_device is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTDEVICEHEADER: {
        if ("layout/list_item_connect_device_header_0".equals(tag)) {
          return new ListItemConnectDeviceHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_device_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTHEADER: {
        if ("layout/list_item_connect_header_0".equals(tag)) {
          return new ListItemConnectHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTHELPBUTTON: {
        if ("layout/list_item_connect_help_button_0".equals(tag)) {
          return new ListItemConnectHelpButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_help_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTPROGRAM: {
        if ("layout/list_item_connect_program_0".equals(tag)) {
          return new ListItemConnectProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTPROGRAMS: {
        if ("layout/list_item_connect_programs_0".equals(tag)) {
          return new ListItemConnectProgramsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_programs is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTRANGEPARAMETER: {
        if ("layout/list_item_connect_range_parameter_0".equals(tag)) {
          return new ListItemConnectRangeParameterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_range_parameter is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTSELECTPRESETS: {
        if ("layout/list_item_connect_select_presets_0".equals(tag)) {
          return new ListItemConnectSelectPresetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_select_presets is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTSTRINGPARAMETER: {
        if ("layout/list_item_connect_string_parameter_0".equals(tag)) {
          return new ListItemConnectStringParameterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_string_parameter is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTWEEKLYSCHEDULE: {
        if ("layout/list_item_connect_weekly_schedule_0".equals(tag)) {
          return new ListItemConnectWeeklyScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connect_weekly_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILTERBAR: {
        if ("layout/list_item_filter_bar_0".equals(tag)) {
          return new ListItemFilterBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHEADER: {
        if ("layout/list_item_header_0".equals(tag)) {
          return new ListItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLOYALTY: {
        if ("layout/list_item_loyalty_0".equals(tag)) {
          return new ListItemLoyaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLOYALTYHEADER: {
        if ("layout/list_item_loyalty_header_0".equals(tag)) {
          return new ListItemLoyaltyHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_loyalty_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLOYALTYNOINTERNET: {
        if ("layout/list_item_loyalty_no_internet_0".equals(tag)) {
          return new ListItemLoyaltyNoInternetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_loyalty_no_internet is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLOYALTYSCANNER: {
        if ("layout/list_item_loyalty_scanner_0".equals(tag)) {
          return new ListItemLoyaltyScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_loyalty_scanner is invalid. Received: " + tag);
      }
      // The last case of this block, local id 50. Any id above 50 never reaches this method,
      // because getDataBinder's quotient sends it elsewhere.
      case  LAYOUT_LISTITEMLOYALTYSCANNEROVERVIEW: {
        if ("layout/list_item_loyalty_scanner_overview_0".equals(tag)) {
          return new ListItemLoyaltyScannerOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_loyalty_scanner_overview is invalid. Received: " + tag);
      }
    }
    // Reached only when the local id has no case in this switch. getDataBinder returns this null
    // unchanged to its caller.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 100, using the same exact-tag check and exception as
   * internalGetViewDataBinding0. Splitting the cases this way keeps each switch to at most fifty
   * cases. The price is that a case placed in the wrong helper is never reached, and that layout
   * then binds to null.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first case of the second block. (51 - 1) / 50 = 1 routes it here.
      case  LAYOUT_LISTITEMNEWS: {
        if ("layout/list_item_news_0".equals(tag)) {
          return new ListItemNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_news is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWSSECTION: {
        if ("layout/list_item_news_section_0".equals(tag)) {
          return new ListItemNewsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_news_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTIFICATIONS: {
        if ("layout/list_item_notifications_0".equals(tag)) {
          return new ListItemNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCT: {
        if ("layout/list_item_product_0".equals(tag)) {
          return new ListItemProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSCHECKLIST: {
        if ("layout/list_item_product_details_checklist_0".equals(tag)) {
          return new ListItemProductDetailsChecklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_checklist is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSCOMMON: {
        if ("layout/list_item_product_details_common_0".equals(tag)) {
          return new ListItemProductDetailsCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_common is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSIMAGES: {
        if ("layout/list_item_product_details_images_0".equals(tag)) {
          return new ListItemProductDetailsImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_images is invalid. Received: " + tag);
      }
      // The tag literal must match the InnerLayoutIdLookup key for this layout character for
      // character. If it doesn't, getLayoutId and this check disagree about which tag is valid.
      case  LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONDATASHEET: {
        if ("layout/list_item_product_details_instruction_data_sheet_0".equals(tag)) {
          return new ListItemProductDetailsInstructionDataSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_instruction_data_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONPDF: {
        if ("layout/list_item_product_details_instruction_pdf_0".equals(tag)) {
          return new ListItemProductDetailsInstructionPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_instruction_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSINSTRUCTIONVIDEOS: {
        if ("layout/list_item_product_details_instruction_videos_0".equals(tag)) {
          return new ListItemProductDetailsInstructionVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_instruction_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSTECHFOOTER: {
        if ("layout/list_item_product_details_tech_footer_0".equals(tag)) {
          return new ListItemProductDetailsTechFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_tech_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSTECHHEADER: {
        if ("layout/list_item_product_details_tech_header_0".equals(tag)) {
          return new ListItemProductDetailsTechHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_tech_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSTECHSUBHEADER: {
        if ("layout/list_item_product_details_tech_sub_header_0".equals(tag)) {
          return new ListItemProductDetailsTechSubHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_tech_sub_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTDETAILSTECHVALUE: {
        if ("layout/list_item_product_details_tech_value_0".equals(tag)) {
          return new ListItemProductDetailsTechValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_details_tech_value is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTIMAGE: {
        if ("layout/list_item_product_image_0".equals(tag)) {
          return new ListItemProductImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPRODUCTVIDEO: {
        if ("layout/list_item_product_video_0".equals(tag)) {
          return new ListItemProductVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_product_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPROMOTIONGLASS: {
        if ("layout/list_item_promotion_glass_0".equals(tag)) {
          return new ListItemPromotionGlassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_promotion_glass is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHHEADER: {
        if ("layout/list_item_search_header_0".equals(tag)) {
          return new ListItemSearchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_search_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEMINARHEADER: {
        if ("layout/list_item_seminar_header_0".equals(tag)) {
          return new ListItemSeminarHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_seminar_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSINGLESELECT: {
        if ("layout/list_item_single_select_0".equals(tag)) {
          return new ListItemSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_single_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSINGLESELECTSELECTED: {
        if ("layout/list_item_single_select_selected_0".equals(tag)) {
          return new ListItemSingleSelectSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_single_select_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSPAREPART: {
        if ("layout/list_item_spare_part_0".equals(tag)) {
          return new ListItemSparePartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spare_part is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSPAREPARTPARENTPRODUCT: {
        if ("layout/list_item_spare_part_parent_product_0".equals(tag)) {
          return new ListItemSparePartParentProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spare_part_parent_product is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUPPORTCONTACT: {
        if ("layout/list_item_support_contact_0".equals(tag)) {
          return new ListItemSupportContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_support_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUPPORTFEEDBACK: {
        if ("layout/list_item_support_feedback_0".equals(tag)) {
          return new ListItemSupportFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_support_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUPPORTHEADERIMAGE: {
        if ("layout/list_item_support_header_image_0".equals(tag)) {
          return new ListItemSupportHeaderImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_support_header_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUPPORTLOCALCONTACTSHEADER: {
        if ("layout/list_item_support_local_contacts_header_0".equals(tag)) {
          return new ListItemSupportLocalContactsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_support_local_contacts_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUPPORTNOLOCALCONTACT: {
        if ("layout/list_item_support_no_local_contact_0".equals(tag)) {
          return new ListItemSupportNoLocalContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_support_no_local_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUPPORTVIDEOCHAT: {
        if ("layout/list_item_support_video_chat_0".equals(tag)) {
          return new ListItemSupportVideoChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_support_video_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMWATCHLISTBUTTONS: {
        if ("layout/list_item_watchlist_buttons_0".equals(tag)) {
          return new ListItemWatchlistButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_watchlist_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMWATCHLISTDETAILSHEADER: {
        if ("layout/list_item_watchlist_details_header_0".equals(tag)) {
          return new ListItemWatchlistDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_watchlist_details_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMWATCHLISTHEADER: {
        if ("layout/list_item_watchlist_header_0".equals(tag)) {
          return new ListItemWatchlistHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_watchlist_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMWATCHLISTITEM: {
        if ("layout/list_item_watchlist_item_0".equals(tag)) {
          return new ListItemWatchlistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_watchlist_item is invalid. Received: " + tag);
      }
      // The first popup case, local id 84. The popups are also in this block because (84 - 1) / 50
      // = 1.
      case  LAYOUT_POPUPADDTOWATCHLIST: {
        if ("layout/popup_add_to_watchlist_0".equals(tag)) {
          return new PopupAddToWatchlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_add_to_watchlist is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCHANGELANGUAGE: {
        if ("layout/popup_change_language_0".equals(tag)) {
          return new PopupChangeLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_change_language is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCHANGEPASSWORD: {
        if ("layout/popup_change_password_0".equals(tag)) {
          return new PopupChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONNECTPRESETS: {
        if ("layout/popup_connect_presets_0".equals(tag)) {
          return new PopupConnectPresetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_connect_presets is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONNECTREPORT: {
        if ("layout/popup_connect_report_0".equals(tag)) {
          return new PopupConnectReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_connect_report is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONNECTTEMPERATURE: {
        if ("layout/popup_connect_temperature_0".equals(tag)) {
          return new PopupConnectTemperatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_connect_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLISTSINGLESELECT: {
        if ("layout/popup_list_single_select_0".equals(tag)) {
          return new PopupListSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_list_single_select is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSIMPLEINPUT: {
        if ("layout/popup_simple_input_0".equals(tag)) {
          return new PopupSimpleInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_simple_input is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSIMPLESELECT: {
        if ("layout/popup_simple_select_0".equals(tag)) {
          return new PopupSimpleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_simple_select is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSIMPLETEXT: {
        if ("layout/popup_simple_text_0".equals(tag)) {
          return new PopupSimpleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_simple_text is invalid. Received: " + tag);
      }
      // The first snippet case, local id 94.
      case  LAYOUT_SNIPPETEDITTEXTPHONE: {
        if ("layout/snippet_edit_text_phone_0".equals(tag)) {
          return new SnippetEditTextPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snippet_edit_text_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETNAVIGATIONBADGE: {
        if ("layout/snippet_navigation_badge_0".equals(tag)) {
          return new SnippetNavigationBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snippet_navigation_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETNAVIGATIONBAR: {
        if ("layout/snippet_navigation_bar_0".equals(tag)) {
          return new SnippetNavigationBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snippet_navigation_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETRECYCLERVIEW: {
        if ("layout/snippet_recycler_view_0".equals(tag)) {
          return new SnippetRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snippet_recycler_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETRECYCLERVIEWALTERNATIVE: {
        if ("layout/snippet_recycler_view_alternative_0".equals(tag)) {
          return new SnippetRecyclerViewAlternativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snippet_recycler_view_alternative is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETRECYCLERVIEWSIMPLE: {
        if ("layout/snippet_recycler_view_simple_0".equals(tag)) {
          return new SnippetRecyclerViewSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snippet_recycler_view_simple is invalid. Received: " + tag);
      }
      // Local id 100, the last case of this block. Its quotient is (100 - 1) / 50 = 1, one short
      // of moving to internalGetViewDataBinding2.
      case  LAYOUT_SNIPPETRECYCLERVIEWWATCHLIST: {
        if ("layout/snippet_recycler_view_watchlist_0".equals(tag)) {
          return new SnippetRecyclerViewWatchlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snippet_recycler_view_watchlist is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id with no case here. The null goes back through getDataBinder to
    // its caller.
    return null;
  }

  /**
   * Builds the binding for local ids 101 and up. The only such id is view_empty_text, so any other
   * id reaching here returns null.
   */
  private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101: (101 - 1) / 50 = 2 routes it here. A matching tag builds
      // ViewEmptyTextBindingImpl, and any other tag throws IllegalArgumentException.
      case  LAYOUT_VIEWEMPTYTEXT: {
        if ("layout/view_empty_text_0".equals(tag)) {
          return new ViewEmptyTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_text is invalid. Received: " + tag);
      }
    }
    // Reached when the local id has no case in this third block.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. The layout id is translated to a local id,
   * the root view's tag is checked for presence, and the call goes to the helper for that id's
   * block of fifty. Unknown layout ids return null without reading the view at all. A known layout
   * whose root has no tag throws RuntimeException. A known layout whose tag is the wrong string
   * throws IllegalArgumentException from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not put into INTERNAL_LAYOUT_ID_LOOKUP reads back as 0 here. That includes ids for
    // layouts without data-binding markup.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 skips everything and returns null. This is why local ids start at 1.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so each helper compares the same value it was given.
      final Object tag = view.getTag();
      // Without a tag, the helper could not confirm which layout the view came from. The method
      // fails loudly here instead of guessing or returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50 per helper method
      int query_result = (localizedLayoutId - 1) / 50;
      // Subtracting 1 before dividing maps ids 1 to 50 to quotient 0, ids 51 to 100 to 1, and id
      // 101 to 2. Without the subtraction, id 50 would give 1 and land in a helper with no case
      // for it, so it would return null. Example: list_item_news has id 51, so 50 / 50 = 1.
      switch(query_result) {
        case  0: {
          // Quotient 0: ids 1 to 50, the activity, fragment and first list-item layouts.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  1: {
          // Quotient 1: ids 51 to 100, the remaining list items, popups and snippets.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case  2: {
          // Quotient 2: id 101 only.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown layout ids, and for any quotient outside 0 to 2. The local ids 1 to 101
    // cannot produce such a quotient.
    return null;
  }

  /**
   * Overload for a layout that inflates to several root views. It returns null for null or empty
   * input, and for every other input too: for a known layout the only step is the tag check on the
   * first view. No path here builds a binding, so bindings from this mapper come only through the
   * single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that reading views[0] below cannot fail on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as the single-view overload; 0 means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This throws the same RuntimeException message as the single-view overload, so a missing
        // tag on a known layout fails the same way in both.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts, and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id, not to the local id. It returns
   * 0 for null and for any tag not in InnerLayoutIdLookup, so callers can treat 0 as not found.
   * Example: "layout/popup_simple_text_0" gives R.layout.popup_simple_text, while
   * "layout/popup_simple_text" without the _0 suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also find nothing here, because no null key is stored. The early
    // return just avoids touching InnerLayoutIdLookup, and running its initializer, for a null
    // tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer,
    // which fills the whole map once. Later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a null Integer throws NullPointerException. A
    // missing key becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name, for ids 0 to 62. Example: 30 gives "loading",
   * 61 gives "viewModel", 0 gives "_all". Any id outside that range, including negative ones,
   * returns null, since SparseArray.get yields null for a missing key and the method passes that
   * through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers InnerBrLookup's static initializer, so the name table is built only
    // when a name is actually requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one new mapper from the androidx data-binding
   * base-adapters library. That gives the caller a second mapper to query for layouts and ids this
   * class does not know. Nothing is cached, so repeated calls create fresh instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only on the first call to convertBrIdToString,
   * not when the outer class loads. The keys are dense from 0 to 62, so each key equals its index
   * in the sparse array.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 63 equals the number of entries put below: ids 0 through 62.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(63);

    static {
      // "_all" at 0 comes before the named variables. The remaining names run in ascending
      // character order, uppercase before lowercase. Example: productSearchResponse (47) comes
      // before products (48), because 'S' sorts before 's'.
      sKeys.put(0, "_all");
      sKeys.put(1, "bomItem");
      sKeys.put(2, "canLogin");
      sKeys.put(3, "categoriesLoading");
      sKeys.put(4, "checkedEmail");
      sKeys.put(5, "checkedTerms");
      sKeys.put(6, "checklists");
      sKeys.put(7, "classificationsLoading");
      sKeys.put(8, "code");
      sKeys.put(9, "companies");
      sKeys.put(10, "count");
      sKeys.put(11, "countries");
      sKeys.put(12, "currentChecklist");
      sKeys.put(13, "data");
      sKeys.put(14, "editText");
      sKeys.put(15, "email");
      sKeys.put(16, "emptyText");
      sKeys.put(17, "error");
      sKeys.put(18, "errorEmail");
      sKeys.put(19, "errorPassword");
      sKeys.put(20, "favorite");
      sKeys.put(21, "favorites");
      sKeys.put(22, "imageResources");
      sKeys.put(23, "incompleteScan");
      sKeys.put(24, "initialized");
      sKeys.put(25, "isLoggedIn");
      sKeys.put(26, "isLoyaltyAvailable");
      sKeys.put(27, "isWaitingForApproval");
      sKeys.put(28, "list");
      sKeys.put(29, "loaded");
      // Example for convertBrIdToString: 30 returns this exact string. Neighbouring names, such as
      // loaded at 29, keep separate ids.
      sKeys.put(30, "loading");
      sKeys.put(31, "name");
      sKeys.put(32, "newSettings");
      sKeys.put(33, "newsItem");
      sKeys.put(34, "notReadNewsCount");
      sKeys.put(35, "notReadNewsCountString");
      sKeys.put(36, "notificationCategories");
      sKeys.put(37, "offline");
      sKeys.put(38, "offlineDataString");
      sKeys.put(39, "offlineProgress");
      sKeys.put(40, "parentProducts");
      sKeys.put(41, "password");
      sKeys.put(42, "points");
      sKeys.put(43, "positions");
      sKeys.put(44, "productFamiliesLoading");
      sKeys.put(45, "productGroupsLoading");
      sKeys.put(46, "productItem");
      sKeys.put(47, "productSearchResponse");
      sKeys.put(48, "products");
      sKeys.put(49, "promotion");
      sKeys.put(50, "pwRequest");
      sKeys.put(51, "ready");
      sKeys.put(52, "registerSuccessfull");
      sKeys.put(53, "salutations");
      sKeys.put(54, "scanItem");
      sKeys.put(55, "scans");
      sKeys.put(56, "seminarItem");
      sKeys.put(57, "spareParts");
      sKeys.put(58, "thumbnailURL");
      sKeys.put(59, "totalHits");
      sKeys.put(60, "userRegistrationInfos");
      // viewModel at 61 is one of the last two ids. Only watchLists at 62 is higher.
      sKeys.put(61, "viewModel");
      // 62 is the highest key. Asking for 63 or above returns null.
      sKeys.put(62, "watchLists");
    }
  }

  /**
   * The inverse of the helper methods' tag check. Each key is exactly the tag string one of those
   * cases accepts, and each value is the R.layout id, not the local id. Kept in a nested class so
   * the map is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 101 rounds up to 128 buckets with a resize threshold of 96 at the
     * default load factor of 0.75. Putting the 101 entries below therefore crosses 96 and resizes
     * the table once, to 256 buckets, during the static block.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(101);

    static {
      // Keys must match the helper literals character for character. If one doesn't, getLayoutId
      // returns 0 for a tag that the binding code would accept, or the reverse.
      sKeys.put("layout/activity_fragment_0", de.lorderix.b2b.R.layout.activity_fragment);
      sKeys.put("layout/activity_launch_0", de.lorderix.b2b.R.layout.activity_launch);
      sKeys.put("layout/fragment_account_0", de.lorderix.b2b.R.layout.fragment_account);
      sKeys.put("layout/fragment_checklist_0", de.lorderix.b2b.R.layout.fragment_checklist);
      sKeys.put("layout/fragment_choose_company_0", de.lorderix.b2b.R.layout.fragment_choose_company);
      sKeys.put("layout/fragment_connect_device_configs_0", de.lorderix.b2b.R.layout.fragment_connect_device_configs);
      sKeys.put("layout/fragment_connect_device_details_0", de.lorderix.b2b.R.layout.fragment_connect_device_details);
      sKeys.put("layout/fragment_dev_0", de.lorderix.b2b.R.layout.fragment_dev);
      sKeys.put("layout/fragment_image_viewer_0", de.lorderix.b2b.R.layout.fragment_image_viewer);
      sKeys.put("layout/fragment_info_0", de.lorderix.b2b.R.layout.fragment_info);
      sKeys.put("layout/fragment_login_0", de.lorderix.b2b.R.layout.fragment_login);
      sKeys.put("layout/fragment_loyalty_0", de.lorderix.b2b.R.layout.fragment_loyalty);
      sKeys.put("layout/fragment_loyalty_details_incomplete_0", de.lorderix.b2b.R.layout.fragment_loyalty_details_incomplete);
      sKeys.put("layout/fragment_loyalty_scanner_0", de.lorderix.b2b.R.layout.fragment_loyalty_scanner);
      sKeys.put("layout/fragment_news_0", de.lorderix.b2b.R.layout.fragment_news);
      sKeys.put("layout/fragment_news_article_0", de.lorderix.b2b.R.layout.fragment_news_article);
      sKeys.put("layout/fragment_notifications_0", de.lorderix.b2b.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_onboarding_page_0", de.lorderix.b2b.R.layout.fragment_onboarding_page);
      sKeys.put("layout/fragment_onboarding_view_pager_0", de.lorderix.b2b.R.layout.fragment_onboarding_view_pager);
      sKeys.put("layout/fragment_product_0", de.lorderix.b2b.R.layout.fragment_product);
      sKeys.put("layout/fragment_product_filter_0", de.lorderix.b2b.R.layout.fragment_product_filter);
      sKeys.put("layout/fragment_product_view_pager_0", de.lorderix.b2b.R.layout.fragment_product_view_pager);
      sKeys.put("layout/fragment_profile_0", de.lorderix.b2b.R.layout.fragment_profile);
      sKeys.put("layout/fragment_register_0", de.lorderix.b2b.R.layout.fragment_register);
      sKeys.put("layout/fragment_seminar_article_0", de.lorderix.b2b.R.layout.fragment_seminar_article);
      sKeys.put("layout/fragment_spare_parts_0", de.lorderix.b2b.R.layout.fragment_spare_parts);
      sKeys.put("layout/fragment_start_0", de.lorderix.b2b.R.layout.fragment_start);
      sKeys.put("layout/fragment_support_0", de.lorderix.b2b.R.layout.fragment_support);
      sKeys.put("layout/fragment_video_0", de.lorderix.b2b.R.layout.fragment_video);
      sKeys.put("layout/fragment_webview_0", de.lorderix.b2b.R.layout.fragment_webview);
      sKeys.put("layout/list_item_checklist_0", de.lorderix.b2b.R.layout.list_item_checklist);
      sKeys.put("layout/list_item_checklists_0", de.lorderix.b2b.R.layout.list_item_checklists);
      sKeys.put("layout/list_item_company_0", de.lorderix.b2b.R.layout.list_item_company);
      sKeys.put("layout/list_item_connect_device_0", de.lorderix.b2b.R.layout.list_item_connect_device);
      sKeys.put("layout/list_item_connect_device_header_0", de.lorderix.b2b.R.layout.list_item_connect_device_header);
      sKeys.put("layout/list_item_connect_header_0", de.lorderix.b2b.R.layout.list_item_connect_header);
      sKeys.put("layout/list_item_connect_help_button_0", de.lorderix.b2b.R.layout.list_item_connect_help_button);
      sKeys.put("layout/list_item_connect_program_0", de.lorderix.b2b.R.layout.list_item_connect_program);
      sKeys.put("layout/list_item_connect_programs_0", de.lorderix.b2b.R.layout.list_item_connect_programs);
      sKeys.put("layout/list_item_connect_range_parameter_0", de.lorderix.b2b.R.layout.list_item_connect_range_parameter);
      sKeys.put("layout/list_item_connect_select_presets_0", de.lorderix.b2b.R.layout.list_item_connect_select_presets);
      sKeys.put("layout/list_item_connect_string_parameter_0", de.lorderix.b2b.R.layout.list_item_connect_string_parameter);
      sKeys.put("layout/list_item_connect_weekly_schedule_0", de.lorderix.b2b.R.layout.list_item_connect_weekly_schedule);
      sKeys.put("layout/list_item_filter_bar_0", de.lorderix.b2b.R.layout.list_item_filter_bar);
      sKeys.put("layout/list_item_header_0", de.lorderix.b2b.R.layout.list_item_header);
      sKeys.put("layout/list_item_loyalty_0", de.lorderix.b2b.R.layout.list_item_loyalty);
      sKeys.put("layout/list_item_loyalty_header_0", de.lorderix.b2b.R.layout.list_item_loyalty_header);
      sKeys.put("layout/list_item_loyalty_no_internet_0", de.lorderix.b2b.R.layout.list_item_loyalty_no_internet);
      sKeys.put("layout/list_item_loyalty_scanner_0", de.lorderix.b2b.R.layout.list_item_loyalty_scanner);
      // This key is the tag of local id 50, the last layout handled by
      // internalGetViewDataBinding0. The map itself is unaffected by the dispatch blocks.
      sKeys.put("layout/list_item_loyalty_scanner_overview_0", de.lorderix.b2b.R.layout.list_item_loyalty_scanner_overview);
      sKeys.put("layout/list_item_news_0", de.lorderix.b2b.R.layout.list_item_news);
      sKeys.put("layout/list_item_news_section_0", de.lorderix.b2b.R.layout.list_item_news_section);
      sKeys.put("layout/list_item_notifications_0", de.lorderix.b2b.R.layout.list_item_notifications);
      sKeys.put("layout/list_item_product_0", de.lorderix.b2b.R.layout.list_item_product);
      sKeys.put("layout/list_item_product_details_checklist_0", de.lorderix.b2b.R.layout.list_item_product_details_checklist);
      sKeys.put("layout/list_item_product_details_common_0", de.lorderix.b2b.R.layout.list_item_product_details_common);
      sKeys.put("layout/list_item_product_details_images_0", de.lorderix.b2b.R.layout.list_item_product_details_images);
      sKeys.put("layout/list_item_product_details_instruction_data_sheet_0", de.lorderix.b2b.R.layout.list_item_product_details_instruction_data_sheet);
      sKeys.put("layout/list_item_product_details_instruction_pdf_0", de.lorderix.b2b.R.layout.list_item_product_details_instruction_pdf);
      sKeys.put("layout/list_item_product_details_instruction_videos_0", de.lorderix.b2b.R.layout.list_item_product_details_instruction_videos);
      sKeys.put("layout/list_item_product_details_tech_footer_0", de.lorderix.b2b.R.layout.list_item_product_details_tech_footer);
      sKeys.put("layout/list_item_product_details_tech_header_0", de.lorderix.b2b.R.layout.list_item_product_details_tech_header);
      sKeys.put("layout/list_item_product_details_tech_sub_header_0", de.lorderix.b2b.R.layout.list_item_product_details_tech_sub_header);
      sKeys.put("layout/list_item_product_details_tech_value_0", de.lorderix.b2b.R.layout.list_item_product_details_tech_value);
      sKeys.put("layout/list_item_product_image_0", de.lorderix.b2b.R.layout.list_item_product_image);
      sKeys.put("layout/list_item_product_video_0", de.lorderix.b2b.R.layout.list_item_product_video);
      sKeys.put("layout/list_item_promotion_glass_0", de.lorderix.b2b.R.layout.list_item_promotion_glass);
      sKeys.put("layout/list_item_search_header_0", de.lorderix.b2b.R.layout.list_item_search_header);
      sKeys.put("layout/list_item_seminar_header_0", de.lorderix.b2b.R.layout.list_item_seminar_header);
      sKeys.put("layout/list_item_single_select_0", de.lorderix.b2b.R.layout.list_item_single_select);
      sKeys.put("layout/list_item_single_select_selected_0", de.lorderix.b2b.R.layout.list_item_single_select_selected);
      sKeys.put("layout/list_item_spare_part_0", de.lorderix.b2b.R.layout.list_item_spare_part);
      sKeys.put("layout/list_item_spare_part_parent_product_0", de.lorderix.b2b.R.layout.list_item_spare_part_parent_product);
      sKeys.put("layout/list_item_support_contact_0", de.lorderix.b2b.R.layout.list_item_support_contact);
      sKeys.put("layout/list_item_support_feedback_0", de.lorderix.b2b.R.layout.list_item_support_feedback);
      sKeys.put("layout/list_item_support_header_image_0", de.lorderix.b2b.R.layout.list_item_support_header_image);
      sKeys.put("layout/list_item_support_local_contacts_header_0", de.lorderix.b2b.R.layout.list_item_support_local_contacts_header);
      sKeys.put("layout/list_item_support_no_local_contact_0", de.lorderix.b2b.R.layout.list_item_support_no_local_contact);
      sKeys.put("layout/list_item_support_video_chat_0", de.lorderix.b2b.R.layout.list_item_support_video_chat);
      sKeys.put("layout/list_item_watchlist_buttons_0", de.lorderix.b2b.R.layout.list_item_watchlist_buttons);
      sKeys.put("layout/list_item_watchlist_details_header_0", de.lorderix.b2b.R.layout.list_item_watchlist_details_header);
      sKeys.put("layout/list_item_watchlist_header_0", de.lorderix.b2b.R.layout.list_item_watchlist_header);
      sKeys.put("layout/list_item_watchlist_item_0", de.lorderix.b2b.R.layout.list_item_watchlist_item);
      // The popup tags start here. They map to the popup R.layout ids in the same order as the
      // local-id constants.
      sKeys.put("layout/popup_add_to_watchlist_0", de.lorderix.b2b.R.layout.popup_add_to_watchlist);
      sKeys.put("layout/popup_change_language_0", de.lorderix.b2b.R.layout.popup_change_language);
      sKeys.put("layout/popup_change_password_0", de.lorderix.b2b.R.layout.popup_change_password);
      sKeys.put("layout/popup_connect_presets_0", de.lorderix.b2b.R.layout.popup_connect_presets);
      sKeys.put("layout/popup_connect_report_0", de.lorderix.b2b.R.layout.popup_connect_report);
      sKeys.put("layout/popup_connect_temperature_0", de.lorderix.b2b.R.layout.popup_connect_temperature);
      sKeys.put("layout/popup_list_single_select_0", de.lorderix.b2b.R.layout.popup_list_single_select);
      sKeys.put("layout/popup_simple_input_0", de.lorderix.b2b.R.layout.popup_simple_input);
      sKeys.put("layout/popup_simple_select_0", de.lorderix.b2b.R.layout.popup_simple_select);
      sKeys.put("layout/popup_simple_text_0", de.lorderix.b2b.R.layout.popup_simple_text);
      sKeys.put("layout/snippet_edit_text_phone_0", de.lorderix.b2b.R.layout.snippet_edit_text_phone);
      sKeys.put("layout/snippet_navigation_badge_0", de.lorderix.b2b.R.layout.snippet_navigation_badge);
      sKeys.put("layout/snippet_navigation_bar_0", de.lorderix.b2b.R.layout.snippet_navigation_bar);
      sKeys.put("layout/snippet_recycler_view_0", de.lorderix.b2b.R.layout.snippet_recycler_view);
      sKeys.put("layout/snippet_recycler_view_alternative_0", de.lorderix.b2b.R.layout.snippet_recycler_view_alternative);
      sKeys.put("layout/snippet_recycler_view_simple_0", de.lorderix.b2b.R.layout.snippet_recycler_view_simple);
      sKeys.put("layout/snippet_recycler_view_watchlist_0", de.lorderix.b2b.R.layout.snippet_recycler_view_watchlist);
      // The last of 101 entries, one for each local id. The layout table and this map both hold
      // one entry for each of the 101 layouts.
      sKeys.put("layout/view_empty_text_0", de.lorderix.b2b.R.layout.view_empty_text);
    }
  }
}
