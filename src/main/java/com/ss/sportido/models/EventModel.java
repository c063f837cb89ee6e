/*
 * Holds one event's data for the screens that pass it around, as plain fields behind getters and
 * setters with no logic between them. Each value is stored and returned exactly as given, with no
 * parsing, trimming or validation, and a field reads back null until its setter runs. Some facts
 * are kept twice in different forms, such as the start point as text and as Double, or the start
 * as text and as Date, and nothing keeps each pair in step. Because the class is Serializable,
 * Java serialization writes an instance together with every object its fields reference, including
 * the nested lists.
 */
package com.ss.sportido.models;

import com.ss.sportido.models.enums.SAPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One game or event, as parsed from the backend or built by the event form. Text fields keep the
 * backend's values as text; players_going, players_invited, players_pending and players_mutual
 * hold raw JSON array text.
 */
public class EventModel implements Serializable {
    /**
     * Each Event_ field starts null and changes only through its setter. Numbers and flags are
     * stored as the strings they arrived as, so whoever reads them must parse them, and a null or
     * non-numeric value fails at that point, not here.
     */
    private String Event_booking_id;
    private String Event_cancellation_policy;
    private String Event_cheers;
    private String Event_comments;
    /**
     * This is a separate field from Event_comments, so setting one leaves the other as it was;
     * code that updates comments must pick the one its reader uses.
     */
    private String Event_comments_json;
    private String Event_contact;
    /**
     * The paid and shown costs are stored independently, and nothing here derives either one from
     * Event_price or Event_split_cost. A change to the price therefore needs each of these set as
     * well.
     */
    private String Event_cost_paid;
    private String Event_cost_shown;
    private String Event_created_at;
    private String Event_custom_question;
    private String Event_customer_name;
    private String Event_description;
    /**
     * The distance is kept as supplied, with no unit or number format enforced, so its reader has
     * to know how the value was produced.
     */
    private String Event_distance;
    private String Event_email;
    private String Event_end;
    private String Event_event_image;
    private String Event_facility_name;
    private String Event_gender;
    private String Event_group_id;
    private String Event_has_place;
    private String Event_host;
    private String Event_host_dp_image;
    private String Event_host_fb_id;
    private String Event_host_id;
    private String Event_host_mobile;
    private String Event_id;
    private String Event_inventory_id;
    private String Event_inventory_name;
    private String Event_invite_player;
    /**
     * These is_ flags are text, so a reader must compare them with the exact values the backend
     * sends. A null is neither true nor false and needs its own branch.
     */
    private String Event_is_confirmed;
    private String Event_is_going;
    private String Event_is_host;
    private String Event_is_sportido;
    private String Event_is_venue_booked;
    private String Event_locality;
    /**
     * The min and max bounds for age and players are separate texts, and nothing checks that a min
     * does not exceed its max or that either is a number.
     */
    private String Event_max_age;
    private String Event_max_players;
    private String Event_min_age;
    private String Event_min_players;
    private String Event_multi_skill;
    private String Event_name;
    private String Event_package_id;
    private String Event_player_relation;
    /**
     * To change a player list, the whole text must be replaced through its setter, because nothing
     * here parses or edits single entries. Readers must parse the text themselves and handle null
     * when it was never set.
     */
    private String Event_players_going;
    private String Event_players_invited;
    private String Event_players_mutual;
    private String Event_players_pending;
    private String Event_price;
    private String Event_private;
    private String Event_provider_name;
    private String Event_question_answer;
    private String Event_selected_provider_id;
    private String Event_service_id;
    private String Event_service_name;
    private String Event_skill_match;
    private String Event_skills;
    private String Event_slot_name;
    private String Event_split_cost;
    private String Event_sport_id;
    private String Event_sport_image;
    private String Event_sport_match;
    private String Event_sport_name;
    private String Event_sport_skill;
    private String Event_sports;
    private String Event_start;
    /**
     * The text coordinates are separate from startLatitude and startLongitude, so setting one pair
     * does not update the other.
     */
    private String Event_start_loc_lat;
    private String Event_start_loc_long;
    private String Event_start_loc_name;
    private String Event_subtype;
    private String Event_timing;
    private String Event_transaction_id;
    private String Event_website;
    /**
     * The coordinates are boxed Doubles, so an unset value stays null and can be told apart from a
     * real 0.0.
     */
    private Double startLatitude, startLongitude;
    /**
     * startDate is not derived from Event_start. The Date reference is kept as passed, so mutating
     * that Date object later also changes what getStartDate returns.
     */
    private Date startDate;
    /**
     * The enum value is stored as given and stays null until setPermission is called.
     */
    private SAPermission permission;
    /**
     * This is independent of Event_cheers, and neither field is computed from the other.
     */
    private String cheer_players_json;
    /**
     * location and description are separate from Event_start_loc_name and Event_description, so
     * each must be set on its own.
     */
    private String location;
    private String feedType;
    private String description;
    /**
     * Unlike the four lists below it, sports starts null, so a reader must check for null before
     * iterating when setSports may not have run.
     */
    private ArrayList<SportModel> sports;
    /**
     * These lists start empty, so a fresh model can be iterated or appended to without a null
     * check. That holds only until a setter stores null in place of a list.
     */
    private ArrayList<WalletModel> wallet_list = new ArrayList<>();
    /**
     * The elements are EventModel objects, so serializing one event also writes each suggested
     * event with all of its own fields and lists.
     */
    private ArrayList<EventModel> suggestedEvent = new ArrayList<>();
    private ArrayList<UserModel> suggestedPlayer = new ArrayList<>();
    private ArrayList<NearByPlayerModel> nearByPlayer = new ArrayList<>();

    public String getEvent_booking_id() {
        return Event_booking_id;
    }

    /**
     * Setters store the argument unchanged, so an empty string and null are both kept as they are.
     * A check for "not set" has to test for both.
     */
    public void setEvent_booking_id(String event_booking_id) {
        this.Event_booking_id = event_booking_id;
    }

    public String getEvent_cancellation_policy() {
        return Event_cancellation_policy;
    }

    public void setEvent_cancellation_policy(String event_cancellation_policy) {
        this.Event_cancellation_policy = event_cancellation_policy;
    }

    public void setEvent_cheers(String event_cheers) {
        this.Event_cheers = event_cheers;
    }

    public String getEvent_comments() {
        return Event_comments;
    }

    public void setEvent_comments(String event_comments) {
        this.Event_comments = event_comments;
    }

    public String getEvent_comments_json() {
        return Event_comments_json;
    }

    public void setEvent_comments_json(String event_comments_json) {
        this.Event_comments_json = event_comments_json;
    }

    public void setEvent_contact(String event_contact) {
        this.Event_contact = event_contact;
    }

    public String getEvent_cost_paid() {
        return Event_cost_paid;
    }

    public void setEvent_cost_paid(String event_cost_paid) {
        this.Event_cost_paid = event_cost_paid;
    }

    public String getEvent_cost_shown() {
        return Event_cost_shown;
    }

    public void setEvent_cost_shown(String event_cost_shown) {
        this.Event_cost_shown = event_cost_shown;
    }

    public void setEvent_created_at(String event_created_at) {
        this.Event_created_at = event_created_at;
    }

    public String getEvent_custom_question() {
        return Event_custom_question;
    }

    public void setEvent_custom_question(String event_custom_question) {
        this.Event_custom_question = event_custom_question;
    }

    public String getEvent_customer_name() {
        return Event_customer_name;
    }

    public void setEvent_customer_name(String event_customer_name) {
        this.Event_customer_name = event_customer_name;
    }

    public String getEvent_description() {
        return Event_description;
    }

    public void setEvent_description(String event_description) {
        this.Event_description = event_description;
    }

    public String getEvent_distance() {
        return Event_distance;
    }

    public void setEvent_distance(String event_distance) {
        this.Event_distance = event_distance;
    }

    public void setEvent_email(String event_email) {
        this.Event_email = event_email;
    }

    public void setEvent_end(String event_end) {
        this.Event_end = event_end;
    }

    public String getEvent_event_image() {
        return Event_event_image;
    }

    public void setEvent_event_image(String event_event_image) {
        this.Event_event_image = event_event_image;
    }

    public String getEvent_facility_name() {
        return Event_facility_name;
    }

    public void setEvent_facility_name(String event_facility_name) {
        this.Event_facility_name = event_facility_name;
    }

    public String getEvent_gender() {
        return Event_gender;
    }

    public String getEvent_group_id() {
        return Event_group_id;
    }

    public void setEvent_group_id(String event_group_id) {
        this.Event_group_id = event_group_id;
    }

    public String getEvent_has_place() {
        return Event_has_place;
    }

    public void setEvent_has_place(String event_has_place) {
        this.Event_has_place = event_has_place;
    }

    public String getEvent_host() {
        return Event_host;
    }

    public void setEvent_host(String event_host) {
        this.Event_host = event_host;
    }

    public String getEvent_host_dp_image() {
        return Event_host_dp_image;
    }

    public void setEvent_host_dp_image(String event_host_dp_image) {
        this.Event_host_dp_image = event_host_dp_image;
    }

    public String getEvent_host_fb_id() {
        return Event_host_fb_id;
    }

    public void setEvent_host_fb_id(String event_host_fb_id) {
        this.Event_host_fb_id = event_host_fb_id;
    }

    public String getEvent_host_id() {
        return Event_host_id;
    }

    public void setEvent_host_id(String event_host_id) {
        this.Event_host_id = event_host_id;
    }

    public void setEvent_host_mobile(String event_host_mobile) {
        this.Event_host_mobile = event_host_mobile;
    }

    /**
     * EventModel does not override equals or hashCode, so two instances built for the same event
     * compare as unequal. Match events by comparing their Event_id values with String.equals.
     */
    public String getEvent_id() {
        return Event_id;
    }

    public void setEvent_id(String event_id) {
        this.Event_id = event_id;
    }

    public String getEvent_inventory_id() {
        return Event_inventory_id;
    }

    public void setEvent_inventory_id(String event_inventory_id) {
        this.Event_inventory_id = event_inventory_id;
    }

    public String getEvent_inventory_name() {
        return Event_inventory_name;
    }

    public void setEvent_inventory_name(String event_inventory_name) {
        this.Event_inventory_name = event_inventory_name;
    }

    public String getEvent_invite_player() {
        return Event_invite_player;
    }

    public void setEvent_invite_player(String event_invite_player) {
        this.Event_invite_player = event_invite_player;
    }

    public String getEvent_is_confirmed() {
        return Event_is_confirmed;
    }

    public void setEvent_is_confirmed(String event_is_confirmed) {
        this.Event_is_confirmed = event_is_confirmed;
    }

    public String getEvent_is_going() {
        return Event_is_going;
    }

    public void setEvent_is_going(String event_is_going) {
        this.Event_is_going = event_is_going;
    }

    public String getEvent_is_host() {
        return Event_is_host;
    }

    public void setEvent_is_host(String event_is_host) {
        this.Event_is_host = event_is_host;
    }

    public String getEvent_is_sportido() {
        return Event_is_sportido;
    }

    public void setEvent_is_sportido(String event_is_sportido) {
        this.Event_is_sportido = event_is_sportido;
    }

    public String getEvent_is_venue_booked() {
        return Event_is_venue_booked;
    }

    public void setEvent_is_venue_booked(String event_is_venue_booked) {
        this.Event_is_venue_booked = event_is_venue_booked;
    }

    public String getEvent_locality() {
        return Event_locality;
    }

    public void setEvent_locality(String event_locality) {
        this.Event_locality = event_locality;
    }

    public String getEvent_max_age() {
        return Event_max_age;
    }

    public String getEvent_max_players() {
        return Event_max_players;
    }

    public void setEvent_max_players(String event_max_players) {
        this.Event_max_players = event_max_players;
    }

    public String getEvent_min_age() {
        return Event_min_age;
    }

    public String getEvent_min_players() {
        return Event_min_players;
    }

    public void setEvent_min_players(String event_min_players) {
        this.Event_min_players = event_min_players;
    }

    public String getEvent_multi_skill() {
        return Event_multi_skill;
    }

    public void setEvent_multi_skill(String event_multi_skill) {
        this.Event_multi_skill = event_multi_skill;
    }

    public String getEvent_name() {
        return Event_name;
    }

    public void setEvent_name(String event_name) {
        this.Event_name = event_name;
    }

    public String getEvent_package_id() {
        return Event_package_id;
    }

    public void setEvent_package_id(String event_package_id) {
        this.Event_package_id = event_package_id;
    }

    public String getEvent_player_relation() {
        return Event_player_relation;
    }

    public void setEvent_player_relation(String event_player_relation) {
        this.Event_player_relation = event_player_relation;
    }

    public String getEvent_players_going() {
        return Event_players_going;
    }

    /**
     * Replacing the going list means passing the complete new text; the invited, pending and
     * mutual texts are not adjusted to match.
     */
    public void setEvent_players_going(String event_players_going) {
        this.Event_players_going = event_players_going;
    }

    public String getEvent_players_invited() {
        return Event_players_invited;
    }

    public void setEvent_players_invited(String event_players_invited) {
        this.Event_players_invited = event_players_invited;
    }

    public String getEvent_players_mutual() {
        return Event_players_mutual;
    }

    public void setEvent_players_mutual(String event_players_mutual) {
        this.Event_players_mutual = event_players_mutual;
    }

    public String getEvent_players_pending() {
        return Event_players_pending;
    }

    public void setEvent_players_pending(String event_players_pending) {
        this.Event_players_pending = event_players_pending;
    }

    public String getEvent_price() {
        return Event_price;
    }

    public void setEvent_price(String event_price) {
        this.Event_price = event_price;
    }

    public void setEvent_private(String event_private) {
        this.Event_private = event_private;
    }

    public String getEvent_provider_name() {
        return Event_provider_name;
    }

    public void setEvent_provider_name(String event_provider_name) {
        this.Event_provider_name = event_provider_name;
    }

    public String getEvent_question_answer() {
        return Event_question_answer;
    }

    public void setEvent_question_answer(String event_question_answer) {
        this.Event_question_answer = event_question_answer;
    }

    public String getEvent_selected_provider_id() {
        return Event_selected_provider_id;
    }

    public void setEvent_selected_provider_id(String event_selected_provider_id) {
        this.Event_selected_provider_id = event_selected_provider_id;
    }

    public String getEvent_service_id() {
        return Event_service_id;
    }

    public void setEvent_service_id(String event_service_id) {
        this.Event_service_id = event_service_id;
    }

    public String getEvent_service_name() {
        return Event_service_name;
    }

    public void setEvent_service_name(String event_service_name) {
        this.Event_service_name = event_service_name;
    }

    public String getEvent_skill_match() {
        return Event_skill_match;
    }

    public void setEvent_skill_match(String event_skill_match) {
        this.Event_skill_match = event_skill_match;
    }

    public void setEvent_skills(String event_skills) {
        this.Event_skills = event_skills;
    }

    public String getEvent_slot_name() {
        return Event_slot_name;
    }

    public void setEvent_slot_name(String event_slot_name) {
        this.Event_slot_name = event_slot_name;
    }

    public String getEvent_split_cost() {
        return Event_split_cost;
    }

    public void setEvent_split_cost(String event_split_cost) {
        this.Event_split_cost = event_split_cost;
    }

    public String getEvent_sport_id() {
        return Event_sport_id;
    }

    public void setEvent_sport_id(String event_sport_id) {
        this.Event_sport_id = event_sport_id;
    }

    public String getEvent_sport_image() {
        return Event_sport_image;
    }

    public void setEvent_sport_image(String event_sport_image) {
        this.Event_sport_image = event_sport_image;
    }

    public void setEvent_sport_match(String event_sport_match) {
        this.Event_sport_match = event_sport_match;
    }

    public String getEvent_sport_name() {
        return Event_sport_name;
    }

    public void setEvent_sport_name(String event_sport_name) {
        this.Event_sport_name = event_sport_name;
    }

    public String getEvent_sport_skill() {
        return Event_sport_skill;
    }

    public void setEvent_sport_skill(String event_sport_skill) {
        this.Event_sport_skill = event_sport_skill;
    }

    public void setEvent_sports(String event_sports) {
        this.Event_sports = event_sports;
    }

    /**
     * The start is returned as the raw text it was given; it is not parsed into startDate, and
     * startDate is not formatted into it.
     */
    public String getEvent_start() {
        return Event_start;
    }

    public void setEvent_start(String event_start) {
        this.Event_start = event_start;
    }

    public String getEvent_start_loc_lat() {
        return Event_start_loc_lat;
    }

    /**
     * Setting the text latitude leaves startLatitude unchanged, so code that uses both must call
     * both setters.
     */
    public void setEvent_start_loc_lat(String event_start_loc_lat) {
        this.Event_start_loc_lat = event_start_loc_lat;
    }

    public String getEvent_start_loc_long() {
        return Event_start_loc_long;
    }

    public void setEvent_start_loc_long(String event_start_loc_long) {
        this.Event_start_loc_long = event_start_loc_long;
    }

    public String getEvent_start_loc_name() {
        return Event_start_loc_name;
    }

    public void setEvent_start_loc_name(String event_start_loc_name) {
        this.Event_start_loc_name = event_start_loc_name;
    }

    public String getEvent_subtype() {
        return Event_subtype;
    }

    public void setEvent_subtype(String event_subtype) {
        this.Event_subtype = event_subtype;
    }

    public String getEvent_timing() {
        return Event_timing;
    }

    public void setEvent_timing(String event_timing) {
        this.Event_timing = event_timing;
    }

    public String getEvent_transaction_id() {
        return Event_transaction_id;
    }

    public void setEvent_transaction_id(String event_transaction_id) {
        this.Event_transaction_id = event_transaction_id;
    }

    public void setEvent_website(String event_website) {
        this.Event_website = event_website;
    }

    /**
     * Returns null when no latitude was set, so assigning the result straight to a primitive
     * double throws a NullPointerException.
     */
    public Double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    /**
     * Returns the stored Date itself, not a copy, so calling setTime on the result changes this
     * model's start date.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setPermission(SAPermission permission) {
        this.permission = permission;
    }

    public String getCheer_players_json() {
        return cheer_players_json;
    }

    public void setCheer_players_json(String cheer_players_json) {
        this.cheer_players_json = cheer_players_json;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing elements through the result
     * changes this model. It is null until setSports stores a list.
     */
    public ArrayList<SportModel> getSports() {
        return sports;
    }

    /**
     * Stores the reference, so later changes the caller makes to that list also appear here.
     */
    public void setSports(ArrayList<SportModel> sports) {
        this.sports = sports;
    }

    /**
     * Returns the live list, which is empty by default; an element added by a caller stays in the
     * model and is serialized with it.
     */
    public ArrayList<WalletModel> getWallet_list() {
        return wallet_list;
    }

    /**
     * Passing null replaces the default empty list, after which getWallet_list returns null.
     */
    public void setWallet_list(ArrayList<WalletModel> wallet_list) {
        this.wallet_list = wallet_list;
    }

    public ArrayList<EventModel> getSuggestedEvent() {
        return suggestedEvent;
    }

    /**
     * Stores the given list as is. Every EventModel in it travels with this one when the model is
     * serialized, so a large list enlarges each serialized event.
     */
    public void setSuggestedEvent(ArrayList<EventModel> suggestedEvent) {
        this.suggestedEvent = suggestedEvent;
    }

    public ArrayList<UserModel> getSuggestedPlayer() {
        return suggestedPlayer;
    }

    public void setSuggestedPlayer(ArrayList<UserModel> suggestedPlayer) {
        this.suggestedPlayer = suggestedPlayer;
    }

    /**
     * Returns the live list, which is empty by default, so the result needs no null check unless
     * setNearByPlayer was given null.
     */
    public ArrayList<NearByPlayerModel> getNearByPlayer() {
        return nearByPlayer;
    }

    public void setNearByPlayer(ArrayList<NearByPlayerModel> nearByPlayer) {
        this.nearByPlayer = nearByPlayer;
    }

    /**
     * Stores the text as given; it is not derived from the start location fields and does not
     * change them.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeedType() {
        return feedType;
    }

    /**
     * The feed type is stored without checking it against any set of known values, so a misspelled
     * type is kept as it is.
     */
    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }
}
