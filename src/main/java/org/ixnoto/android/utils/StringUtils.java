package org.ixnoto.android.utils;

public class StringUtils {

    /**
     * A string is valid when it is not null and not blank.
     */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * A comma-separated list of skill levels means "multiple" and collapses to "5"; a single level
     * is returned as it is.
     */
    public static String getSkillValue(String skill) {
        if (skill != null && skill.contains(",")) {
            return "5";
        }
        return skill;
    }
}
