package com.ss.sportido.constants;

import com.ss.sportido.R;

/**
 * App-wide keys and process-wide flags. The final Strings name intent extras, "Type" values and
 * analytics keys; the non-final fields are shared state that screens set and read while the
 * process lives, and they start from the values below at every process start.
 */
public class AppConstants {

    // "Type" values that tell the OTP and wallet screens which flow opened them.
    public static final String MESSAGE_OTP = "MESSAGE_OTP";
    public static final String EMAIL_OTP = "EMAIL_OTP";
    public static final String EMAIL_CLAIM = "EMAIL_CLAIM";
    public static final String EMAIL_EXIST = "EMAIL_EXIST";
    public static final String ADD_MONEY = "ADD_MONEY";

    /**
     * Extra key for a PassLandingModel, also used as a "Type" value for the pass purchase flow.
     */
    public static final String PASS_MODEL = "PASS_MODEL";

    // Extra keys of the group member actions, and the analytics key of the user id.
    public static final String USER_UNIQUE_ID = "USER_UNIQUE_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String GROUP_NAME = "GROUP_NAME";

    /**
     * Skill labels indexed by skill value: 0 and 1 are Beginner, 2 Intermediate, 3 Advance, 4 Pro,
     * and 5 stands for several levels (Utilities.getSkillValue maps a comma list to "5").
     */
    public static final int[] skillName = {R.string.Beginner, R.string.Beginner, R.string.Intermediate,
            R.string.Advance, R.string.Pro, R.string.Multiple};

    /**
     * Coordinates (New Delhi) used until a location is known. DownloadService replaces them with
     * the last fetched location.
     */
    public static String DEFAULT_LATITUDE = "28.6139";
    public static String DEFAULT_LONGITUDE = "77.2090";

    // Ids of the signed-in user, set when a sign-in or sign-up succeeds.
    public static String USER_ID = null;
    public static String USER_FB_ID = null;

    /**
     * Comma-separated redirect value of the last banner tapped; null until a banner sets it.
     */
    public static String BOOK_REDIRECT_VALUE = null;

    public static boolean IS_EVENT_LIST_UPDATE = false;
    // The group note shows until the user closes it once.
    public static boolean IS_GROUP_NOTE_VISIBLE = true;
    public static boolean IS_VIEW_ALL_PLAYER_CLICKED = false;
    public static boolean OPEN_CHAT_HEAD = false;
    // The pending event requests are offered once per process.
    public static boolean SHOW_EVENT_REQUEST = true;
}
