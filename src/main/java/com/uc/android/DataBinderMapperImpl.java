/*
 * Turns an inflated layout's root view into its typed binding object using two lookups. First, the
 * platform resource id of the layout maps to a dense local id from 1 to 176. Second, the root
 * view's tag string picks which binding class to build for that id. Layouts with landscape or
 * smallest-width-600dp variants share one resource id and one local id, and only the folder prefix
 * in the tag tells them apart. getDataBinder splits local ids into blocks of 50, each handled by
 * its own switch method, while getLayoutId works back from a tag to a resource id by reflection on
 * R.layout. The static layoutIdMap is the only shared state; the static block fills it once and
 * this class only reads it afterwards.
 */
package com.uc.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCreateProfileBindingImpl;
import unnamed.ActivityGuideBindingImpl;
import unnamed.ActivityGuideBindingLandImpl;
import unnamed.ActivityHeroPageBindingImpl;
import unnamed.ActivityHomeBindingImpl;
import unnamed.ActivityHomeScreenBindingImpl;
import unnamed.ActivityHomeScreenBindingLandImpl;
import unnamed.ActivityLanguageAndSpBindingImpl;
import unnamed.ActivityMyLibraryBindingImpl;
import unnamed.ActivityMyLibraryBindingLandImpl;
import unnamed.ActivityNowOnTvBindingImpl;
import unnamed.ActivityNowOnTvBindingLandImpl;
import unnamed.ActivityOnDemandBindingImpl;
import unnamed.ActivityOnDemandBindingLandImpl;
import unnamed.ActivityOnDemandZapBannerBindingImpl;
import unnamed.ActivityRadioZapBannerBindingImpl;
import unnamed.ActivitySettingsBindingImpl;
import unnamed.ActivitySettingsBindingLandImpl;
import unnamed.ActivityVodBindingImpl;
import unnamed.ActivityWhosWatchingBindingImpl;
import unnamed.ActivityZapBannerBindingImpl;
import unnamed.AvatarBodyItemBindingImpl;
import unnamed.AvatarHeadItemBindingImpl;
import unnamed.BenefitItemBindingImpl;
import unnamed.BenefitItemBindingLandImpl;
import unnamed.BenefitScreenBindingImpl;
import unnamed.BenefitScreenBindingLandImpl;
import unnamed.BrandedToolbarBindingImpl;
import unnamed.CalendarRecyclerviewItemBindingImpl;
import unnamed.CategoryTipsAndTricksNotificationBindingImpl;
import unnamed.CheckboxItemBindingImpl;
import unnamed.ContactHeaderBindingImpl;
import unnamed.ContactItemBindingImpl;
import unnamed.ContactTextViewBindingImpl;
import unnamed.CustomCatalogueItemBindingImpl;
import unnamed.CustomTabBindingImpl;
import unnamed.DetailsSeasonHeaderHolderBindingImpl;
import unnamed.DetailsSeasonNumberHeaderHolderBindingImpl;
import unnamed.DialogBottomSheetBindingImpl;
import unnamed.DialogFragmentOnDemandExternalServiceBindingImpl;
import unnamed.DropdownButtonSortBindingImpl;
import unnamed.DropdownButtonVodBindingImpl;
import unnamed.EpisodeContinueWatchingActivityBindingImpl;
import unnamed.EventCardBindingImpl;
import unnamed.EventCardListBindingImpl;
import unnamed.EventDetailsActionButtonsBindingImpl;
import unnamed.EventDetailsBannerBindingImpl;
import unnamed.EventDetailsEventInfoBindingImpl;
import unnamed.EventDetailsEventInfoBindingLandImpl;
import unnamed.EventDetailsMetadataBindingImpl;
import unnamed.EventDetailsRatingBindingImpl;
import unnamed.EventDetailsSportModeLayoutBindingImpl;
import unnamed.EventDetailsSynopsisBindingImpl;
import unnamed.EventDetailsToolbarBindingImpl;
import unnamed.FragmentCalendarDialogBindingImpl;
import unnamed.FragmentCalendarDialogBindingLandImpl;
import unnamed.FragmentChannelEventListBindingImpl;
import unnamed.FragmentChannelListBindingImpl;
import unnamed.FragmentEventDetailsBindingImpl;
import unnamed.FragmentGlobalSearchBindingImpl;
import unnamed.FragmentHomeBindingImpl;
import unnamed.FragmentHomeRecommendationBindingImpl;
import unnamed.FragmentLandingPromoBindingImpl;
import unnamed.FragmentLoginMsisdnBindingImpl;
import unnamed.FragmentOnDemandLandingPageBindingImpl;
import unnamed.FragmentOnDemandTitleDetailsConstraintBindingImpl;
import unnamed.FragmentOnDemandTitleListBindingImpl;
import unnamed.FragmentPagerDownloadsBindingImpl;
import unnamed.FragmentPagerFavoritesBindingImpl;
import unnamed.FragmentPagerFavoritesSeeAllBindingImpl;
import unnamed.FragmentPagerReminderBindingImpl;
import unnamed.FragmentPagerReminderSeeAllBindingImpl;
import unnamed.FragmentRadioListBindingImpl;
import unnamed.FragmentSettingsDetailsBindingImpl;
import unnamed.FragmentSettingsDetailsNewBindingImpl;
import unnamed.FragmentSettingsListBindingImpl;
import unnamed.FragmentTvEventsBindingImpl;
import unnamed.FragmentVodDetailsBindingImpl;
import unnamed.FragmentVodDetailsPosterImageIncludeBindingImpl;
import unnamed.FragmentVodLandingBindingImpl;
import unnamed.FrontPagerItemBindingImpl;
import unnamed.GridItemChannelEventBindingImpl;
import unnamed.GridItemChannelEventBindingLandImpl;
import unnamed.GridItemVodTitleBindingImpl;
import unnamed.HelpLoginHeaderBindingImpl;
import unnamed.HelpLoginHeaderBindingLandImpl;
import unnamed.HolderSettingsAccountBindingImpl;
import unnamed.HolderSettingsAccountBindingSw600dpImpl;
import unnamed.HolderSettingsActionBindingImpl;
import unnamed.HolderSettingsActionBindingLandImpl;
import unnamed.HolderSettingsButtonBindingImpl;
import unnamed.HolderSettingsCheckboxBindingImpl;
import unnamed.HolderSettingsContactBindingImpl;
import unnamed.HolderSettingsDescribedSwitchBindingImpl;
import unnamed.HolderSettingsHeaderBindingImpl;
import unnamed.HolderSettingsInfoBindingImpl;
import unnamed.HolderSettingsPinBindingImpl;
import unnamed.HolderSettingsPinBindingLandImpl;
import unnamed.HolderSettingsSeparatorBindingImpl;
import unnamed.HolderSettingsSwitchHeaderBindingImpl;
import unnamed.HolderSettingsTextBindingImpl;
import unnamed.HouseholdProfileSettingsBindingImpl;
import unnamed.IncludeApplicationToolbarBindingImpl;
import unnamed.IncludeGuideToolbarBindingImpl;
import unnamed.IncludeGuideToolbarRadioBindingImpl;
import unnamed.IncludeNowOnTvToolbarBindingImpl;
import unnamed.IncludeOnDemandToolbarBindingImpl;
import unnamed.ItemBottomSheetBindingImpl;
import unnamed.ItemDownloadBindingImpl;
import unnamed.ItemHomeBannerBindingImpl;
import unnamed.ItemLibraryHeaderBindingImpl;
import unnamed.LayoutBackTitledToolbarBindingImpl;
import unnamed.LayoutDownloadButtonBindingImpl;
import unnamed.ListItemChannelBindingImpl;
import unnamed.ListItemChannelEventBindingImpl;
import unnamed.ListItemChannelEventDateBindingImpl;
import unnamed.ListItemPopupWindowVodSelectionsBindingImpl;
import unnamed.ListItemSettingsBindingImpl;
import unnamed.LockedKidsProfileSettingsBindingImpl;
import unnamed.LockedKidsProfileSettingsViewsBindingImpl;
import unnamed.LoginAndHelpToolbarBindingImpl;
import unnamed.LoginHelpFragmentBindingImpl;
import unnamed.LoginNewBindingImpl;
import unnamed.LoginWithUsernameBindingImpl;
import unnamed.MenuBottomBindingImpl;
import unnamed.NewDialogLayoutBindingImpl;
import unnamed.NextEpisodeAdapterItemBindingImpl;
import unnamed.NoContentLayoutBindingImpl;
import unnamed.PlayerBottomEpgCardBindingImpl;
import unnamed.PlayerOverlayBindingImpl;
import unnamed.PlayerOverlayBottomNewBindingImpl;
import unnamed.PlayerOverlayBottomRadioBindingImpl;
import unnamed.PlayerOverlayBottomRadioBindingSw600dpImpl;
import unnamed.PlayerOverlayOnDemandBindingImpl;
import unnamed.PlayerOverlayRadioBindingImpl;
import unnamed.PlayerOverlayRightRowBindingImpl;
import unnamed.PlayerOverlayTopNewBindingImpl;
import unnamed.PlayerStatsWidgetBindingImpl;
import unnamed.PopupFilterItemSelectionBindingImpl;
import unnamed.PopupToolbarAvatarTooltipBindingImpl;
import unnamed.PopupWindowEditAvatarBindingImpl;
import unnamed.PopupWindowNotificationBindingImpl;
import unnamed.PopupWindowSortSelectionsBindingImpl;
import unnamed.PopupWindowVodContinueWatchingBindingImpl;
import unnamed.PopupWindowVodSelectionsBindingImpl;
import unnamed.ProfileAgeBindingImpl;
import unnamed.ProfileAgeGroupBindingImpl;
import unnamed.ProfileAppearanceBindingImpl;
import unnamed.ProfileAvatarBindingImpl;
import unnamed.ProfileCreateButtonBindingImpl;
import unnamed.ProfileHeaderBindingImpl;
import unnamed.ProfileItemBindingImpl;
import unnamed.ProfileNameAndImageSettingsBindingImpl;
import unnamed.ProfileNameBindingImpl;
import unnamed.ProfileProtectionBindingImpl;
import unnamed.ProfileSettingsButtonsBindingImpl;
import unnamed.RecyclerItemPopupWindowSortSelectionsBindingImpl;
import unnamed.RowContactPhoneBindingImpl;
import unnamed.RowNetworkStateBindingImpl;
import unnamed.RowStripeLandingPageBindingImpl;
import unnamed.RowWebsiteEmailHelpBindingImpl;
import unnamed.SearchFragmentBindingImpl;
import unnamed.SearchNoResultLayoutBindingImpl;
import unnamed.SettingsCheckboxItemBindingImpl;
import unnamed.SettingsGroupBindingImpl;
import unnamed.SettingsMyProfileBindingImpl;
import unnamed.SettingsOnlyTextviewBindingImpl;
import unnamed.SettingsPinItemBindingImpl;
import unnamed.SideMenuBindingImpl;
import unnamed.SideMenuDialogBindingImpl;
import unnamed.SideMenuEditCategoryBindingImpl;
import unnamed.SideMenuEditCategoryRowBindingImpl;
import unnamed.SideMenuEditCategoryTopControlsBindingImpl;
import unnamed.SideMenuRowBindingImpl;
import unnamed.SideMenuTabControlsBindingImpl;
import unnamed.SideMenuTopControlsBindingImpl;
import unnamed.SpinnerDropdownItemBindingImpl;
import unnamed.SportsStatisticsVideoPlayerBindingImpl;
import unnamed.StripeBindingImpl;
import unnamed.StripeTutorialBindingImpl;
import unnamed.StripeTutorialSelectionBindingImpl;
import unnamed.StripeTutorialStartBindingImpl;
import unnamed.StripeTutorialTooltipBindingImpl;
import unnamed.StripeVodDetailsSeasonBindingImpl;
import unnamed.SystemDialogBindingImpl;
import unnamed.TermsOfServicePopupBindingImpl;
import unnamed.UnlockFullSettingsLayoutBindingImpl;
import unnamed.VodBannerItemBindingImpl;
import unnamed.VodDetailsSeasonHeaderBindingImpl;
import unnamed.ZapBannerBottomOverlayControlsBindingImpl;
import unnamed.ZapBannerHelpDialogBindingImpl;
import unnamed.ZapBannerVodBottomOverlayBindingImpl;

/**
 * Mapper for this app's layouts, layered on the data binding base class. Every lookup starts in
 * layoutIdMap, so a layout id that is not in the map gives 0 or null here rather than an error.
 * The exceptions raised by the lookups themselves come from layouts that are in the map but whose
 * root view carries no tag, or a tag matching none of that layout's variants. Lookups do not write
 * to any state, so repeated calls with the same arguments make the same decision each time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids; values are the local ids 1 to 176 used as case labels in the
     * four createBindings methods. SparseIntArray.get returns 0 for a missing key, which is why
     * every reader in this class treats 0 as "not in the map". Local id 0 must therefore never be
     * assigned to a layout, or that layout would look absent. Each value must also equal the case
     * label that builds its binding, because the switch, not the map, decides which class is
     * constructed.
     */
    public static final SparseIntArray layoutIdMap;

    static {
        // The initial capacity of 176 equals the number of put calls below, so the array holds
        // every entry without growing while the block runs. Adding a layout means adding a put
        // here with the next free local id and a case with that label in the group method covering
        // it. Raising this number to match keeps the no-growth property.
        SparseIntArray sparseIntArray = new SparseIntArray(176);
        // The field is assigned before the first put, so the local variable on the next line and
        // the field on the lines after it refer to the same array.
        layoutIdMap = sparseIntArray;
        // Local ids follow the alphabetical order of the layout names, from
        // activity_create_profile at 1 to zap_banner_vod_bottom_overlay at 176. The lookup does
        // not depend on that order, only on each value matching its case label. The order does
        // make it easy to find a layout's case from its number.
        sparseIntArray.put(R.layout.activity_create_profile, 1);
        // activity_guide has a default file and a landscape file but only one resource id, hence
        // one local id (2). Case 2 then uses the tag to choose between ActivityGuideBindingImpl
        // and ActivityGuideBindingLandImpl. Fourteen layouts in this map have a landscape variant
        // handled this way, all with local ids of 83 or below.
        layoutIdMap.put(R.layout.activity_guide, 2);
        layoutIdMap.put(R.layout.activity_hero_page, 3);
        layoutIdMap.put(R.layout.activity_home, 4);
        layoutIdMap.put(R.layout.activity_home_screen, 5);
        layoutIdMap.put(R.layout.activity_language_and_sp, 6);
        layoutIdMap.put(R.layout.activity_my_library, 7);
        layoutIdMap.put(R.layout.activity_now_on_tv, 8);
        layoutIdMap.put(R.layout.activity_on_demand, 9);
        layoutIdMap.put(R.layout.activity_on_demand_zap_banner, 10);
        layoutIdMap.put(R.layout.activity_radio_zap_banner, 11);
        layoutIdMap.put(R.layout.activity_settings, 12);
        layoutIdMap.put(R.layout.activity_vod, 13);
        layoutIdMap.put(R.layout.activity_whos_watching, 14);
        layoutIdMap.put(R.layout.activity_zap_banner, 15);
        layoutIdMap.put(R.layout.avatar_body_item, 16);
        layoutIdMap.put(R.layout.avatar_head_item, 17);
        layoutIdMap.put(R.layout.benefit_item, 18);
        layoutIdMap.put(R.layout.benefit_screen, 19);
        layoutIdMap.put(R.layout.calendar_recyclerview_item, 20);
        layoutIdMap.put(R.layout.category_tips_and_tricks_notification, 21);
        layoutIdMap.put(R.layout.checkbox_item, 22);
        layoutIdMap.put(R.layout.contact_header, 23);
        layoutIdMap.put(R.layout.contact_item, 24);
        layoutIdMap.put(R.layout.contact_text_view, 25);
        layoutIdMap.put(R.layout.custom_catalogue_item, 26);
        layoutIdMap.put(R.layout.custom_tab, 27);
        layoutIdMap.put(R.layout.details_season_header_holder, 28);
        layoutIdMap.put(R.layout.details_season_number_header_holder, 29);
        layoutIdMap.put(R.layout.dialog_bottom_sheet, 30);
        layoutIdMap.put(R.layout.dialog_fragment_on_demand_external_service, 31);
        layoutIdMap.put(R.layout.dropdown_button_sort, 32);
        layoutIdMap.put(R.layout.dropdown_button_vod, 33);
        // Local id 34 is built as BrandedToolbarBindingImpl, a class whose name does not follow
        // the layout name used in the tag and in this resource field. Case 34 is the only place
        // that links the two, so renaming either side means editing that case and keeping this
        // entry's value at 34.
        layoutIdMap.put(R.layout.eon_toolbar, 34);
        layoutIdMap.put(R.layout.episode_continue_watching_activity, 35);
        layoutIdMap.put(R.layout.event_card, 36);
        layoutIdMap.put(R.layout.event_card_list, 37);
        layoutIdMap.put(R.layout.event_details_action_buttons, 38);
        layoutIdMap.put(R.layout.event_details_banner, 39);
        layoutIdMap.put(R.layout.event_details_event_info, 40);
        layoutIdMap.put(R.layout.event_details_metadata, 41);
        layoutIdMap.put(R.layout.event_details_rating, 42);
        layoutIdMap.put(R.layout.event_details_sport_mode_layout, 43);
        layoutIdMap.put(R.layout.event_details_synopsis, 44);
        layoutIdMap.put(R.layout.event_details_toolbar, 45);
        layoutIdMap.put(R.layout.fragment_calendar_dialog, 46);
        layoutIdMap.put(R.layout.fragment_channel_event_list, 47);
        layoutIdMap.put(R.layout.fragment_channel_list, 48);
        layoutIdMap.put(R.layout.fragment_event_details, 49);
        layoutIdMap.put(R.layout.fragment_global_search, 50);
        // fragment_home at 51 is the first id of the second block, because (51 - 1) / 50 = 1.
        // Moving an entry across the 50, 100 or 150 boundary by renumbering means moving its case
        // into a different group method as well. Otherwise getDataBinder would send it to a switch
        // with no case for it and get null back.
        layoutIdMap.put(R.layout.fragment_home, 51);
        layoutIdMap.put(R.layout.fragment_home_recommendation, 52);
        layoutIdMap.put(R.layout.fragment_landing_promo, 53);
        layoutIdMap.put(R.layout.fragment_login_msisdn, 54);
        layoutIdMap.put(R.layout.fragment_on_demand_landing_page, 55);
        layoutIdMap.put(R.layout.fragment_on_demand_title_details_constraint, 56);
        layoutIdMap.put(R.layout.fragment_on_demand_title_list, 57);
        layoutIdMap.put(R.layout.fragment_pager_downloads, 58);
        layoutIdMap.put(R.layout.fragment_pager_favorites, 59);
        layoutIdMap.put(R.layout.fragment_pager_favorites_see_all, 60);
        layoutIdMap.put(R.layout.fragment_pager_reminder, 61);
        layoutIdMap.put(R.layout.fragment_pager_reminder_see_all, 62);
        layoutIdMap.put(R.layout.fragment_radio_list, 63);
        layoutIdMap.put(R.layout.fragment_settings_details, 64);
        layoutIdMap.put(R.layout.fragment_settings_details_new, 65);
        layoutIdMap.put(R.layout.fragment_settings_list, 66);
        layoutIdMap.put(R.layout.fragment_tv_events, 67);
        layoutIdMap.put(R.layout.fragment_vod_details, 68);
        layoutIdMap.put(R.layout.fragment_vod_details_poster_image_include, 69);
        layoutIdMap.put(R.layout.fragment_vod_landing, 70);
        layoutIdMap.put(R.layout.front_pager_item, 71);
        layoutIdMap.put(R.layout.grid_item_channel_event, 72);
        layoutIdMap.put(R.layout.grid_item_vod_title, 73);
        layoutIdMap.put(R.layout.help_login_header, 74);
        // holder_settings_account (75) is one of two layouts whose second variant lives in a
        // layout-sw600dp folder rather than layout-land. Both variants still share this one entry,
        // and case 75 picks HolderSettingsAccountBindingSw600dpImpl when the tag carries that
        // folder.
        layoutIdMap.put(R.layout.holder_settings_account, 75);
        layoutIdMap.put(R.layout.holder_settings_action, 76);
        layoutIdMap.put(R.layout.holder_settings_button, 77);
        layoutIdMap.put(R.layout.holder_settings_checkbox, 78);
        layoutIdMap.put(R.layout.holder_settings_contact, 79);
        layoutIdMap.put(R.layout.holder_settings_described_switch, 80);
        layoutIdMap.put(R.layout.holder_settings_header, 81);
        layoutIdMap.put(R.layout.holder_settings_info, 82);
        layoutIdMap.put(R.layout.holder_settings_pin, 83);
        layoutIdMap.put(R.layout.holder_settings_separator, 84);
        layoutIdMap.put(R.layout.holder_settings_switch_header, 85);
        layoutIdMap.put(R.layout.holder_settings_text, 86);
        layoutIdMap.put(R.layout.household_profile_settings, 87);
        layoutIdMap.put(R.layout.include_application_toolbar, 88);
        layoutIdMap.put(R.layout.include_guide_toolbar, 89);
        layoutIdMap.put(R.layout.include_guide_toolbar_radio, 90);
        layoutIdMap.put(R.layout.include_now_on_tv_toolbar, 91);
        layoutIdMap.put(R.layout.include_on_demand_toolbar, 92);
        layoutIdMap.put(R.layout.item_bottom_sheet, 93);
        layoutIdMap.put(R.layout.item_download, 94);
        layoutIdMap.put(R.layout.item_home_banner, 95);
        layoutIdMap.put(R.layout.item_library_header, 96);
        layoutIdMap.put(R.layout.layout_back_titled_toolbar, 97);
        layoutIdMap.put(R.layout.layout_download_button, 98);
        layoutIdMap.put(R.layout.list_item_channel, 99);
        // list_item_channel_event at 100 closes the second block: (100 - 1) / 50 = 1. The next id,
        // 101, already gives 100 / 50 = 2 and belongs to the third group method.
        layoutIdMap.put(R.layout.list_item_channel_event, 100);
        layoutIdMap.put(R.layout.list_item_channel_event_date, 101);
        layoutIdMap.put(R.layout.list_item_popup_window_vod_selections, 102);
        layoutIdMap.put(R.layout.list_item_settings, 103);
        layoutIdMap.put(R.layout.locked_kids_profile_settings, 104);
        layoutIdMap.put(R.layout.locked_kids_profile_settings_views, 105);
        layoutIdMap.put(R.layout.login_and_help_toolbar, 106);
        layoutIdMap.put(R.layout.login_help_fragment, 107);
        layoutIdMap.put(R.layout.login_new, 108);
        layoutIdMap.put(R.layout.login_with_username, 109);
        layoutIdMap.put(R.layout.menu_bottom, 110);
        layoutIdMap.put(R.layout.new_dialog_layout, 111);
        layoutIdMap.put(R.layout.next_episode_adapter_item, 112);
        layoutIdMap.put(R.layout.no_content_layout, 113);
        layoutIdMap.put(R.layout.player_bottom_epg_card, 114);
        layoutIdMap.put(R.layout.player_overlay, 115);
        layoutIdMap.put(R.layout.player_overlay_bottom_new, 116);
        // player_overlay_bottom_radio (117) is the other layout with a layout-sw600dp variant. It
        // is also the only id between 101 and 150 with more than one binding class.
        layoutIdMap.put(R.layout.player_overlay_bottom_radio, 117);
        layoutIdMap.put(R.layout.player_overlay_on_demand, 118);
        layoutIdMap.put(R.layout.player_overlay_radio, 119);
        layoutIdMap.put(R.layout.player_overlay_right_row, 120);
        layoutIdMap.put(R.layout.player_overlay_top_new, 121);
        layoutIdMap.put(R.layout.player_stats_widget, 122);
        layoutIdMap.put(R.layout.popup_filter_item_selection, 123);
        layoutIdMap.put(R.layout.popup_toolbar_avatar_tooltip, 124);
        layoutIdMap.put(R.layout.popup_window_edit_avatar, 125);
        layoutIdMap.put(R.layout.popup_window_notification, 126);
        layoutIdMap.put(R.layout.popup_window_sort_selections, 127);
        layoutIdMap.put(R.layout.popup_window_vod_continue_watching, 128);
        layoutIdMap.put(R.layout.popup_window_vod_selections, 129);
        layoutIdMap.put(R.layout.profile_age, 130);
        layoutIdMap.put(R.layout.profile_age_group, 131);
        layoutIdMap.put(R.layout.profile_appearance, 132);
        layoutIdMap.put(R.layout.profile_avatar, 133);
        layoutIdMap.put(R.layout.profile_create_button, 134);
        layoutIdMap.put(R.layout.profile_header, 135);
        layoutIdMap.put(R.layout.profile_item, 136);
        layoutIdMap.put(R.layout.profile_name, 137);
        layoutIdMap.put(R.layout.profile_name_and_image_settings, 138);
        layoutIdMap.put(R.layout.profile_protection, 139);
        layoutIdMap.put(R.layout.profile_settings_buttons, 140);
        layoutIdMap.put(R.layout.recycler_item_popup_window_sort_selections, 141);
        layoutIdMap.put(R.layout.row_contact_phone, 142);
        layoutIdMap.put(R.layout.row_network_state, 143);
        layoutIdMap.put(R.layout.row_stripe_landing_page, 144);
        layoutIdMap.put(R.layout.row_website_email_help, 145);
        layoutIdMap.put(R.layout.search_fragment, 146);
        layoutIdMap.put(R.layout.search_no_result_layout, 147);
        layoutIdMap.put(R.layout.settings_checkbox_item, 148);
        layoutIdMap.put(R.layout.settings_group, 149);
        layoutIdMap.put(R.layout.settings_my_profile, 150);
        // settings_only_textview at 151 opens the fourth and last block, where (151 - 1) / 50 = 3.
        layoutIdMap.put(R.layout.settings_only_textview, 151);
        layoutIdMap.put(R.layout.settings_pin_item, 152);
        layoutIdMap.put(R.layout.side_menu, 153);
        layoutIdMap.put(R.layout.side_menu_dialog, 154);
        layoutIdMap.put(R.layout.side_menu_edit_category, 155);
        layoutIdMap.put(R.layout.side_menu_edit_category_row, 156);
        layoutIdMap.put(R.layout.side_menu_edit_category_top_controls, 157);
        layoutIdMap.put(R.layout.side_menu_row, 158);
        layoutIdMap.put(R.layout.side_menu_tab_controls, 159);
        layoutIdMap.put(R.layout.side_menu_top_controls, 160);
        layoutIdMap.put(R.layout.spinner_dropdown_item, 161);
        layoutIdMap.put(R.layout.sports_statistics_video_player, 162);
        layoutIdMap.put(R.layout.stripe, 163);
        layoutIdMap.put(R.layout.stripe_tutorial, 164);
        layoutIdMap.put(R.layout.stripe_tutorial_selection, 165);
        layoutIdMap.put(R.layout.stripe_tutorial_start, 166);
        layoutIdMap.put(R.layout.stripe_tutorial_tooltip, 167);
        layoutIdMap.put(R.layout.stripe_vod_details_season, 168);
        layoutIdMap.put(R.layout.system_dialog, 169);
        layoutIdMap.put(R.layout.terms_of_service_popup, 170);
        layoutIdMap.put(R.layout.unlock_full_settings_layout, 171);
        layoutIdMap.put(R.layout.vod_banner_item, 172);
        layoutIdMap.put(R.layout.vod_details_season_header, 173);
        // Local id 174 is the only one whose binding class is built from an array of root views.
        // That makes it the one id the View[] overload of getDataBinder can return a binding for,
        // and the one case in the single-view path that wraps its view in an array.
        layoutIdMap.put(R.layout.zap_banner_bottom_overlay_controls, 174);
        layoutIdMap.put(R.layout.zap_banner_help_dialog, 175);
        // 176 is the highest local id, and (176 - 1) / 50 = 3 sends it to
        // createBindingsFourthGroup, the last block getDataBinder dispatches to. A new entry at
        // 201 or beyond would compute group 4, which none of the group branches handles.
        layoutIdMap.put(R.layout.zap_banner_vod_bottom_overlay, 176);
    }

    /** Layout id of a root tag such as "layout/stripe_0" (0 when the tag names no layout of R). */
    @Override
    public int getLayoutId(String tag) {
        // String.matches must match the whole tag. The tag must start with a folder name beginning
        // "layout" and optionally followed by word characters or hyphens, then one slash, then a
        // name of word characters ending in "_0". "layout-sw600dp/holder_settings_account_0"
        // passes. A null tag, "layout/stripe_1", or a tag with no slash returns 0 before any
        // reflection runs, so reflection only sees names of word characters.
        if (tag == null || !tag.matches("layout[\\w-]*/\\w+_0")) {
            return 0;
        }
        try {
            // The field name is the text between the slash and the two-character "_0" suffix. For
            // "layout-land/activity_guide_0" the slash is at index 11, so substring(12, length -
            // 2) gives "activity_guide". R.layout's fields are static, so getInt reads the value
            // with a null receiver. The folder qualifier is dropped here, which means every
            // variant of a layout resolves to the same resource id.
            int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
            // Finding the field is not enough. The id must also have a value above 0 in
            // layoutIdMap, so a layout that exists in R but is absent from the map still yields 0.
            // For "layout/stripe_0" the field gives R.layout.stripe, whose map value 163 is above
            // 0, so that resource id is returned.
            return layoutIdMap.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // Catches a name with no field on R.layout (NoSuchFieldException) and a field that
            // cannot be read (IllegalAccessException). Both end in the same 0 result as a tag that
            // failed the pattern, so callers cannot tell the three cases apart.
            return 0;
        }
    }

    /** No layout of this app declares data binding variables, so no BR id has a name. */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any localId, including 0 and negative values, so there is no case where
        // a name comes back.
        return null;
    }

    /**
     * Names the other mappers to be consulted alongside this one. Here that is only the
     * base-adapters mapper from the androidx data binding library, constructed fresh on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for its single element. A new list is built on each call, so changes a caller
        // makes to the returned list do not show up in later calls.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Single-root path. It converts layoutId to a local id, requires a tag on the root view, and
     * hands off to the group method that owns the id. An unmapped layoutId returns null. A mapped
     * layout with an untagged root throws RuntimeException. A tag naming no variant of that layout
     * throws IllegalArgumentException from the group method. Otherwise a newly constructed binding
     * is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any id not put in the static block, including 0, comes back as 0 and skips straight to
        // the null return without touching the view.
        int localId = layoutIdMap.get(layoutId);
        if (localId > 0) {
            // The tag carries the layout folder and name, for example
            // "layout-land/activity_home_screen_0". It is read once here and passed down, so the
            // group method compares exactly the object that was null-checked.
            Object tag = view.getTag();
            // Checked before any group is chosen, so a mapped layout with an untagged root fails
            // here whichever block its id falls in. An unmapped layout never reaches this check
            // and returns null even when its view has no tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles a block of 50 internal ids
            int group = (localId - 1) / 50;
            // Subtracting 1 before the integer division keeps each multiple of 50 in the block it
            // closes. 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. Without the minus one, 50,
            // 100 and 150 would each land one group too high, where their case does not exist. Ids
            // 1 to 50 reach the first method.
            if (group == 0) {
                return createBindingsFirstGroup(component, view, localId, tag);
            }
            // Group 1 holds local ids 51 to 100. For example holder_settings_account at 75
            // computes 74 / 50 = 1 and is built by createBindingsSecondGroup.
            if (group == 1) {
                return createBindingsSecondGroup(component, view, localId, tag);
            }
            // Group 2 holds local ids 101 to 150. For example player_overlay_bottom_radio at 117
            // computes 116 / 50 = 2.
            if (group == 2) {
                return createBindingsThirdGroup(component, view, localId, tag);
            }
            // Group 3 holds ids 151 to 176, a partial block of 26. Since the map's largest value
            // is 176, no mapped id computes a group above 3.
            if (group == 3) {
                return createBindingsFourthGroup(component, view, localId, tag);
            }
        }
        // Reached only for an unmapped layoutId. Every mapped id falls in groups 0 to 3, and each
        // group method has a case for every id in its range that either returns a binding or
        // throws.
        return null;
    }

    /**
     * Multi-root path. Only local id 174, zap_banner_bottom_overlay_controls, is built here, from
     * the whole array. Any other mapped layout returns null from this overload even with a valid
     * tag, unless views[0] has no tag, which throws first because the null check precedes the id
     * test.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, since reading it would
        // otherwise throw on a null array or fail with an index out of range on an empty one.
        if (views != null && views.length != 0) {
            // Same lookup as in the single-view path, so an unmapped layoutId gives 0 and ends in
            // null without the tag being read.
            int localId = layoutIdMap.get(layoutId);
            if (localId > 0) {
                // Only the first root's tag is examined. The remaining views in the array go to
                // the binding constructor without any tag check here.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if (localId == 174) {
                    // The single-view path also accepts this layout: its case 174 wraps the view
                    // in a one-element array. Both overloads therefore construct the same class
                    // from the same tag string.
                    if ("layout/zap_banner_bottom_overlay_controls_0".equals(tag)) {
                        return new ZapBannerBottomOverlayControlsBindingImpl(component, views);
                    }
                    // A wrong tag for 174 is the only way this overload throws
                    // IllegalArgumentException. The message is built by string concatenation, so a
                    // tag that is not a String appears through its toString().
                    throw new IllegalArgumentException("The tag for zap_banner_bottom_overlay_controls is invalid. Received: " + tag);
                }
            }
        }
        // Returned for a null or empty array, an unmapped layoutId, and any mapped layout other
        // than 174 whose first root is tagged.
        return null;
    }

    /**
     * Builds bindings for local ids 1 to 50. Each case compares the tag with the exact tag of
     * every variant of its layout and constructs the matching class. A tag matching none throws
     * IllegalArgumentException naming the layout, so a mapped id never silently gets null here.
     * The method is public and can be called directly with any id. Ids outside 1 to 50 reach the
     * default and return null.
     */
    public final ViewDataBinding createBindingsFirstGroup(DataBindingComponent component, View view, int localId, Object tag) {
        switch (localId) {
            // Case 1 shows the pattern for single-variant layouts. The string constant is the
            // receiver of equals, so a tag that is not a String compares false and falls to the
            // throw instead of raising ClassCastException.
            case 1:
                if ("layout/activity_create_profile_0".equals(tag)) {
                    return new ActivityCreateProfileBindingImpl(component, view);
                }
                // Each case ends in a return or a throw, so no case falls through into the next
                // even though none uses break.
                throw new IllegalArgumentException("The tag for activity_create_profile is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_guide_0".equals(tag)) {
                    return new ActivityGuideBindingImpl(component, view);
                }
                // The two activity_guide tags differ only in the folder, "layout" versus
                // "layout-land". That prefix alone selects ActivityGuideBindingLandImpl.
                if ("layout-land/activity_guide_0".equals(tag)) {
                    return new ActivityGuideBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_hero_page_0".equals(tag)) {
                    return new ActivityHeroPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_hero_page is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_home_0".equals(tag)) {
                    return new ActivityHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            case 5:
                // Here the landscape tag is tested first, while case 2 tests the default first.
                // Each tag can equal at most one of the strings, so the order changes only which
                // comparison runs first, never the class returned.
                if ("layout-land/activity_home_screen_0".equals(tag)) {
                    return new ActivityHomeScreenBindingLandImpl(component, view);
                }
                if ("layout/activity_home_screen_0".equals(tag)) {
                    return new ActivityHomeScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home_screen is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_language_and_sp_0".equals(tag)) {
                    return new ActivityLanguageAndSpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_language_and_sp is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_my_library_0".equals(tag)) {
                    // A layout's local id is the same for both variants.
                    // "layout/activity_my_library_0" and "layout-land/activity_my_library_0" both
                    // reach case 7 because getDataBinder looked up the one
                    // R.layout.activity_my_library id.
                    return new ActivityMyLibraryBindingImpl(component, view);
                }
                if ("layout-land/activity_my_library_0".equals(tag)) {
                    return new ActivityMyLibraryBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_library is invalid. Received: " + tag);
            case 8:
                if ("layout-land/activity_now_on_tv_0".equals(tag)) {
                    return new ActivityNowOnTvBindingLandImpl(component, view);
                }
                if ("layout/activity_now_on_tv_0".equals(tag)) {
                    return new ActivityNowOnTvBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_now_on_tv is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_on_demand_0".equals(tag)) {
                    return new ActivityOnDemandBindingImpl(component, view);
                }
                if ("layout-land/activity_on_demand_0".equals(tag)) {
                    return new ActivityOnDemandBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_on_demand is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_on_demand_zap_banner_0".equals(tag)) {
                    return new ActivityOnDemandZapBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_on_demand_zap_banner is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_radio_zap_banner_0".equals(tag)) {
                    return new ActivityRadioZapBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_radio_zap_banner is invalid. Received: " + tag);
            case 12:
                if ("layout-land/activity_settings_0".equals(tag)) {
                    // Cases 5, 8, 12, 18 and 19 check the landscape tag first; cases 2, 7, 9, 40
                    // and 46 check the default first. As noted for case 5, this order has no
                    // effect on the result.
                    return new ActivitySettingsBindingLandImpl(component, view);
                }
                if ("layout/activity_settings_0".equals(tag)) {
                    return new ActivitySettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_vod_0".equals(tag)) {
                    return new ActivityVodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vod is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_whos_watching_0".equals(tag)) {
                    return new ActivityWhosWatchingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_whos_watching is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_zap_banner_0".equals(tag)) {
                    return new ActivityZapBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_zap_banner is invalid. Received: " + tag);
            case 16:
                if ("layout/avatar_body_item_0".equals(tag)) {
                    return new AvatarBodyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for avatar_body_item is invalid. Received: " + tag);
            case 17:
                if ("layout/avatar_head_item_0".equals(tag)) {
                    return new AvatarHeadItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for avatar_head_item is invalid. Received: " + tag);
            case 18:
                if ("layout-land/benefit_item_0".equals(tag)) {
                    return new BenefitItemBindingLandImpl(component, view);
                }
                if ("layout/benefit_item_0".equals(tag)) {
                    return new BenefitItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for benefit_item is invalid. Received: " + tag);
            case 19:
                if ("layout-land/benefit_screen_0".equals(tag)) {
                    // benefit_item (18) and benefit_screen (19) each have their own landscape
                    // class. The item and screen bindings are chosen independently by their own
                    // tags.
                    return new BenefitScreenBindingLandImpl(component, view);
                }
                if ("layout/benefit_screen_0".equals(tag)) {
                    return new BenefitScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for benefit_screen is invalid. Received: " + tag);
            case 20:
                if ("layout/calendar_recyclerview_item_0".equals(tag)) {
                    return new CalendarRecyclerviewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_recyclerview_item is invalid. Received: " + tag);
            case 21:
                if ("layout/category_tips_and_tricks_notification_0".equals(tag)) {
                    return new CategoryTipsAndTricksNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for category_tips_and_tricks_notification is invalid. Received: " + tag);
            case 22:
                if ("layout/checkbox_item_0".equals(tag)) {
                    return new CheckboxItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for checkbox_item is invalid. Received: " + tag);
            case 23:
                if ("layout/contact_header_0".equals(tag)) {
                    return new ContactHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for contact_header is invalid. Received: " + tag);
            case 24:
                if ("layout/contact_item_0".equals(tag)) {
                    return new ContactItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for contact_item is invalid. Received: " + tag);
            case 25:
                if ("layout/contact_text_view_0".equals(tag)) {
                    return new ContactTextViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for contact_text_view is invalid. Received: " + tag);
            case 26:
                if ("layout/custom_catalogue_item_0".equals(tag)) {
                    return new CustomCatalogueItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_catalogue_item is invalid. Received: " + tag);
            case 27:
                if ("layout/custom_tab_0".equals(tag)) {
                    return new CustomTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_tab is invalid. Received: " + tag);
            case 28:
                if ("layout/details_season_header_holder_0".equals(tag)) {
                    return new DetailsSeasonHeaderHolderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for details_season_header_holder is invalid. Received: " + tag);
            case 29:
                if ("layout/details_season_number_header_holder_0".equals(tag)) {
                    return new DetailsSeasonNumberHeaderHolderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for details_season_number_header_holder is invalid. Received: " + tag);
            case 30:
                if ("layout/dialog_bottom_sheet_0".equals(tag)) {
                    return new DialogBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_bottom_sheet is invalid. Received: " + tag);
            case 31:
                if ("layout/dialog_fragment_on_demand_external_service_0".equals(tag)) {
                    return new DialogFragmentOnDemandExternalServiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_on_demand_external_service is invalid. Received: " + tag);
            case 32:
                if ("layout/dropdown_button_sort_0".equals(tag)) {
                    return new DropdownButtonSortBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dropdown_button_sort is invalid. Received: " + tag);
            case 33:
                if ("layout/dropdown_button_vod_0".equals(tag)) {
                    return new DropdownButtonVodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dropdown_button_vod is invalid. Received: " + tag);
            case 34:
                if ("layout/eon_toolbar_0".equals(tag)) {
                    // The tag and layout name here differ from the class constructed,
                    // BrandedToolbarBindingImpl. The throw message uses the layout name, so an
                    // error for local id 34 names the layout rather than the class.
                    return new BrandedToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for eon_toolbar is invalid. Received: " + tag);
            case 35:
                if ("layout/episode_continue_watching_activity_0".equals(tag)) {
                    return new EpisodeContinueWatchingActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for episode_continue_watching_activity is invalid. Received: " + tag);
            case 36:
                if ("layout/event_card_0".equals(tag)) {
                    return new EventCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_card is invalid. Received: " + tag);
            case 37:
                if ("layout/event_card_list_0".equals(tag)) {
                    return new EventCardListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_card_list is invalid. Received: " + tag);
            case 38:
                if ("layout/event_details_action_buttons_0".equals(tag)) {
                    return new EventDetailsActionButtonsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_details_action_buttons is invalid. Received: " + tag);
            case 39:
                if ("layout/event_details_banner_0".equals(tag)) {
                    return new EventDetailsBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_details_banner is invalid. Received: " + tag);
            case 40:
                if ("layout/event_details_event_info_0".equals(tag)) {
                    return new EventDetailsEventInfoBindingImpl(component, view);
                }
                if ("layout-land/event_details_event_info_0".equals(tag)) {
                    return new EventDetailsEventInfoBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_details_event_info is invalid. Received: " + tag);
            case 41:
                if ("layout/event_details_metadata_0".equals(tag)) {
                    return new EventDetailsMetadataBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_details_metadata is invalid. Received: " + tag);
            case 42:
                if ("layout/event_details_rating_0".equals(tag)) {
                    return new EventDetailsRatingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_details_rating is invalid. Received: " + tag);
            case 43:
                if ("layout/event_details_sport_mode_layout_0".equals(tag)) {
                    return new EventDetailsSportModeLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_details_sport_mode_layout is invalid. Received: " + tag);
            case 44:
                if ("layout/event_details_synopsis_0".equals(tag)) {
                    return new EventDetailsSynopsisBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_details_synopsis is invalid. Received: " + tag);
            case 45:
                if ("layout/event_details_toolbar_0".equals(tag)) {
                    return new EventDetailsToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_details_toolbar is invalid. Received: " + tag);
            case 46:
                if ("layout/fragment_calendar_dialog_0".equals(tag)) {
                    return new FragmentCalendarDialogBindingImpl(component, view);
                }
                if ("layout-land/fragment_calendar_dialog_0".equals(tag)) {
                    // fragment_calendar_dialog (46) is the last id in this group with a landscape
                    // variant. Cases 47 to 50 each accept exactly one tag.
                    return new FragmentCalendarDialogBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calendar_dialog is invalid. Received: " + tag);
            case 47:
                if ("layout/fragment_channel_event_list_0".equals(tag)) {
                    return new FragmentChannelEventListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_channel_event_list is invalid. Received: " + tag);
            case 48:
                if ("layout/fragment_channel_list_0".equals(tag)) {
                    return new FragmentChannelListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_channel_list is invalid. Received: " + tag);
            case 49:
                if ("layout/fragment_event_details_0".equals(tag)) {
                    return new FragmentEventDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_event_details is invalid. Received: " + tag);
            // Last id of the first block. (50 - 1) / 50 = 0, so fragment_global_search is built
            // here and not in the second group.
            case 50:
                if ("layout/fragment_global_search_0".equals(tag)) {
                    return new FragmentGlobalSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_search is invalid. Received: " + tag);
            // Not reached from getDataBinder, which only sends ids 1 to 50 here, all of which have
            // cases. It is reached by a direct call with any other id, which then gets null.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local ids 51 to 100 under the same tag rules as the first group.
     * getDataBinder calls it when (localId - 1) / 50 equals 1; for example 83 gives 82 / 50 = 1.
     * Five ids in this block have two variants: 72, 74, 76 and 83 in layout-land, and 75 in
     * layout-sw600dp.
     */
    public final ViewDataBinding createBindingsSecondGroup(DataBindingComponent component, View view, int localId, Object tag) {
        switch (localId) {
            // First id of the block: 51 - 1 = 50 divides to exactly 1. The case exists so that the
            // boundary id, which would be lost without the minus one in getDataBinder, has a home.
            case 51:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 52:
                if ("layout/fragment_home_recommendation_0".equals(tag)) {
                    return new FragmentHomeRecommendationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_recommendation is invalid. Received: " + tag);
            case 53:
                if ("layout/fragment_landing_promo_0".equals(tag)) {
                    return new FragmentLandingPromoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_landing_promo is invalid. Received: " + tag);
            case 54:
                if ("layout/fragment_login_msisdn_0".equals(tag)) {
                    return new FragmentLoginMsisdnBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_msisdn is invalid. Received: " + tag);
            case 55:
                if ("layout/fragment_on_demand_landing_page_0".equals(tag)) {
                    return new FragmentOnDemandLandingPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_on_demand_landing_page is invalid. Received: " + tag);
            case 56:
                if ("layout/fragment_on_demand_title_details_constraint_0".equals(tag)) {
                    return new FragmentOnDemandTitleDetailsConstraintBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_on_demand_title_details_constraint is invalid. Received: " + tag);
            case 57:
                if ("layout/fragment_on_demand_title_list_0".equals(tag)) {
                    return new FragmentOnDemandTitleListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_on_demand_title_list is invalid. Received: " + tag);
            case 58:
                if ("layout/fragment_pager_downloads_0".equals(tag)) {
                    return new FragmentPagerDownloadsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pager_downloads is invalid. Received: " + tag);
            case 59:
                if ("layout/fragment_pager_favorites_0".equals(tag)) {
                    return new FragmentPagerFavoritesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pager_favorites is invalid. Received: " + tag);
            case 60:
                if ("layout/fragment_pager_favorites_see_all_0".equals(tag)) {
                    return new FragmentPagerFavoritesSeeAllBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pager_favorites_see_all is invalid. Received: " + tag);
            case 61:
                if ("layout/fragment_pager_reminder_0".equals(tag)) {
                    return new FragmentPagerReminderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pager_reminder is invalid. Received: " + tag);
            case 62:
                if ("layout/fragment_pager_reminder_see_all_0".equals(tag)) {
                    return new FragmentPagerReminderSeeAllBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pager_reminder_see_all is invalid. Received: " + tag);
            case 63:
                if ("layout/fragment_radio_list_0".equals(tag)) {
                    return new FragmentRadioListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_radio_list is invalid. Received: " + tag);
            case 64:
                if ("layout/fragment_settings_details_0".equals(tag)) {
                    return new FragmentSettingsDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_details is invalid. Received: " + tag);
            case 65:
                if ("layout/fragment_settings_details_new_0".equals(tag)) {
                    return new FragmentSettingsDetailsNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_details_new is invalid. Received: " + tag);
            case 66:
                if ("layout/fragment_settings_list_0".equals(tag)) {
                    return new FragmentSettingsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_list is invalid. Received: " + tag);
            case 67:
                if ("layout/fragment_tv_events_0".equals(tag)) {
                    return new FragmentTvEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tv_events is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_vod_details_0".equals(tag)) {
                    return new FragmentVodDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vod_details is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_vod_details_poster_image_include_0".equals(tag)) {
                    return new FragmentVodDetailsPosterImageIncludeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vod_details_poster_image_include is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_vod_landing_0".equals(tag)) {
                    return new FragmentVodLandingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vod_landing is invalid. Received: " + tag);
            case 71:
                if ("layout/front_pager_item_0".equals(tag)) {
                    return new FrontPagerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for front_pager_item is invalid. Received: " + tag);
            case 72:
                if ("layout-land/grid_item_channel_event_0".equals(tag)) {
                    // grid_item_channel_event is a list item, yet it is resolved the same way as
                    // whole screens. The landscape tag selects
                    // GridItemChannelEventBindingLandImpl, and any other folder prefix throws.
                    return new GridItemChannelEventBindingLandImpl(component, view);
                }
                if ("layout/grid_item_channel_event_0".equals(tag)) {
                    return new GridItemChannelEventBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_item_channel_event is invalid. Received: " + tag);
            case 73:
                if ("layout/grid_item_vod_title_0".equals(tag)) {
                    return new GridItemVodTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_item_vod_title is invalid. Received: " + tag);
            case 74:
                if ("layout/help_login_header_0".equals(tag)) {
                    return new HelpLoginHeaderBindingImpl(component, view);
                }
                if ("layout-land/help_login_header_0".equals(tag)) {
                    // help_login_header checks the default tag before the landscape one; either
                    // order returns the same class for a given tag.
                    return new HelpLoginHeaderBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for help_login_header is invalid. Received: " + tag);
            case 75:
                if ("layout/holder_settings_account_0".equals(tag)) {
                    return new HolderSettingsAccountBindingImpl(component, view);
                }
                if ("layout-sw600dp/holder_settings_account_0".equals(tag)) {
                    // The sw600dp tag reads "layout-sw600dp/holder_settings_account_0".
                    // getLayoutId strips that qualifier the same way it strips "layout-land", so
                    // both tags resolve to R.layout.holder_settings_account and then to this case.
                    return new HolderSettingsAccountBindingSw600dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_account is invalid. Received: " + tag);
            case 76:
                if ("layout-land/holder_settings_action_0".equals(tag)) {
                    return new HolderSettingsActionBindingLandImpl(component, view);
                }
                if ("layout/holder_settings_action_0".equals(tag)) {
                    return new HolderSettingsActionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_action is invalid. Received: " + tag);
            case 77:
                if ("layout/holder_settings_button_0".equals(tag)) {
                    return new HolderSettingsButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_button is invalid. Received: " + tag);
            case 78:
                if ("layout/holder_settings_checkbox_0".equals(tag)) {
                    return new HolderSettingsCheckboxBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_checkbox is invalid. Received: " + tag);
            case 79:
                if ("layout/holder_settings_contact_0".equals(tag)) {
                    return new HolderSettingsContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_contact is invalid. Received: " + tag);
            case 80:
                if ("layout/holder_settings_described_switch_0".equals(tag)) {
                    return new HolderSettingsDescribedSwitchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_described_switch is invalid. Received: " + tag);
            case 81:
                if ("layout/holder_settings_header_0".equals(tag)) {
                    return new HolderSettingsHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_header is invalid. Received: " + tag);
            case 82:
                if ("layout/holder_settings_info_0".equals(tag)) {
                    return new HolderSettingsInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_info is invalid. Received: " + tag);
            case 83:
                if ("layout-land/holder_settings_pin_0".equals(tag)) {
                    // holder_settings_pin (83) is the highest local id in the map with a landscape
                    // variant. Every id from 84 upward except 117 accepts a single tag.
                    return new HolderSettingsPinBindingLandImpl(component, view);
                }
                if ("layout/holder_settings_pin_0".equals(tag)) {
                    return new HolderSettingsPinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_pin is invalid. Received: " + tag);
            case 84:
                if ("layout/holder_settings_separator_0".equals(tag)) {
                    return new HolderSettingsSeparatorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_separator is invalid. Received: " + tag);
            case 85:
                if ("layout/holder_settings_switch_header_0".equals(tag)) {
                    return new HolderSettingsSwitchHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_switch_header is invalid. Received: " + tag);
            case 86:
                if ("layout/holder_settings_text_0".equals(tag)) {
                    return new HolderSettingsTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_settings_text is invalid. Received: " + tag);
            case 87:
                if ("layout/household_profile_settings_0".equals(tag)) {
                    return new HouseholdProfileSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for household_profile_settings is invalid. Received: " + tag);
            case 88:
                if ("layout/include_application_toolbar_0".equals(tag)) {
                    return new IncludeApplicationToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_application_toolbar is invalid. Received: " + tag);
            case 89:
                if ("layout/include_guide_toolbar_0".equals(tag)) {
                    return new IncludeGuideToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_guide_toolbar is invalid. Received: " + tag);
            case 90:
                if ("layout/include_guide_toolbar_radio_0".equals(tag)) {
                    return new IncludeGuideToolbarRadioBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_guide_toolbar_radio is invalid. Received: " + tag);
            case 91:
                if ("layout/include_now_on_tv_toolbar_0".equals(tag)) {
                    return new IncludeNowOnTvToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_now_on_tv_toolbar is invalid. Received: " + tag);
            case 92:
                if ("layout/include_on_demand_toolbar_0".equals(tag)) {
                    return new IncludeOnDemandToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_on_demand_toolbar is invalid. Received: " + tag);
            case 93:
                if ("layout/item_bottom_sheet_0".equals(tag)) {
                    return new ItemBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bottom_sheet is invalid. Received: " + tag);
            case 94:
                if ("layout/item_download_0".equals(tag)) {
                    return new ItemDownloadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
            case 95:
                if ("layout/item_home_banner_0".equals(tag)) {
                    return new ItemHomeBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
            case 96:
                if ("layout/item_library_header_0".equals(tag)) {
                    return new ItemLibraryHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_library_header is invalid. Received: " + tag);
            case 97:
                if ("layout/layout_back_titled_toolbar_0".equals(tag)) {
                    return new LayoutBackTitledToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_back_titled_toolbar is invalid. Received: " + tag);
            case 98:
                if ("layout/layout_download_button_0".equals(tag)) {
                    return new LayoutDownloadButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_download_button is invalid. Received: " + tag);
            case 99:
                if ("layout/list_item_channel_0".equals(tag)) {
                    return new ListItemChannelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_channel is invalid. Received: " + tag);
            // Highest id of this block: (100 - 1) / 50 = 1. Id 101 already belongs to the third
            // group.
            case 100:
                if ("layout/list_item_channel_event_0".equals(tag)) {
                    return new ListItemChannelEventBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_channel_event is invalid. Received: " + tag);
            // Reached only by a direct call with an id outside 51 to 100, since getDataBinder
            // never sends such an id here.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local ids 101 to 150, reached when (localId - 1) / 50 equals 2, as for
     * 150, which gives 149 / 50 = 2. Every case has one variant except player_overlay_bottom_radio
     * (117), which also accepts a layout-sw600dp tag.
     */
    public final ViewDataBinding createBindingsThirdGroup(DataBindingComponent component, View view, int localId, Object tag) {
        switch (localId) {
            // First id of the block: 101 - 1 = 100 divides to exactly 2, so
            // list_item_channel_event_date is built here and not in the second group.
            case 101:
                if ("layout/list_item_channel_event_date_0".equals(tag)) {
                    return new ListItemChannelEventDateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_channel_event_date is invalid. Received: " + tag);
            case 102:
                if ("layout/list_item_popup_window_vod_selections_0".equals(tag)) {
                    return new ListItemPopupWindowVodSelectionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_popup_window_vod_selections is invalid. Received: " + tag);
            case 103:
                if ("layout/list_item_settings_0".equals(tag)) {
                    return new ListItemSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_settings is invalid. Received: " + tag);
            case 104:
                if ("layout/locked_kids_profile_settings_0".equals(tag)) {
                    return new LockedKidsProfileSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for locked_kids_profile_settings is invalid. Received: " + tag);
            case 105:
                if ("layout/locked_kids_profile_settings_views_0".equals(tag)) {
                    return new LockedKidsProfileSettingsViewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for locked_kids_profile_settings_views is invalid. Received: " + tag);
            case 106:
                if ("layout/login_and_help_toolbar_0".equals(tag)) {
                    return new LoginAndHelpToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login_and_help_toolbar is invalid. Received: " + tag);
            case 107:
                if ("layout/login_help_fragment_0".equals(tag)) {
                    return new LoginHelpFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login_help_fragment is invalid. Received: " + tag);
            case 108:
                if ("layout/login_new_0".equals(tag)) {
                    return new LoginNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login_new is invalid. Received: " + tag);
            case 109:
                if ("layout/login_with_username_0".equals(tag)) {
                    return new LoginWithUsernameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login_with_username is invalid. Received: " + tag);
            case 110:
                if ("layout/menu_bottom_0".equals(tag)) {
                    return new MenuBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for menu_bottom is invalid. Received: " + tag);
            case 111:
                if ("layout/new_dialog_layout_0".equals(tag)) {
                    return new NewDialogLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for new_dialog_layout is invalid. Received: " + tag);
            case 112:
                if ("layout/next_episode_adapter_item_0".equals(tag)) {
                    return new NextEpisodeAdapterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for next_episode_adapter_item is invalid. Received: " + tag);
            case 113:
                if ("layout/no_content_layout_0".equals(tag)) {
                    return new NoContentLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for no_content_layout is invalid. Received: " + tag);
            case 114:
                if ("layout/player_bottom_epg_card_0".equals(tag)) {
                    return new PlayerBottomEpgCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_bottom_epg_card is invalid. Received: " + tag);
            case 115:
                if ("layout/player_overlay_0".equals(tag)) {
                    return new PlayerOverlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_overlay is invalid. Received: " + tag);
            case 116:
                if ("layout/player_overlay_bottom_new_0".equals(tag)) {
                    return new PlayerOverlayBottomNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_overlay_bottom_new is invalid. Received: " + tag);
            case 117:
                // The default tag is checked before the sw600dp one. The strings are mutually
                // exclusive, so either order returns the same class for a given tag.
                if ("layout/player_overlay_bottom_radio_0".equals(tag)) {
                    return new PlayerOverlayBottomRadioBindingImpl(component, view);
                }
                if ("layout-sw600dp/player_overlay_bottom_radio_0".equals(tag)) {
                    // Reached for "layout-sw600dp/player_overlay_bottom_radio_0". That tag passes
                    // getLayoutId's pattern because hyphens and word characters are allowed after
                    // "layout".
                    return new PlayerOverlayBottomRadioBindingSw600dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_overlay_bottom_radio is invalid. Received: " + tag);
            case 118:
                if ("layout/player_overlay_on_demand_0".equals(tag)) {
                    return new PlayerOverlayOnDemandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_overlay_on_demand is invalid. Received: " + tag);
            case 119:
                if ("layout/player_overlay_radio_0".equals(tag)) {
                    return new PlayerOverlayRadioBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_overlay_radio is invalid. Received: " + tag);
            case 120:
                if ("layout/player_overlay_right_row_0".equals(tag)) {
                    return new PlayerOverlayRightRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_overlay_right_row is invalid. Received: " + tag);
            case 121:
                if ("layout/player_overlay_top_new_0".equals(tag)) {
                    return new PlayerOverlayTopNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_overlay_top_new is invalid. Received: " + tag);
            case 122:
                if ("layout/player_stats_widget_0".equals(tag)) {
                    return new PlayerStatsWidgetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_stats_widget is invalid. Received: " + tag);
            case 123:
                if ("layout/popup_filter_item_selection_0".equals(tag)) {
                    return new PopupFilterItemSelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_filter_item_selection is invalid. Received: " + tag);
            case 124:
                if ("layout/popup_toolbar_avatar_tooltip_0".equals(tag)) {
                    return new PopupToolbarAvatarTooltipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_toolbar_avatar_tooltip is invalid. Received: " + tag);
            case 125:
                if ("layout/popup_window_edit_avatar_0".equals(tag)) {
                    return new PopupWindowEditAvatarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_edit_avatar is invalid. Received: " + tag);
            case 126:
                if ("layout/popup_window_notification_0".equals(tag)) {
                    return new PopupWindowNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_notification is invalid. Received: " + tag);
            case 127:
                if ("layout/popup_window_sort_selections_0".equals(tag)) {
                    return new PopupWindowSortSelectionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_sort_selections is invalid. Received: " + tag);
            case 128:
                if ("layout/popup_window_vod_continue_watching_0".equals(tag)) {
                    return new PopupWindowVodContinueWatchingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_vod_continue_watching is invalid. Received: " + tag);
            case 129:
                if ("layout/popup_window_vod_selections_0".equals(tag)) {
                    return new PopupWindowVodSelectionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_vod_selections is invalid. Received: " + tag);
            case 130:
                if ("layout/profile_age_0".equals(tag)) {
                    return new ProfileAgeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_age is invalid. Received: " + tag);
            case 131:
                if ("layout/profile_age_group_0".equals(tag)) {
                    return new ProfileAgeGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_age_group is invalid. Received: " + tag);
            case 132:
                if ("layout/profile_appearance_0".equals(tag)) {
                    return new ProfileAppearanceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_appearance is invalid. Received: " + tag);
            case 133:
                if ("layout/profile_avatar_0".equals(tag)) {
                    return new ProfileAvatarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_avatar is invalid. Received: " + tag);
            case 134:
                if ("layout/profile_create_button_0".equals(tag)) {
                    return new ProfileCreateButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_create_button is invalid. Received: " + tag);
            case 135:
                if ("layout/profile_header_0".equals(tag)) {
                    return new ProfileHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_header is invalid. Received: " + tag);
            case 136:
                if ("layout/profile_item_0".equals(tag)) {
                    return new ProfileItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_item is invalid. Received: " + tag);
            case 137:
                if ("layout/profile_name_0".equals(tag)) {
                    return new ProfileNameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_name is invalid. Received: " + tag);
            case 138:
                if ("layout/profile_name_and_image_settings_0".equals(tag)) {
                    return new ProfileNameAndImageSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_name_and_image_settings is invalid. Received: " + tag);
            case 139:
                if ("layout/profile_protection_0".equals(tag)) {
                    return new ProfileProtectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_protection is invalid. Received: " + tag);
            case 140:
                if ("layout/profile_settings_buttons_0".equals(tag)) {
                    return new ProfileSettingsButtonsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_settings_buttons is invalid. Received: " + tag);
            case 141:
                if ("layout/recycler_item_popup_window_sort_selections_0".equals(tag)) {
                    return new RecyclerItemPopupWindowSortSelectionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_item_popup_window_sort_selections is invalid. Received: " + tag);
            case 142:
                if ("layout/row_contact_phone_0".equals(tag)) {
                    return new RowContactPhoneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_contact_phone is invalid. Received: " + tag);
            case 143:
                if ("layout/row_network_state_0".equals(tag)) {
                    return new RowNetworkStateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_network_state is invalid. Received: " + tag);
            case 144:
                if ("layout/row_stripe_landing_page_0".equals(tag)) {
                    return new RowStripeLandingPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_stripe_landing_page is invalid. Received: " + tag);
            case 145:
                if ("layout/row_website_email_help_0".equals(tag)) {
                    return new RowWebsiteEmailHelpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_website_email_help is invalid. Received: " + tag);
            case 146:
                if ("layout/search_fragment_0".equals(tag)) {
                    return new SearchFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
            case 147:
                if ("layout/search_no_result_layout_0".equals(tag)) {
                    return new SearchNoResultLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_no_result_layout is invalid. Received: " + tag);
            case 148:
                if ("layout/settings_checkbox_item_0".equals(tag)) {
                    return new SettingsCheckboxItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_checkbox_item is invalid. Received: " + tag);
            case 149:
                if ("layout/settings_group_0".equals(tag)) {
                    return new SettingsGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_group is invalid. Received: " + tag);
            // Highest id of this block: (150 - 1) / 50 = 2. settings_my_profile is the last layout
            // the third group builds.
            case 150:
                if ("layout/settings_my_profile_0".equals(tag)) {
                    return new SettingsMyProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_my_profile is invalid. Received: " + tag);
            // Reached only by a direct call with an id outside 101 to 150.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for local ids 151 to 176, the final and partial block, reached when (localId
     * - 1) / 50 equals 3. Every case here accepts a single tag. Case 174 differs from the rest by
     * passing its root view inside an array.
     */
    public final ViewDataBinding createBindingsFourthGroup(DataBindingComponent component, View view, int localId, Object tag) {
        switch (localId) {
            case 151:
                if ("layout/settings_only_textview_0".equals(tag)) {
                    return new SettingsOnlyTextviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_only_textview is invalid. Received: " + tag);
            case 152:
                if ("layout/settings_pin_item_0".equals(tag)) {
                    return new SettingsPinItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_pin_item is invalid. Received: " + tag);
            case 153:
                if ("layout/side_menu_0".equals(tag)) {
                    return new SideMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for side_menu is invalid. Received: " + tag);
            case 154:
                if ("layout/side_menu_dialog_0".equals(tag)) {
                    return new SideMenuDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for side_menu_dialog is invalid. Received: " + tag);
            case 155:
                if ("layout/side_menu_edit_category_0".equals(tag)) {
                    return new SideMenuEditCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for side_menu_edit_category is invalid. Received: " + tag);
            case 156:
                if ("layout/side_menu_edit_category_row_0".equals(tag)) {
                    return new SideMenuEditCategoryRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for side_menu_edit_category_row is invalid. Received: " + tag);
            case 157:
                if ("layout/side_menu_edit_category_top_controls_0".equals(tag)) {
                    return new SideMenuEditCategoryTopControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for side_menu_edit_category_top_controls is invalid. Received: " + tag);
            case 158:
                if ("layout/side_menu_row_0".equals(tag)) {
                    return new SideMenuRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for side_menu_row is invalid. Received: " + tag);
            case 159:
                if ("layout/side_menu_tab_controls_0".equals(tag)) {
                    return new SideMenuTabControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for side_menu_tab_controls is invalid. Received: " + tag);
            case 160:
                if ("layout/side_menu_top_controls_0".equals(tag)) {
                    return new SideMenuTopControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for side_menu_top_controls is invalid. Received: " + tag);
            case 161:
                if ("layout/spinner_dropdown_item_0".equals(tag)) {
                    return new SpinnerDropdownItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_dropdown_item is invalid. Received: " + tag);
            case 162:
                if ("layout/sports_statistics_video_player_0".equals(tag)) {
                    return new SportsStatisticsVideoPlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sports_statistics_video_player is invalid. Received: " + tag);
            case 163:
                // Worked trace: getLayoutId("layout/stripe_0") returns R.layout.stripe.
                // layoutIdMap maps that id to 163, and (163 - 1) / 50 = 3 routes a tagged root
                // here, where the tag must equal "layout/stripe_0" exactly.
                if ("layout/stripe_0".equals(tag)) {
                    return new StripeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stripe is invalid. Received: " + tag);
            case 164:
                if ("layout/stripe_tutorial_0".equals(tag)) {
                    return new StripeTutorialBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stripe_tutorial is invalid. Received: " + tag);
            case 165:
                if ("layout/stripe_tutorial_selection_0".equals(tag)) {
                    return new StripeTutorialSelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stripe_tutorial_selection is invalid. Received: " + tag);
            case 166:
                if ("layout/stripe_tutorial_start_0".equals(tag)) {
                    return new StripeTutorialStartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stripe_tutorial_start is invalid. Received: " + tag);
            case 167:
                if ("layout/stripe_tutorial_tooltip_0".equals(tag)) {
                    return new StripeTutorialTooltipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stripe_tutorial_tooltip is invalid. Received: " + tag);
            case 168:
                if ("layout/stripe_vod_details_season_0".equals(tag)) {
                    return new StripeVodDetailsSeasonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stripe_vod_details_season is invalid. Received: " + tag);
            case 169:
                if ("layout/system_dialog_0".equals(tag)) {
                    return new SystemDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for system_dialog is invalid. Received: " + tag);
            case 170:
                if ("layout/terms_of_service_popup_0".equals(tag)) {
                    return new TermsOfServicePopupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for terms_of_service_popup is invalid. Received: " + tag);
            case 171:
                if ("layout/unlock_full_settings_layout_0".equals(tag)) {
                    return new UnlockFullSettingsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for unlock_full_settings_layout is invalid. Received: " + tag);
            case 172:
                if ("layout/vod_banner_item_0".equals(tag)) {
                    return new VodBannerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for vod_banner_item is invalid. Received: " + tag);
            case 173:
                if ("layout/vod_details_season_header_0".equals(tag)) {
                    return new VodDetailsSeasonHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for vod_details_season_header is invalid. Received: " + tag);
            case 174:
                // zap_banner_bottom_overlay_controls is built from a View[] even on this
                // single-view path. Its binding class therefore takes an array in both overloads
                // of getDataBinder.
                if ("layout/zap_banner_bottom_overlay_controls_0".equals(tag)) {
                    // The one-element array keeps both paths on one constructor. Its only element
                    // is the root whose tag was just checked, matching what the View[] overload
                    // passes when given a single root.
                    return new ZapBannerBottomOverlayControlsBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for zap_banner_bottom_overlay_controls is invalid. Received: " + tag);
            case 175:
                if ("layout/zap_banner_help_dialog_0".equals(tag)) {
                    return new ZapBannerHelpDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for zap_banner_help_dialog is invalid. Received: " + tag);
            // Last case. Its local id is the 176 put at the end of the static block, and (176 - 1)
            // / 50 = 3 routes it here.
            case 176:
                if ("layout/zap_banner_vod_bottom_overlay_0".equals(tag)) {
                    return new ZapBannerVodBottomOverlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for zap_banner_vod_bottom_overlay is invalid. Received: " + tag);
            // Reached only by a direct call with an id outside 151 to 176; getDataBinder never
            // sends such an id here, because the map holds no value above 176.
            default:
                return null;
        }
    }
}
