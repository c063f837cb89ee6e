/*
 * Maps Android layout resource ids and view tags to the data-binding classes for this app's
 * layouts, so a binding object can be built for an inflated view. A static SparseIntArray first
 * turns each R.layout id into a dense internal number from 1 to 78. getDataBinder then checks the
 * root view's tag and splits those numbers into two ranges, 1–50 and 51–78, each handled by its
 * own private switch method that constructs the matching BindingImpl. A separate string map,
 * loaded on first use, goes the other way from a tag to an R.layout id, and a one-entry table
 * names BR id 0. The only dependency reported is the androidx base-adapters mapper.
 */
package com.ss.sportido;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ss.sportido.databinding.ActivityAllGroupsBindingImpl;
import com.ss.sportido.databinding.ActivityAppUpdateDialogBindingImpl;
import com.ss.sportido.databinding.ActivityConnectPhonebookBindingImpl;
import com.ss.sportido.databinding.ActivityConnectedPlayersBindingImpl;
import com.ss.sportido.databinding.ActivityFeedGroupLandingBindingImpl;
import com.ss.sportido.databinding.ActivityGroupBookingSuccessBindingImpl;
import com.ss.sportido.databinding.ActivityGroupCheckoutBindingImpl;
import com.ss.sportido.databinding.ActivityGroupOnboardBindingImpl;
import com.ss.sportido.databinding.ActivityInviteContactsBindingImpl;
import com.ss.sportido.databinding.ActivityMobileOtpBindingImpl;
import com.ss.sportido.databinding.ActivityMyGroupLandingBindingImpl;
import com.ss.sportido.databinding.ActivityMyGroupSessionBindingImpl;
import com.ss.sportido.databinding.ActivityPassTransactionsBindingImpl;
import com.ss.sportido.databinding.ActivityRateAppBindingImpl;
import com.ss.sportido.databinding.ActivityRegisterVenueBindingImpl;
import com.ss.sportido.databinding.ActivityServiceFilterBindingImpl;
import com.ss.sportido.databinding.ActivityViewAllGroupsBindingImpl;
import com.ss.sportido.databinding.ActivityWalletUseOptionBindingImpl;
import com.ss.sportido.databinding.AfterJoinBottomSheetBindingImpl;
import com.ss.sportido.databinding.AllGroupsGridViewBindingImpl;
import com.ss.sportido.databinding.ContentGroupBindingImpl;
import com.ss.sportido.databinding.DialogConfirmBindingImpl;
import com.ss.sportido.databinding.DialogCustomAlertBindingImpl;
import com.ss.sportido.databinding.FaqItemViewBindingImpl;
import com.ss.sportido.databinding.FilterOptionListItemBindingImpl;
import com.ss.sportido.databinding.FilterSelectionAdapterBindingImpl;
import com.ss.sportido.databinding.FilterTypeListItemBindingImpl;
import com.ss.sportido.databinding.FragmentAllGroupsBindingImpl;
import com.ss.sportido.databinding.FragmentHomeEventsBindingImpl;
import com.ss.sportido.databinding.FragmentHomeGroupsBindingImpl;
import com.ss.sportido.databinding.FragmentHomePlayersBindingImpl;
import com.ss.sportido.databinding.FragmentHomeServicesBindingImpl;
import com.ss.sportido.databinding.FragmentNewSportGroupsBindingImpl;
import com.ss.sportido.databinding.FragmentSportGroupsBindingImpl;
import com.ss.sportido.databinding.FragmentSportsWiseEventsBindingImpl;
import com.ss.sportido.databinding.FragmentSportsWisePlayersBindingImpl;
import com.ss.sportido.databinding.FragmentSportsWiseServicesBindingImpl;
import com.ss.sportido.databinding.FriendsNearByItemViewBindingImpl;
import com.ss.sportido.databinding.GoingPlayerItemViewBindingImpl;
import com.ss.sportido.databinding.GroupExtraItemViewBindingImpl;
import com.ss.sportido.databinding.GroupMemberItemViewBindingImpl;
import com.ss.sportido.databinding.GroupPackagesActivityBindingImpl;
import com.ss.sportido.databinding.GroupPackagesDatesActivityBindingImpl;
import com.ss.sportido.databinding.GroupSessionsActivityBindingImpl;
import com.ss.sportido.databinding.GroupTransactionItemViewBindingImpl;
import com.ss.sportido.databinding.GroupTransactionsActivityBindingImpl;
import com.ss.sportido.databinding.GroupsGridViewBindingImpl;
import com.ss.sportido.databinding.GroupsNearByListViewBindingImpl;
import com.ss.sportido.databinding.HomePlayersListItemBindingImpl;
import com.ss.sportido.databinding.HowGroupWorksBindingImpl;
import com.ss.sportido.databinding.HowGroupWorksCheckoutBindingImpl;
import com.ss.sportido.databinding.HowPassWorksBindingImpl;
import com.ss.sportido.databinding.InterestedBottomSheetBindingImpl;
import com.ss.sportido.databinding.InventoryBottomSheetBindingImpl;
import com.ss.sportido.databinding.JoinedGroupBottomSheetBindingImpl;
import com.ss.sportido.databinding.JoinedGroupItemViewBindingImpl;
import com.ss.sportido.databinding.LandingSessionItemViewBindingImpl;
import com.ss.sportido.databinding.MyGroupSessionItemViewBindingImpl;
import com.ss.sportido.databinding.MyPassListItemBindingImpl;
import com.ss.sportido.databinding.NewGroupsListItemBindingImpl;
import com.ss.sportido.databinding.PackagesItemViewBindingImpl;
import com.ss.sportido.databinding.PackagesLandingActivityBindingImpl;
import com.ss.sportido.databinding.PassLandingActivityBindingImpl;
import com.ss.sportido.databinding.PassListItemBindingImpl;
import com.ss.sportido.databinding.PassListingActivityBindingImpl;
import com.ss.sportido.databinding.PassOrderSuccessActivityBindingImpl;
import com.ss.sportido.databinding.PlayersNearByItemViewBindingImpl;
import com.ss.sportido.databinding.RequestGroupActivityBindingImpl;
import com.ss.sportido.databinding.SelectionAdapterBindingImpl;
import com.ss.sportido.databinding.SelectionBottomSheetBindingImpl;
import com.ss.sportido.databinding.ServiceFilterBindingImpl;
import com.ss.sportido.databinding.SessionItemViewBindingImpl;
import com.ss.sportido.databinding.SkillBottomSheetBindingImpl;
import com.ss.sportido.databinding.SportGroupsListItemBindingImpl;
import com.ss.sportido.databinding.SubtypeFiltersListItemBindingImpl;
import com.ss.sportido.databinding.VenueListItemBindingImpl;
import com.ss.sportido.databinding.VenueListingActivityBindingImpl;
import com.ss.sportido.databinding.WidgetFriendsListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method here overrides DataBinderMapper. The class has no instance fields, so all
 * lookups read only the static tables below, which are filled once when the class and its nested
 * holders are initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 78 with no gaps and no repeats. 0 is left out because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value not above 0
   * as an unknown layout. An id of 101 or more would give a bucket index of 2 in getDataBinder,
   * which has no case for it.
   */
  private static final int LAYOUT_ACTIVITYALLGROUPS = 1;

  private static final int LAYOUT_ACTIVITYAPPUPDATEDIALOG = 2;

  /**
   * Numbered 4 while the phonebook constant below is 3. The values follow the order of the layout
   * names in the static block, where activity_connect_phonebook sorts before
   * activity_connected_players. They do not follow the order of these declarations, so the field
   * order cannot be used to work out a value.
   */
  private static final int LAYOUT_ACTIVITYCONNECTEDPLAYERS = 4;

  /**
   * 3 for activity_connect_phonebook; it comes before 4 for the reason given on the
   * connected-players constant.
   */
  private static final int LAYOUT_ACTIVITYCONNECTPHONEBOOK = 3;

  private static final int LAYOUT_ACTIVITYFEEDGROUPLANDING = 5;

  private static final int LAYOUT_ACTIVITYGROUPBOOKINGSUCCESS = 6;

  private static final int LAYOUT_ACTIVITYGROUPCHECKOUT = 7;

  private static final int LAYOUT_ACTIVITYGROUPONBOARD = 8;

  private static final int LAYOUT_ACTIVITYINVITECONTACTS = 9;

  private static final int LAYOUT_ACTIVITYMOBILEOTP = 10;

  private static final int LAYOUT_ACTIVITYMYGROUPLANDING = 11;

  private static final int LAYOUT_ACTIVITYMYGROUPSESSION = 12;

  private static final int LAYOUT_ACTIVITYPASSTRANSACTIONS = 13;

  private static final int LAYOUT_ACTIVITYRATEAPP = 14;

  private static final int LAYOUT_ACTIVITYREGISTERVENUE = 15;

  private static final int LAYOUT_ACTIVITYSERVICEFILTER = 16;

  private static final int LAYOUT_ACTIVITYVIEWALLGROUPS = 17;

  private static final int LAYOUT_ACTIVITYWALLETUSEOPTION = 18;

  private static final int LAYOUT_AFTERJOINBOTTOMSHEET = 19;

  private static final int LAYOUT_ALLGROUPSGRIDVIEW = 20;

  private static final int LAYOUT_CONTENTGROUP = 21;

  private static final int LAYOUT_DIALOGCONFIRM = 22;

  private static final int LAYOUT_DIALOGCUSTOMALERT = 23;

  private static final int LAYOUT_FAQITEMVIEW = 24;

  private static final int LAYOUT_FILTEROPTIONLISTITEM = 25;

  private static final int LAYOUT_FILTERSELECTIONADAPTER = 26;

  private static final int LAYOUT_FILTERTYPELISTITEM = 27;

  private static final int LAYOUT_FRAGMENTALLGROUPS = 28;

  private static final int LAYOUT_FRAGMENTHOMEEVENTS = 29;

  private static final int LAYOUT_FRAGMENTHOMEGROUPS = 30;

  private static final int LAYOUT_FRAGMENTHOMEPLAYERS = 31;

  private static final int LAYOUT_FRAGMENTHOMESERVICES = 32;

  private static final int LAYOUT_FRAGMENTNEWSPORTGROUPS = 33;

  private static final int LAYOUT_FRAGMENTSPORTGROUPS = 34;

  private static final int LAYOUT_FRAGMENTSPORTSWISEEVENTS = 35;

  private static final int LAYOUT_FRAGMENTSPORTSWISEPLAYERS = 36;

  private static final int LAYOUT_FRAGMENTSPORTSWISESERVICES = 37;

  private static final int LAYOUT_FRIENDSNEARBYITEMVIEW = 38;

  private static final int LAYOUT_GOINGPLAYERITEMVIEW = 39;

  private static final int LAYOUT_GROUPEXTRAITEMVIEW = 40;

  private static final int LAYOUT_GROUPMEMBERITEMVIEW = 41;

  private static final int LAYOUT_GROUPPACKAGESACTIVITY = 42;

  private static final int LAYOUT_GROUPPACKAGESDATESACTIVITY = 43;

  private static final int LAYOUT_GROUPSESSIONSACTIVITY = 44;

  /**
   * 47, not 45. The constant names sort GROUPS before GROUPT ('S' is below 'T'). The layout names
   * sort group_transaction before groups_grid_view ('_' is below 's'). The numbering follows the
   * layout names, so this comes after the two transaction layouts (45 and 46).
   */
  private static final int LAYOUT_GROUPSGRIDVIEW = 47;

  private static final int LAYOUT_GROUPSNEARBYLISTVIEW = 48;

  /**
   * 45 and 46 for the two transaction layouts, both inside the first range (1–50), so their cases
   * sit in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_GROUPTRANSACTIONITEMVIEW = 45;

  private static final int LAYOUT_GROUPTRANSACTIONSACTIVITY = 46;

  private static final int LAYOUT_HOMEPLAYERSLISTITEM = 49;

  /**
   * 50 is the boundary value. It is the last id handled by internalGetViewDataBinding0, because
   * (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_HOWGROUPWORKS = 50;

  /**
   * 51 is the first id handled by internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_HOWGROUPWORKSCHECKOUT = 51;

  private static final int LAYOUT_HOWPASSWORKS = 52;

  private static final int LAYOUT_INTERESTEDBOTTOMSHEET = 53;

  private static final int LAYOUT_INVENTORYBOTTOMSHEET = 54;

  private static final int LAYOUT_JOINEDGROUPBOTTOMSHEET = 55;

  private static final int LAYOUT_JOINEDGROUPITEMVIEW = 56;

  private static final int LAYOUT_LANDINGSESSIONITEMVIEW = 57;

  private static final int LAYOUT_MYGROUPSESSIONITEMVIEW = 58;

  private static final int LAYOUT_MYPASSLISTITEM = 59;

  private static final int LAYOUT_NEWGROUPSLISTITEM = 60;

  private static final int LAYOUT_PACKAGESITEMVIEW = 61;

  private static final int LAYOUT_PACKAGESLANDINGACTIVITY = 62;

  private static final int LAYOUT_PASSLANDINGACTIVITY = 63;

  /**
   * 65 for pass_listing_activity, one above pass_list_item's 64. In the layout names,
   * pass_list_item sorts first because '_' comes before 'i'. The constant names sort the other way
   * ('N' before 'T').
   */
  private static final int LAYOUT_PASSLISTINGACTIVITY = 65;

  /**
   * 64, so its case in internalGetViewDataBinding1 comes before the pass_listing_activity case.
   */
  private static final int LAYOUT_PASSLISTITEM = 64;

  private static final int LAYOUT_PASSORDERSUCCESSACTIVITY = 66;

  private static final int LAYOUT_PLAYERSNEARBYITEMVIEW = 67;

  private static final int LAYOUT_REQUESTGROUPACTIVITY = 68;

  private static final int LAYOUT_SELECTIONADAPTER = 69;

  private static final int LAYOUT_SELECTIONBOTTOMSHEET = 70;

  private static final int LAYOUT_SERVICEFILTER = 71;

  private static final int LAYOUT_SESSIONITEMVIEW = 72;

  private static final int LAYOUT_SKILLBOTTOMSHEET = 73;

  private static final int LAYOUT_SPORTGROUPSLISTITEM = 74;

  private static final int LAYOUT_SUBTYPEFILTERSLISTITEM = 75;

  /**
   * 77 for venue_listing_activity, one above venue_list_item's 76, by the same '_' before 'i'
   * ordering of the layout names as the pass layouts.
   */
  private static final int LAYOUT_VENUELISTINGACTIVITY = 77;

  private static final int LAYOUT_VENUELISTITEM = 76;

  /**
   * 78 is the highest internal id. It sets the size of both lookup tables below and lands in the
   * second switch method, since (78 - 1) / 50 = 1.
   */
  private static final int LAYOUT_WIDGETFRIENDSLIST = 78;

  /**
   * Keyed by R.layout resource id, valued by the internal id above. A SparseIntArray holds
   * primitive ints without boxing and answers get() with 0 for any key it does not hold, which is
   * how getDataBinder spots a layout outside this set. The initial capacity of 78 matches the
   * number of put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // The static block runs once, when the class is initialized, before any getDataBinder call can
    // read the table. Each R.layout id must appear once; a second put with the same key would
    // overwrite the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_groups, LAYOUT_ACTIVITYALLGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_update_dialog, LAYOUT_ACTIVITYAPPUPDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_phonebook, LAYOUT_ACTIVITYCONNECTPHONEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected_players, LAYOUT_ACTIVITYCONNECTEDPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_group_landing, LAYOUT_ACTIVITYFEEDGROUPLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_booking_success, LAYOUT_ACTIVITYGROUPBOOKINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_checkout, LAYOUT_ACTIVITYGROUPCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_onboard, LAYOUT_ACTIVITYGROUPONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_contacts, LAYOUT_ACTIVITYINVITECONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_otp, LAYOUT_ACTIVITYMOBILEOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_group_landing, LAYOUT_ACTIVITYMYGROUPLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_group_session, LAYOUT_ACTIVITYMYGROUPSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_transactions, LAYOUT_ACTIVITYPASSTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rate_app, LAYOUT_ACTIVITYRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_venue, LAYOUT_ACTIVITYREGISTERVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_filter, LAYOUT_ACTIVITYSERVICEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_all_groups, LAYOUT_ACTIVITYVIEWALLGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_use_option, LAYOUT_ACTIVITYWALLETUSEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.after_join_bottom_sheet, LAYOUT_AFTERJOINBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_groups_grid_view, LAYOUT_ALLGROUPSGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_group, LAYOUT_CONTENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_alert, LAYOUT_DIALOGCUSTOMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_item_view, LAYOUT_FAQITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_option_list_item, LAYOUT_FILTEROPTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_selection_adapter, LAYOUT_FILTERSELECTIONADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_type_list_item, LAYOUT_FILTERTYPELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_groups, LAYOUT_FRAGMENTALLGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_events, LAYOUT_FRAGMENTHOMEEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_groups, LAYOUT_FRAGMENTHOMEGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_players, LAYOUT_FRAGMENTHOMEPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_services, LAYOUT_FRAGMENTHOMESERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_sport_groups, LAYOUT_FRAGMENTNEWSPORTGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sport_groups, LAYOUT_FRAGMENTSPORTGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sports_wise_events, LAYOUT_FRAGMENTSPORTSWISEEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sports_wise_players, LAYOUT_FRAGMENTSPORTSWISEPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sports_wise_services, LAYOUT_FRAGMENTSPORTSWISESERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friends_near_by_item_view, LAYOUT_FRIENDSNEARBYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.going_player_item_view, LAYOUT_GOINGPLAYERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_extra_item_view, LAYOUT_GROUPEXTRAITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_member_item_view, LAYOUT_GROUPMEMBERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_packages_activity, LAYOUT_GROUPPACKAGESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_packages_dates_activity, LAYOUT_GROUPPACKAGESDATESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_sessions_activity, LAYOUT_GROUPSESSIONSACTIVITY);
    // 45 and 46 are placed here, before groups_grid_view, because group_transaction sorts ahead of
    // groups_ in the layout names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_transaction_item_view, LAYOUT_GROUPTRANSACTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_transactions_activity, LAYOUT_GROUPTRANSACTIONSACTIVITY);
    // groups_grid_view gets 47 even though its constant is declared before the transaction ones.
    // The value, not the declaration order, decides which switch method handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.groups_grid_view, LAYOUT_GROUPSGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.groups_near_by_list_view, LAYOUT_GROUPSNEARBYLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_players_list_item, LAYOUT_HOMEPLAYERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.how_group_works, LAYOUT_HOWGROUPWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.how_group_works_checkout, LAYOUT_HOWGROUPWORKSCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.how_pass_works, LAYOUT_HOWPASSWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interested_bottom_sheet, LAYOUT_INTERESTEDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inventory_bottom_sheet, LAYOUT_INVENTORYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joined_group_bottom_sheet, LAYOUT_JOINEDGROUPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joined_group_item_view, LAYOUT_JOINEDGROUPITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landing_session_item_view, LAYOUT_LANDINGSESSIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_group_session_item_view, LAYOUT_MYGROUPSESSIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_pass_list_item, LAYOUT_MYPASSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_groups_list_item, LAYOUT_NEWGROUPSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.packages_item_view, LAYOUT_PACKAGESITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.packages_landing_activity, LAYOUT_PACKAGESLANDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_landing_activity, LAYOUT_PASSLANDINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_list_item, LAYOUT_PASSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_listing_activity, LAYOUT_PASSLISTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_order_success_activity, LAYOUT_PASSORDERSUCCESSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.players_near_by_item_view, LAYOUT_PLAYERSNEARBYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_group_activity, LAYOUT_REQUESTGROUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_adapter, LAYOUT_SELECTIONADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_bottom_sheet, LAYOUT_SELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_filter, LAYOUT_SERVICEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_item_view, LAYOUT_SESSIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_bottom_sheet, LAYOUT_SKILLBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_groups_list_item, LAYOUT_SPORTGROUPSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subtype_filters_list_item, LAYOUT_SUBTYPEFILTERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.venue_list_item, LAYOUT_VENUELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.venue_listing_activity, LAYOUT_VENUELISTINGACTIVITY);
    // Last of the 78 entries. A layout put here without a matching switch case would match no case
    // in its method, so getDataBinder would return null instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_friends_list, LAYOUT_WIDGETFRIENDSLIST);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case compares the view's tag with the
   * one exact string expected for that layout. A match constructs the binding over that view with
   * the given component. Any other tag, including a non-String object, throws
   * IllegalArgumentException whose message includes the received tag. An id with no case here
   * falls out of the switch and returns null. getDataBinder has already rejected a null tag before
   * calling.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case labels are compile-time int constants, so each must be unique within this switch. A
    // duplicated internal number would fail to compile rather than silently pick one layout. Cases
    // are chosen by value, not by their textual order.
    switch(internalId) {
      case  LAYOUT_ACTIVITYALLGROUPS: {
        // Calling equals on the string literal keeps the comparison well defined for any tag
        // object. A tag of another type, or a String with different text, is simply unequal and
        // leads to the throw below.
        if ("layout/activity_all_groups_0".equals(tag)) {
          // A new binding instance is built on every call, wrapping the given view with the given
          // component; nothing is cached in this mapper.
          return new ActivityAllGroupsBindingImpl(component, view);
        }
        // Reached when the layout id is known but the root view's tag differs from the expected
        // string. The message names the layout and shows the tag through string concatenation.
        throw new IllegalArgumentException("The tag for activity_all_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPUPDATEDIALOG: {
        if ("layout/activity_app_update_dialog_0".equals(tag)) {
          return new ActivityAppUpdateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_update_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNECTPHONEBOOK: {
        if ("layout/activity_connect_phonebook_0".equals(tag)) {
          return new ActivityConnectPhonebookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_phonebook is invalid. Received: " + tag);
      }
      // Internal id 4. Its case follows id 3 above, matching the numbering taken from the
      // layout-name order.
      case  LAYOUT_ACTIVITYCONNECTEDPLAYERS: {
        if ("layout/activity_connected_players_0".equals(tag)) {
          return new ActivityConnectedPlayersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connected_players is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDGROUPLANDING: {
        if ("layout/activity_feed_group_landing_0".equals(tag)) {
          return new ActivityFeedGroupLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_group_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPBOOKINGSUCCESS: {
        if ("layout/activity_group_booking_success_0".equals(tag)) {
          return new ActivityGroupBookingSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_booking_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHECKOUT: {
        if ("layout/activity_group_checkout_0".equals(tag)) {
          return new ActivityGroupCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPONBOARD: {
        if ("layout/activity_group_onboard_0".equals(tag)) {
          return new ActivityGroupOnboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_onboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITECONTACTS: {
        if ("layout/activity_invite_contacts_0".equals(tag)) {
          return new ActivityInviteContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILEOTP: {
        if ("layout/activity_mobile_otp_0".equals(tag)) {
          return new ActivityMobileOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGROUPLANDING: {
        if ("layout/activity_my_group_landing_0".equals(tag)) {
          return new ActivityMyGroupLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_group_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGROUPSESSION: {
        if ("layout/activity_my_group_session_0".equals(tag)) {
          return new ActivityMyGroupSessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_group_session is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSTRANSACTIONS: {
        if ("layout/activity_pass_transactions_0".equals(tag)) {
          return new ActivityPassTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pass_transactions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRATEAPP: {
        if ("layout/activity_rate_app_0".equals(tag)) {
          return new ActivityRateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rate_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERVENUE: {
        if ("layout/activity_register_venue_0".equals(tag)) {
          return new ActivityRegisterVenueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_venue is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICEFILTER: {
        if ("layout/activity_service_filter_0".equals(tag)) {
          return new ActivityServiceFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWALLGROUPS: {
        if ("layout/activity_view_all_groups_0".equals(tag)) {
          return new ActivityViewAllGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_all_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETUSEOPTION: {
        if ("layout/activity_wallet_use_option_0".equals(tag)) {
          return new ActivityWalletUseOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_use_option is invalid. Received: " + tag);
      }
      case  LAYOUT_AFTERJOINBOTTOMSHEET: {
        if ("layout/after_join_bottom_sheet_0".equals(tag)) {
          return new AfterJoinBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for after_join_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLGROUPSGRIDVIEW: {
        if ("layout/all_groups_grid_view_0".equals(tag)) {
          return new AllGroupsGridViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_groups_grid_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTGROUP: {
        if ("layout/content_group_0".equals(tag)) {
          return new ContentGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_group is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRM: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMALERT: {
        if ("layout/dialog_custom_alert_0".equals(tag)) {
          return new DialogCustomAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_FAQITEMVIEW: {
        if ("layout/faq_item_view_0".equals(tag)) {
          return new FaqItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for faq_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTEROPTIONLISTITEM: {
        if ("layout/filter_option_list_item_0".equals(tag)) {
          return new FilterOptionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_option_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERSELECTIONADAPTER: {
        if ("layout/filter_selection_adapter_0".equals(tag)) {
          return new FilterSelectionAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_selection_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERTYPELISTITEM: {
        if ("layout/filter_type_list_item_0".equals(tag)) {
          return new FilterTypeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_type_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLGROUPS: {
        if ("layout/fragment_all_groups_0".equals(tag)) {
          return new FragmentAllGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEEVENTS: {
        if ("layout/fragment_home_events_0".equals(tag)) {
          return new FragmentHomeEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEGROUPS: {
        if ("layout/fragment_home_groups_0".equals(tag)) {
          return new FragmentHomeGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPLAYERS: {
        if ("layout/fragment_home_players_0".equals(tag)) {
          return new FragmentHomePlayersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_players is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESERVICES: {
        if ("layout/fragment_home_services_0".equals(tag)) {
          return new FragmentHomeServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSPORTGROUPS: {
        if ("layout/fragment_new_sport_groups_0".equals(tag)) {
          return new FragmentNewSportGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_sport_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPORTGROUPS: {
        if ("layout/fragment_sport_groups_0".equals(tag)) {
          return new FragmentSportGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sport_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPORTSWISEEVENTS: {
        if ("layout/fragment_sports_wise_events_0".equals(tag)) {
          return new FragmentSportsWiseEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sports_wise_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPORTSWISEPLAYERS: {
        if ("layout/fragment_sports_wise_players_0".equals(tag)) {
          return new FragmentSportsWisePlayersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sports_wise_players is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPORTSWISESERVICES: {
        if ("layout/fragment_sports_wise_services_0".equals(tag)) {
          return new FragmentSportsWiseServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sports_wise_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRIENDSNEARBYITEMVIEW: {
        if ("layout/friends_near_by_item_view_0".equals(tag)) {
          return new FriendsNearByItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for friends_near_by_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GOINGPLAYERITEMVIEW: {
        if ("layout/going_player_item_view_0".equals(tag)) {
          return new GoingPlayerItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for going_player_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPEXTRAITEMVIEW: {
        if ("layout/group_extra_item_view_0".equals(tag)) {
          return new GroupExtraItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_extra_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPMEMBERITEMVIEW: {
        if ("layout/group_member_item_view_0".equals(tag)) {
          return new GroupMemberItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_member_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPPACKAGESACTIVITY: {
        if ("layout/group_packages_activity_0".equals(tag)) {
          return new GroupPackagesActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_packages_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPPACKAGESDATESACTIVITY: {
        if ("layout/group_packages_dates_activity_0".equals(tag)) {
          return new GroupPackagesDatesActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_packages_dates_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPSESSIONSACTIVITY: {
        if ("layout/group_sessions_activity_0".equals(tag)) {
          return new GroupSessionsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_sessions_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPTRANSACTIONITEMVIEW: {
        if ("layout/group_transaction_item_view_0".equals(tag)) {
          return new GroupTransactionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_transaction_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPTRANSACTIONSACTIVITY: {
        if ("layout/group_transactions_activity_0".equals(tag)) {
          return new GroupTransactionsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_transactions_activity is invalid. Received: " + tag);
      }
      // Internal id 47. groups_grid_view comes after both group_transaction layouts, so its case
      // follows theirs even though its constant is declared before them.
      case  LAYOUT_GROUPSGRIDVIEW: {
        if ("layout/groups_grid_view_0".equals(tag)) {
          return new GroupsGridViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for groups_grid_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPSNEARBYLISTVIEW: {
        if ("layout/groups_near_by_list_view_0".equals(tag)) {
          return new GroupsNearByListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for groups_near_by_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPLAYERSLISTITEM: {
        if ("layout/home_players_list_item_0".equals(tag)) {
          return new HomePlayersListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_players_list_item is invalid. Received: " + tag);
      }
      // Internal id 50, the top of this method's range: (50 - 1) / 50 = 0 in getDataBinder, so
      // this is the last layout handled here.
      case  LAYOUT_HOWGROUPWORKS: {
        if ("layout/how_group_works_0".equals(tag)) {
          return new HowGroupWorksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for how_group_works is invalid. Received: " + tag);
      }
    }
    // Reached when internalId matches no case. The only caller is getDataBinder, which returns
    // this null unchanged.
    return null;
  }

  /**
   * Same tag check and construction as the first switch method, for internal ids 51 through 78.
   * Each of the two switches holds at most 50 cases. getDataBinder picks this method when (id - 1)
   * / 50 equals 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51, the first in this range: (51 - 1) / 50 = 1.
      case  LAYOUT_HOWGROUPWORKSCHECKOUT: {
        if ("layout/how_group_works_checkout_0".equals(tag)) {
          return new HowGroupWorksCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for how_group_works_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOWPASSWORKS: {
        if ("layout/how_pass_works_0".equals(tag)) {
          return new HowPassWorksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for how_pass_works is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERESTEDBOTTOMSHEET: {
        if ("layout/interested_bottom_sheet_0".equals(tag)) {
          return new InterestedBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for interested_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_INVENTORYBOTTOMSHEET: {
        if ("layout/inventory_bottom_sheet_0".equals(tag)) {
          return new InventoryBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inventory_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_JOINEDGROUPBOTTOMSHEET: {
        if ("layout/joined_group_bottom_sheet_0".equals(tag)) {
          return new JoinedGroupBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for joined_group_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_JOINEDGROUPITEMVIEW: {
        if ("layout/joined_group_item_view_0".equals(tag)) {
          return new JoinedGroupItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for joined_group_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDINGSESSIONITEMVIEW: {
        if ("layout/landing_session_item_view_0".equals(tag)) {
          return new LandingSessionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for landing_session_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MYGROUPSESSIONITEMVIEW: {
        if ("layout/my_group_session_item_view_0".equals(tag)) {
          return new MyGroupSessionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_group_session_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPASSLISTITEM: {
        if ("layout/my_pass_list_item_0".equals(tag)) {
          return new MyPassListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_pass_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWGROUPSLISTITEM: {
        if ("layout/new_groups_list_item_0".equals(tag)) {
          return new NewGroupsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_groups_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PACKAGESITEMVIEW: {
        if ("layout/packages_item_view_0".equals(tag)) {
          return new PackagesItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for packages_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PACKAGESLANDINGACTIVITY: {
        if ("layout/packages_landing_activity_0".equals(tag)) {
          return new PackagesLandingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for packages_landing_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSLANDINGACTIVITY: {
        if ("layout/pass_landing_activity_0".equals(tag)) {
          return new PassLandingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_landing_activity is invalid. Received: " + tag);
      }
      // Internal id 64, pass_list_item. It comes before 65 for pass_listing_activity in the next
      // case.
      case  LAYOUT_PASSLISTITEM: {
        if ("layout/pass_list_item_0".equals(tag)) {
          return new PassListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSLISTINGACTIVITY: {
        if ("layout/pass_listing_activity_0".equals(tag)) {
          return new PassListingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_listing_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSORDERSUCCESSACTIVITY: {
        if ("layout/pass_order_success_activity_0".equals(tag)) {
          return new PassOrderSuccessActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_order_success_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERSNEARBYITEMVIEW: {
        if ("layout/players_near_by_item_view_0".equals(tag)) {
          return new PlayersNearByItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for players_near_by_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTGROUPACTIVITY: {
        if ("layout/request_group_activity_0".equals(tag)) {
          return new RequestGroupActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_group_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTIONADAPTER: {
        if ("layout/selection_adapter_0".equals(tag)) {
          return new SelectionAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTIONBOTTOMSHEET: {
        if ("layout/selection_bottom_sheet_0".equals(tag)) {
          return new SelectionBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVICEFILTER: {
        if ("layout/service_filter_0".equals(tag)) {
          return new ServiceFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_SESSIONITEMVIEW: {
        if ("layout/session_item_view_0".equals(tag)) {
          return new SessionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for session_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SKILLBOTTOMSHEET: {
        if ("layout/skill_bottom_sheet_0".equals(tag)) {
          return new SkillBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SPORTGROUPSLISTITEM: {
        if ("layout/sport_groups_list_item_0".equals(tag)) {
          return new SportGroupsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sport_groups_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBTYPEFILTERSLISTITEM: {
        if ("layout/subtype_filters_list_item_0".equals(tag)) {
          return new SubtypeFiltersListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subtype_filters_list_item is invalid. Received: " + tag);
      }
      // Internal id 76. venue_list_item sorts before venue_listing_activity (77) by layout name.
      case  LAYOUT_VENUELISTITEM: {
        if ("layout/venue_list_item_0".equals(tag)) {
          return new VenueListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for venue_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VENUELISTINGACTIVITY: {
        if ("layout/venue_listing_activity_0".equals(tag)) {
          return new VenueListingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for venue_listing_activity is invalid. Received: " + tag);
      }
      // Internal id 78, the last one. Its tag string must match the key put for it in
      // InnerLayoutIdLookup so that getLayoutId and this check agree.
      case  LAYOUT_WIDGETFRIENDSLIST: {
        if ("layout/widget_friends_list_0".equals(tag)) {
          return new WidgetFriendsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_friends_list is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this method.
    return null;
  }

  /**
   * Entry point for a single root view. It translates the R.layout id to an internal id, requires
   * the view to carry a tag, and hands off to the switch method for that id's range. It returns
   * null when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. It throws when the tag is null or
   * does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a layout id not registered here. Because 0 is never used as
    // an internal id, it doubles as "not found".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for known layouts, so an unknown layout id returns null even if the
    // view has no tag at all.
    if(localizedLayoutId > 0) {
      // getTag returns whatever object was set on the view. The switch methods compare it with
      // equals, so only a String with the exact expected text leads to a binding.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so this fails with
      // RuntimeException before any switch runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sorts the 1-based ids into groups of 50: ids 1–50 give 0 and ids 51–78
      // give 1. For example, id 50 gives 49 / 50 = 0 and id 51 gives 50 / 50 = 1. Subtracting 1
      // first keeps 50 in the first group. Without it, 50 / 50 would send id 50 to the second
      // method, which has no case for it and would return null.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1–50, including the boundary id 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51–78.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, or for a bucket index other than 0 or 1, which cannot
    // occur with the current ids 1–78.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null. A known
   * layout whose first view has no tag throws RuntimeException. Every other input, known layout or
   * not, ends at the final return null, so no binding is ever built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every layout in this mapper once the tag check has passed, and for unknown
    // layouts.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id, using the map in
   * InnerLayoutIdLookup. A null tag returns 0 before the map is touched, and a tag not in the map
   * also gives 0. Example: "layout/dialog_confirm_0" returns R.layout.dialog_confirm, while
   * "layout/dialog_confirm" without the suffix returns 0 because keys must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return maps null to 0 without reading sKeys, so a null tag does not trigger
    // loading of the holder class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block. The 78 string
    // keys are therefore built only when a tag lookup is first needed, not when this mapper is
    // loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer only after the null check, so a tag missing from the map gives 0 instead
    // of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a BR id. Only 0 is registered, as "_all". SparseArray.get returns null
   * for any other id, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, sized 1 for its single entry, so callers may change the
   * returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the androidx base-adapters class has the same
    // simple name as this class, DataBinderMapperImpl, in another package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR-id-to-name table read by convertBrIdToString. As a nested static class, it is
   * initialized on the first read of sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The one BR id this mapper can name; convertBrIdToString(0) returns "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId. Its keys are the same 78 tag strings the
   * switch methods test with equals, so the two must be kept in step. A tag present here but
   * spelled differently in its case would make getLayoutId return an id whose binding
   * getDataBinder refuses with IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 78, one slot per key put below. HashMap rounds this up to a power of two,
     * 128, so all 78 entries fit under the resize threshold of 96 at the default 0.75 load factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same string its switch case
      // tests. The value is the R.layout id, so this map runs in the opposite direction from
      // INTERNAL_LAYOUT_ID_LOOKUP, which starts from an R.layout id.
      sKeys.put("layout/activity_all_groups_0", R.layout.activity_all_groups);
      sKeys.put("layout/activity_app_update_dialog_0", R.layout.activity_app_update_dialog);
      sKeys.put("layout/activity_connect_phonebook_0", R.layout.activity_connect_phonebook);
      sKeys.put("layout/activity_connected_players_0", R.layout.activity_connected_players);
      sKeys.put("layout/activity_feed_group_landing_0", R.layout.activity_feed_group_landing);
      sKeys.put("layout/activity_group_booking_success_0", R.layout.activity_group_booking_success);
      sKeys.put("layout/activity_group_checkout_0", R.layout.activity_group_checkout);
      sKeys.put("layout/activity_group_onboard_0", R.layout.activity_group_onboard);
      sKeys.put("layout/activity_invite_contacts_0", R.layout.activity_invite_contacts);
      sKeys.put("layout/activity_mobile_otp_0", R.layout.activity_mobile_otp);
      sKeys.put("layout/activity_my_group_landing_0", R.layout.activity_my_group_landing);
      sKeys.put("layout/activity_my_group_session_0", R.layout.activity_my_group_session);
      sKeys.put("layout/activity_pass_transactions_0", R.layout.activity_pass_transactions);
      sKeys.put("layout/activity_rate_app_0", R.layout.activity_rate_app);
      sKeys.put("layout/activity_register_venue_0", R.layout.activity_register_venue);
      sKeys.put("layout/activity_service_filter_0", R.layout.activity_service_filter);
      sKeys.put("layout/activity_view_all_groups_0", R.layout.activity_view_all_groups);
      sKeys.put("layout/activity_wallet_use_option_0", R.layout.activity_wallet_use_option);
      sKeys.put("layout/after_join_bottom_sheet_0", R.layout.after_join_bottom_sheet);
      sKeys.put("layout/all_groups_grid_view_0", R.layout.all_groups_grid_view);
      sKeys.put("layout/content_group_0", R.layout.content_group);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_custom_alert_0", R.layout.dialog_custom_alert);
      sKeys.put("layout/faq_item_view_0", R.layout.faq_item_view);
      sKeys.put("layout/filter_option_list_item_0", R.layout.filter_option_list_item);
      sKeys.put("layout/filter_selection_adapter_0", R.layout.filter_selection_adapter);
      sKeys.put("layout/filter_type_list_item_0", R.layout.filter_type_list_item);
      sKeys.put("layout/fragment_all_groups_0", R.layout.fragment_all_groups);
      sKeys.put("layout/fragment_home_events_0", R.layout.fragment_home_events);
      sKeys.put("layout/fragment_home_groups_0", R.layout.fragment_home_groups);
      sKeys.put("layout/fragment_home_players_0", R.layout.fragment_home_players);
      sKeys.put("layout/fragment_home_services_0", R.layout.fragment_home_services);
      sKeys.put("layout/fragment_new_sport_groups_0", R.layout.fragment_new_sport_groups);
      sKeys.put("layout/fragment_sport_groups_0", R.layout.fragment_sport_groups);
      sKeys.put("layout/fragment_sports_wise_events_0", R.layout.fragment_sports_wise_events);
      sKeys.put("layout/fragment_sports_wise_players_0", R.layout.fragment_sports_wise_players);
      sKeys.put("layout/fragment_sports_wise_services_0", R.layout.fragment_sports_wise_services);
      sKeys.put("layout/friends_near_by_item_view_0", R.layout.friends_near_by_item_view);
      sKeys.put("layout/going_player_item_view_0", R.layout.going_player_item_view);
      sKeys.put("layout/group_extra_item_view_0", R.layout.group_extra_item_view);
      sKeys.put("layout/group_member_item_view_0", R.layout.group_member_item_view);
      sKeys.put("layout/group_packages_activity_0", R.layout.group_packages_activity);
      sKeys.put("layout/group_packages_dates_activity_0", R.layout.group_packages_dates_activity);
      sKeys.put("layout/group_sessions_activity_0", R.layout.group_sessions_activity);
      sKeys.put("layout/group_transaction_item_view_0", R.layout.group_transaction_item_view);
      sKeys.put("layout/group_transactions_activity_0", R.layout.group_transactions_activity);
      // groups_grid_view follows the group_transaction entries here too, though the order of puts
      // into a HashMap has no effect on lookups.
      sKeys.put("layout/groups_grid_view_0", R.layout.groups_grid_view);
      sKeys.put("layout/groups_near_by_list_view_0", R.layout.groups_near_by_list_view);
      sKeys.put("layout/home_players_list_item_0", R.layout.home_players_list_item);
      sKeys.put("layout/how_group_works_0", R.layout.how_group_works);
      sKeys.put("layout/how_group_works_checkout_0", R.layout.how_group_works_checkout);
      sKeys.put("layout/how_pass_works_0", R.layout.how_pass_works);
      sKeys.put("layout/interested_bottom_sheet_0", R.layout.interested_bottom_sheet);
      sKeys.put("layout/inventory_bottom_sheet_0", R.layout.inventory_bottom_sheet);
      sKeys.put("layout/joined_group_bottom_sheet_0", R.layout.joined_group_bottom_sheet);
      sKeys.put("layout/joined_group_item_view_0", R.layout.joined_group_item_view);
      sKeys.put("layout/landing_session_item_view_0", R.layout.landing_session_item_view);
      sKeys.put("layout/my_group_session_item_view_0", R.layout.my_group_session_item_view);
      sKeys.put("layout/my_pass_list_item_0", R.layout.my_pass_list_item);
      sKeys.put("layout/new_groups_list_item_0", R.layout.new_groups_list_item);
      sKeys.put("layout/packages_item_view_0", R.layout.packages_item_view);
      sKeys.put("layout/packages_landing_activity_0", R.layout.packages_landing_activity);
      sKeys.put("layout/pass_landing_activity_0", R.layout.pass_landing_activity);
      sKeys.put("layout/pass_list_item_0", R.layout.pass_list_item);
      sKeys.put("layout/pass_listing_activity_0", R.layout.pass_listing_activity);
      sKeys.put("layout/pass_order_success_activity_0", R.layout.pass_order_success_activity);
      sKeys.put("layout/players_near_by_item_view_0", R.layout.players_near_by_item_view);
      sKeys.put("layout/request_group_activity_0", R.layout.request_group_activity);
      sKeys.put("layout/selection_adapter_0", R.layout.selection_adapter);
      sKeys.put("layout/selection_bottom_sheet_0", R.layout.selection_bottom_sheet);
      sKeys.put("layout/service_filter_0", R.layout.service_filter);
      sKeys.put("layout/session_item_view_0", R.layout.session_item_view);
      sKeys.put("layout/skill_bottom_sheet_0", R.layout.skill_bottom_sheet);
      sKeys.put("layout/sport_groups_list_item_0", R.layout.sport_groups_list_item);
      sKeys.put("layout/subtype_filters_list_item_0", R.layout.subtype_filters_list_item);
      sKeys.put("layout/venue_list_item_0", R.layout.venue_list_item);
      sKeys.put("layout/venue_listing_activity_0", R.layout.venue_listing_activity);
      // Last of the 78 keys. A repeated key anywhere in this block would overwrite the earlier
      // value and leave fewer than 78 distinct tags.
      sKeys.put("layout/widget_friends_list_0", R.layout.widget_friends_list);
    }
  }
}
