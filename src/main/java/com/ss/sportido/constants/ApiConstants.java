/*
 * Holds one shared API interface object and a set of integer codes from 100 to 125, each appearing
 * once and each named after an operation.
 */
package com.ss.sportido.constants;

import com.ss.sportido.apiConnections.ApiClient;
import com.ss.sportido.apiConnections.ApiInterface;

public interface ApiConstants {
    /**
     * Built once, when the interface is first initialized. Reading only the int codes below never
     * triggers that, because they are compile-time constants copied into each place that uses
     * them.
     */
    ApiInterface API_INTERFACE = ApiClient.getClient().create(ApiInterface.class);

    int PASS_LANDING = 100;
    int PASS_LISTING = 101;
    int MY_PASSES = 102;
    int PASS_TRANSACTION = 103;
    int CHECK_IN = 104;
    int GET_HOME_PLAYERS_DATA = 105;
    int JOIN_GROUP = 106;
    int SEND_FRIEND_REQUEST = 107;
    int ACCEPT_REQUEST = 108;
    int REJECT_REQUEST = 109;
    int GET_FEED_GROUPS_DATA = 110;
    int GET_FEED_GROUPS_DETAILS = 111;
    int MARK_INTEREST = 112;
    int GROUP_PACKAGE_LIST = 113;
    int GROUP_PACKAGE_DATES = 114;
    int GROUP_PACKAGE_BOOK = 115;
    int MY_GROUPS = 116;
    int MY_GROUP_LANDING = 117;
    int GROUP_SESSION = 118;
    int GROUP_SESSION_ACCEPT = 119;
    int GROUP_SESSION_REJECT = 120;
    int GROUP_REQUEST = 121;
    int MY_FRIENDS = 122;
    int GROUP_LISTING = 123;
    int REGISTER_VENUE = 124;
    int GET_ALL_SPORT = 125;
}
