package com.ss.sportido.activity.playersFeed.team;

import java.io.Serializable;

/**
 * A new team as filled in on CreateTeamActivity. Its one caller, createTeam, reads none of its
 * fields.
 */
public class TeamModel implements Serializable {
}
