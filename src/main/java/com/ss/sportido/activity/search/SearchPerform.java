/*
 * Filters in-memory lists with a case-insensitive substring match on the name: players come from
 * DataConstants.myFriendList, sports from DataConstants.sportList, and contacts from the list
 * passed in. Each method returns a new list. Only the searchBy value "Name" selects anything; any
 * other value returns an empty list. Exceptions are caught and printed, and the matches found up
 * to that point are returned.
 */
package com.ss.sportido.activity.search;

import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.models.SportModel;
import com.ss.sportido.models.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This is class, through which we can perform operation for searching
 * contacts,players etc.
 */
public class SearchPerform {

    /**
     * Method for performing searching of players from friendList.
     */
    public ArrayList<UserModel> getPlayerSearchResult(String searchBy,
                                                       String searchValue) {
        ArrayList<UserModel> searched_players_list = null;
        try {
            // A fresh list is created on every call, so callers never share a result list.
            searched_players_list = new ArrayList<UserModel>();
            searched_players_list.clear();
            List<UserModel> tmp_List = DataConstants.myFriendList;

            for (int i = 0; i < tmp_List.size(); i++) {
                if (searchBy.equals("Name")) {
                    // For example, searchValue "ANN" matches a friend named "Joanne", because both
                    // sides are lower-cased before contains is checked.
                    if (tmp_List.get(i).getName().toLowerCase()
                            .contains(searchValue.toLowerCase())) {
                        searched_players_list.add(tmp_List.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searched_players_list;
    }

    /**
     * Method for performing searching of contacts from given arrayList.
     */
    public ArrayList<UserModel> getContactSearchResult(
            String searchBy, String searchValue,
            ArrayList<UserModel> contact_list) {
        ArrayList<UserModel> searched_contact_list = null;
        try {
            searched_contact_list = new ArrayList<UserModel>();
            searched_contact_list.clear();
            // Unlike the other two methods, this one searches the list passed by the caller rather
            // than a DataConstants list.
            for (int i = 0; i < contact_list.size(); i++) {
                if (searchBy.equals("Name")) {
                    if (contact_list.get(i).getName().toLowerCase()
                            .contains(searchValue.toLowerCase())) {
                        searched_contact_list.add(contact_list.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searched_contact_list;
    }

    /**
     * Method for performing searching sports from given arrayList.
     */
    public ArrayList<SportModel> getSportSearchResult(String searchBy, String searchValue) {
        ArrayList<SportModel> searched_sport_list = null;
        try {
            searched_sport_list = new ArrayList<SportModel>();
            searched_sport_list.clear();
            List<SportModel> tmp_List = DataConstants.sportList;

            for (int i = 0; i < tmp_List.size(); i++) {
                if (searchBy.equals("Name")) {
                    // Matches on getSport_Name, using the same lower-cased substring rule as the
                    // player search.
                    if (tmp_List.get(i).getSport_Name().toLowerCase()
                            .contains(searchValue.toLowerCase())) {
                        searched_sport_list.add(tmp_List.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searched_sport_list;
    }
}
