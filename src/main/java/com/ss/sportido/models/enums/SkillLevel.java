/*
 * Four skill levels whose ordinals run from BEGINNER up to PRO.
 */
package com.ss.sportido.models.enums;

public enum SkillLevel  {

    BEGINNER, INTERMEDIATE, ADVANCED, PRO
}
