// Part of the backend stand-in (see BackendServer): players nearby and by sport, player profiles,
// friend requests ("challenges") and friends, and teams (the app's sport groups with members).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Routes.p;
import static backend.Routes.s;

class PlayersRoutes {

    /** Team member status: 1 member, 2 invited, 3 asked to join, 4 left or declined, 5 refused by the host. */
    private static final String MEMBER = "1", INVITED = "2", ASKED = "3", LEFT = "4", REFUSED = "5";

    static void register(BackendServer server) {
        // ---- players ----
        // SportsWisePlayersFragment (JSON body): friends, players and teams of one sport nearby.
        server.on("/v5/player/listing", (p, store) -> {
            JsonObject me = Routes.player(store, p(p, "player_id"));
            if (me == null) return Routes.result(false, "No such player");
            String myId = s(me, "id"), sport = p(p, "sport_id");
            int referral = store.root.has("settings") ? store.root.getAsJsonObject("settings").get("referral_amount").getAsInt() : 0;
            JsonObject data = new JsonObject();
            JsonArray friends = new JsonArray();
            for (String id : Routes.friendIds(store, myId)) {
                JsonObject f = Routes.player(store, id), o = new JsonObject();
                o.addProperty("friend_id", Integer.parseInt(id));
                o.addProperty("friend_name", s(f, "name"));
                o.addProperty("fb_id", s(f, "fb_id"));
                o.addProperty("dp_image", s(f, "dp_image"));
                o.addProperty("referral_amount", referral);
                friends.add(o);
            }
            JsonArray players = new JsonArray();
            for (JsonObject other : others(store, p, myId, sport, false)) {
                JsonObject o = new JsonObject();
                o.addProperty("player_id", Integer.parseInt(s(other, "id")));
                o.addProperty("player_name", s(other, "name"));
                o.addProperty("fb_id", s(other, "fb_id"));
                o.addProperty("dp_image", s(other, "dp_image"));
                o.addProperty("player_skill", Routes.skillOf(other, sport));
                o.addProperty("relation", Routes.relation(store, myId, s(other, "id")));
                o.addProperty("distance", Double.parseDouble(Routes.distanceTo(store, p, other)));
                o.add("mutual_friends_name", names(store, Routes.mutualFriends(store, myId, s(other, "id"))));
                o.addProperty("is_broadcast", 0);
                players.add(o);
            }
            JsonArray groups = new JsonArray();
            for (JsonObject team : teamsNear(store, p, sport)) {
                JsonObject t = teamJson(store, team, myId, p), o = new JsonObject();
                o.addProperty("group_id", Integer.parseInt(s(team, "id")));
                o.addProperty("group_name", s(team, "name"));
                o.addProperty("firebase_group_id", s(team, "firebase_group_id"));
                o.addProperty("group_icon", s(team, "image"));
                o.addProperty("group_skill", s(team, "skill"));
                o.addProperty("group_member_count", t.get("members_count").getAsInt());
                o.addProperty("distance", Double.parseDouble(s(t, "distance")));
                List<String> mutual = members(team, MEMBER);
                mutual.retainAll(Routes.friendIds(store, myId));
                o.add("mutual_members_name", names(store, mutual));
                o.addProperty("relation", Integer.parseInt(s(t, "relation")));
                groups.add(o);
            }
            data.add("friends_data", friends);
            data.add("player_nearby", players);
            data.add("groups_nearby", groups);
            data.addProperty("referral_amount", referral);
            return Routes.result(data);
        });
        // PlayerListFragment, SportsWisePlayersActivity: players of a sport, with my requests and friends.
        server.on("/v4/player/listing", (p, store) -> {
            String me = p(p, "player_id"), sport = p(p, "sport");
            if (Routes.player(store, me) == null) return Routes.result(false, "No such player");
            JsonObject answer = Routes.result(true, null);
            answer.add("listing", cards(store, p, me, Routes.page(others(store, p, me, sport, false), p(p, "page"))));
            answer.add("pending_requests", pending(store, p, me, "latest"));
            JsonObject friendData = new JsonObject();
            List<JsonObject> friends = new ArrayList<>();
            for (JsonObject f : others(store, p, me, sport, true)) if (Routes.relation(store, me, s(f, "id")) == 1) friends.add(f);
            friendData.add("friends", cards(store, p, me, friends));
            answer.add("friend_data", friendData);
            return answer;
        });
        // PlayerListActivity: suggested players, optionally only of some sports.
        BackendServer.Route suggestions = (p, store) -> {
            String me = p(p, "player_id");
            if (Routes.player(store, me) == null) return Routes.result(false, "No such player");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject other : others(store, p, me, "", false)) {
                Set<String> sports = Routes.sportIds(other);
                sports.retainAll(Routes.csv(p(p, "sports")));
                if (p(p, "sports").isEmpty() || !sports.isEmpty()) found.add(other);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : Routes.page(found, p(p, "page"))) {
                JsonObject card = card(store, p, me, c), o = new JsonObject();
                o.addProperty("suggestion_id", s(c, "id"));
                o.addProperty("suggestion_name", s(c, "name"));
                o.addProperty("suggestion_fb_id", s(c, "fb_id"));
                o.addProperty("suggestion_dp_image", s(c, "dp_image"));
                o.addProperty("suggestion_relation", String.valueOf(Routes.relation(store, me, s(c, "id"))));
                o.addProperty("distance", s(card, "distance"));
                o.add("common_sports", card.get("sports"));
                o.add("common_friends", card.get("common_friends"));
                list.add(o);
            }
            JsonObject answer = Routes.result(true, null);
            answer.addProperty("is_broadcast", 0);
            answer.add("suggestion", list);
            return answer;
        };
        server.on("/player/suggestion", suggestions);
        server.on("/player/suggestion/filter", suggestions);
        server.on("/player/profile", (p, store) -> {
            JsonObject other = Routes.player(store, p(p, "profile_id")), me = Routes.player(store, p(p, "player_id"));
            if (other == null || me == null) return Routes.result(false, "No such player");
            String myId = s(me, "id"), id = s(other, "id");
            JsonObject data = Routes.brief(other);
            data.addProperty("distance", Routes.distanceTo(store, p, other));
            data.addProperty("degree", String.valueOf(Routes.degree(store, myId, id)));
            data.addProperty("connection_type", myId.equals(id) ? "5" : String.valueOf(Routes.relation(store, myId, id)));
            data.addProperty("interaction_relation", interaction(store, id, myId).equals("1") ? "1" : "0");
            List<String> mutual = myId.equals(id) ? new ArrayList<>(Routes.friendIds(store, id)) : Routes.mutualFriends(store, myId, id);
            data.add("common_friends", Routes.briefs(store, mutual));
            data.addProperty("common_friends_count", String.valueOf(mutual.size()));
            data.add("common_sports", Routes.sportsOf(store, other));
            data.addProperty("common_sports_count", String.valueOf(Routes.commonSports(me, other)));
            JsonObject work = new JsonObject();
            for (String k : new String[]{"employer_name", "position", "location"})
                work.addProperty(k, other.has("work") ? s(other.getAsJsonObject("work"), k) : "");
            data.add("work", work);
            data.addProperty("profile_gender", s(other, "gender"));
            data.addProperty("player_gender", s(me, "gender"));
            data.addProperty("uuid", s(other, "uid"));
            return Routes.result(data);
        });
        // PlayersProfile: 0 passes on a suggested player, 1 is a hi-five.
        server.on("/player/interaction", (p, store) -> {
            String me = p(p, "player_id"), other = p(p, "suggestion_id");
            if (Routes.player(store, me) == null || Routes.player(store, other) == null) return Routes.result(false, "No such player");
            JsonObject i = store.find("interactions", "key", me + ">" + other);
            if (i == null) {
                i = new JsonObject();
                i.addProperty("key", me + ">" + other);
                store.list("interactions").add(i);
            }
            i.addProperty("interaction", p(p, "interaction"));
            return Routes.result(true, p(p, "interaction").equals("1") ? "Shortlisted" : "Skipped");
        });
        server.on("/player/connectionlogic", (p, store) -> {
            String me = p(p, "player"), guest = p(p, "guest");
            if (Routes.player(store, me) == null || Routes.player(store, guest) == null) return Routes.result(false, "No such player");
            JsonObject data = new JsonObject();
            data.add("player_friend", Routes.briefs(store, Routes.mutualFriends(store, me, guest)));
            data.add("guest_friend", Routes.briefs(store, Routes.friendIds(store, guest)));
            return Routes.result(data);
        });

        // ---- friend requests and friends ----
        BackendServer.Route challenge = (p, store) -> {
            String me = p(p, "player_id", "player"), other = p(p, "suggestion_id", "first");
            if (Routes.player(store, me) == null || Routes.player(store, other) == null || me.equals(other)) return Routes.result(false, "No such player");
            return answerRequest(store, me, other, p(p, "challenge").isEmpty() ? "1" : p(p, "challenge"));
        };
        server.on("/player/challenge", challenge);
        server.on("/player/connect", challenge);
        server.on("/player/withdraw", (p, store) -> {
            JsonObject r = Routes.request(store, p(p, "player_id"), p(p, "suggestion_id"));
            if (r == null) return Routes.result(false, "No request to withdraw");
            store.list("friend_requests").remove(r);
            return Routes.result(true, "Request withdrawn");
        });
        server.on("/my/challenges", (p, store) -> {
            List<JsonObject> from = requesters(store, p(p, "player_id"));
            return Routes.result(cards(store, p, p(p, "player_id"), Routes.page(from, p(p, "page"))));
        });
        server.on("/my/friends", (p, store) -> Routes.result(cards(store, p, p(p, "player_id"), Routes.page(friends(store, p(p, "player_id")), p(p, "page")))));
        // FriendsActivity (form) and the contact screens (JSON, reading "data").
        server.on("/v4/my/friends", (p, store) -> {
            String me = p(p, "player_id");
            if (Routes.player(store, me) == null) return Routes.result(false, "No such player");
            JsonArray list = cards(store, p, me, Routes.page(friends(store, me), p(p, "page")));
            // FriendsActivity's list reads each friend's sports as names; the contact screens read objects.
            JsonArray named = new JsonArray();
            for (JsonElement e : list) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                JsonArray sports = new JsonArray();
                for (JsonElement sp : f.getAsJsonArray("sports")) sports.add(s(sp.getAsJsonObject(), "sport_name"));
                f.add("sports", sports);
                named.add(f);
            }
            JsonObject answer = Routes.result(true, null);
            answer.add("friends_list", named);
            JsonObject data = new JsonObject();
            data.add("friends_list", list);
            answer.add("data", data);
            answer.add("pending_requests", pending(store, p, me, "friend"));
            Set<String> known = new LinkedHashSet<>();
            for (String f : Routes.friendIds(store, me)) known.addAll(Routes.friendIds(store, f));
            known.removeAll(Routes.friendIds(store, me));
            known.remove(me);
            JsonObject mutual = new JsonObject();
            mutual.addProperty("count", known.size());
            mutual.add("data", Routes.briefs(store, known));
            answer.add("mutual_friends_data", mutual);
            return answer;
        });

        // ---- teams ----
        server.on("/v4/my/groups", (p, store) -> {
            String me = p(p, "player_id");
            JsonArray mine = new JsonArray(), invites = new JsonArray();
            for (JsonElement e : store.list("teams")) {
                JsonObject team = e.getAsJsonObject();
                if (members(team, MEMBER).contains(me)) mine.add(teamJson(store, team, me, p));
                if (members(team, INVITED).contains(me)) invites.add(teamJson(store, team, me, p));
            }
            JsonObject answer = Routes.result(true, null);
            answer.add("publish_type_1", mine);
            answer.add("publish_type_2", invites);
            return answer;
        });
        server.on("/v4/group/listing", (p, store) -> {
            JsonArray list = new JsonArray();
            for (JsonObject team : Routes.page(teamsNear(store, p, p(p, "sport_id")), p(p, "page"))) list.add(teamJson(store, team, p(p, "player_id"), p));
            return Routes.result(list);
        });
        server.on("/group/landing", (p, store) -> {
            JsonObject team = store.find("teams", "id", p(p, "group_id"));
            return team == null ? Routes.result(false, "No such team") : Routes.result(teamJson(store, team, p(p, "player_id"), p));
        });
        // A public team takes a joining player at once; others take a request for the host.
        server.on("/group/member/join", (p, store) -> memberChange(store, p, (team, status) -> {
            if (MEMBER.equals(status) || ASKED.equals(status)) return null;
            return INVITED.equals(status) || s(team, "publish_type").equals("1") ? MEMBER : ASKED;
        }));
        server.on("/group/unjoin", (p, store) -> memberChange(store, p, (team, status) ->
                (MEMBER.equals(status) || ASKED.equals(status)) && !s(team, "host_id").equals(p(p, "player_id")) ? LEFT : null));
        server.on("/group/host/accept", (p, store) -> memberChange(store, p, (team, status) -> ASKED.equals(status) ? MEMBER : null));
        server.on("/group/host/reject", (p, store) -> memberChange(store, p, (team, status) -> ASKED.equals(status) ? REFUSED : null));
        server.on("/group/invitee/accept", (p, store) -> memberChange(store, p, (team, status) -> INVITED.equals(status) ? MEMBER : null));
        server.on("/group/invitee/reject", (p, store) -> memberChange(store, p, (team, status) -> INVITED.equals(status) ? LEFT : null));
        server.on("/group/share", (p, store) -> {
            JsonObject team = store.find("teams", "id", p(p, "group_id"));
            if (team == null || !members(team, MEMBER).contains(p(p, "sender_id"))) return Routes.result(false, "Only members can invite to this team");
            int invited = 0;
            for (String id : Routes.csv(p(p, "invitee_id"))) {
                String status = status(team, id);
                if (Routes.player(store, id) == null || MEMBER.equals(status)) continue;
                setMember(team, id, ASKED.equals(status) ? MEMBER : INVITED);
                invited++;
            }
            return invited > 0 ? Routes.result(true, "Invited") : Routes.result(false, "No one to invite");
        });
    }

    // ---- players ----

    /** Other players of the sport (any sport when empty) near the request, friends left out unless asked for. */
    private static List<JsonObject> others(Store store, Map<String, String> p, String me, String sport, boolean withFriends) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pl : FeedRoutes.nearby(store, p, sport))
            if (!s(pl, "id").equals(me) && (withFriends || Routes.relation(store, me, s(pl, "id")) != 1)) out.add(pl);
        return out;
    }

    private static List<JsonObject> friends(Store store, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Routes.friendIds(store, me)) out.add(Routes.player(store, id));
        return out;
    }

    private static List<JsonObject> requesters(Store store, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("friend_requests"))
            if (me.equals(s(e.getAsJsonObject(), "to"))) out.add(Routes.player(store, s(e.getAsJsonObject(), "from")));
        return out;
    }

    /** A player as the player, friend and request lists read it (each list reads its own names). */
    private static JsonObject card(Store store, Map<String, String> p, String me, JsonObject other) {
        JsonObject viewer = Routes.player(store, me);
        String id = s(other, "id"), sport = p(p, "sport", "sport_id");
        List<String> mutual = Routes.mutualFriends(store, me, id);
        String friendsCount = String.valueOf(mutual.size()), sportsCount = String.valueOf(Routes.commonSports(viewer, other));
        JsonObject o = Routes.brief(other);
        o.addProperty("email", s(other, "email"));
        o.addProperty("distance", Routes.distanceTo(store, p, other));
        String skill = Routes.skillOf(other, sport), mine = Routes.skillOf(viewer, sport);
        o.addProperty("skill", skill == null ? "1" : skill);
        o.addProperty("skill_match", skill != null && skill.equals(mine) ? "1" : "0");
        JsonArray sports = Routes.sportsOf(store, other);
        o.add("sports", sports);
        o.add("friend_sports", sports);
        JsonArray friends = Routes.briefs(store, mutual);
        o.add("common_friends", friends);
        JsonObject mutualData = new JsonObject();
        mutualData.add("friends", friends);
        o.add("mutual_friends_data", mutualData);
        for (String k : new String[]{"common_friends_count", "mutual_friend_count", "mutualfriends_count"}) o.addProperty(k, friendsCount);
        for (String k : new String[]{"common_sports_count", "mutual_sport_count", "sport_common_count"}) o.addProperty(k, sportsCount);
        return o;
    }

    private static JsonArray cards(Store store, Map<String, String> p, String me, List<JsonObject> players) {
        JsonArray out = new JsonArray();
        for (JsonObject pl : players) out.add(card(store, p, me, pl));
        return out;
    }

    /** {"count": n, key: the latest requests} — "latest" is a list, "friend" the newest one ({} when none). */
    private static JsonObject pending(Store store, Map<String, String> p, String me, String key) {
        List<JsonObject> from = requesters(store, me);
        JsonObject o = new JsonObject();
        o.addProperty("count", from.size());
        if (key.equals("friend")) o.add(key, from.isEmpty() ? new JsonObject() : card(store, p, me, from.get(from.size() - 1)));
        else o.add(key, cards(store, p, me, from.subList(Math.max(0, from.size() - 3), from.size())));
        return o;
    }

    private static JsonArray names(Store store, List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) out.add(s(Routes.player(store, id), "name"));
        return out;
    }

    private static String interaction(Store store, String from, String to) {
        return s(store.find("interactions", "key", from + ">" + to), "interaction");
    }

    /** challenge 1 sends a friend request, or accepts the one received; 0 declines it or takes one's own back. */
    private static JsonObject answerRequest(Store store, String me, String other, String challenge) {
        JsonArray requests = store.list("friend_requests");
        JsonObject received = Routes.request(store, other, me), sent = Routes.request(store, me, other);
        if (challenge.equals("1")) {
            if (Routes.relation(store, me, other) == 1) return Routes.result(false, "You are already friends");
            if (sent != null) return Routes.result(false, "Friend request already sent");
            if (received == null) {
                JsonObject r = new JsonObject();
                r.addProperty("from", me);
                r.addProperty("to", other);
                r.addProperty("created_at", Routes.now());
                requests.add(r);
                return Routes.result(true, "Friend request sent");
            }
            requests.remove(received);
            for (String[] pair : new String[][]{{me, other}, {other, me}}) {
                JsonObject f = new JsonObject();
                f.addProperty("player_id", pair[0]);
                f.addProperty("friend_id", pair[1]);
                f.addProperty("created_at", Routes.now());
                store.list("friends").add(f);
            }
            return Routes.result(true, "You are now friends");
        }
        if (received != null) requests.remove(received);
        else if (sent != null) requests.remove(sent);
        else return Routes.result(false, "No friend request");
        return Routes.result(true, received != null ? "Friend request declined" : "Friend request withdrawn");
    }

    // ---- teams ----

    private static List<JsonObject> teamsNear(Store store, Map<String, String> p, String sport) {
        String[] at = Routes.here(store, p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("teams")) {
            JsonObject t = e.getAsJsonObject();
            double d = Routes.km(at[0], at[1], s(t, "loc_lat"), s(t, "loc_long"));
            if ((sport.isEmpty() || s(t, "sport_id").equals(sport)) && !s(t, "publish_type").equals("3") && d >= 0 && d <= 50) out.add(t);
        }
        out.sort(Comparator.comparingDouble(t -> Routes.km(at[0], at[1], s(t, "loc_lat"), s(t, "loc_long"))));
        return out;
    }

    private static List<String> members(JsonObject team, String status) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : team.getAsJsonArray("members"))
            if (status.equals(s(e.getAsJsonObject(), "status"))) out.add(s(e.getAsJsonObject(), "player_id"));
        return out;
    }

    private static String status(JsonObject team, String playerId) {
        for (JsonElement e : team.getAsJsonArray("members"))
            if (playerId.equals(s(e.getAsJsonObject(), "player_id"))) return s(e.getAsJsonObject(), "status");
        return "";
    }

    private static JsonObject setMember(JsonObject team, String playerId, String status) {
        for (JsonElement e : team.getAsJsonArray("members"))
            if (playerId.equals(s(e.getAsJsonObject(), "player_id"))) {
                e.getAsJsonObject().addProperty("status", status);
                return e.getAsJsonObject();
            }
        JsonObject m = new JsonObject();
        m.addProperty("player_id", playerId);
        m.addProperty("status", status);
        m.addProperty("is_admin", "0");
        team.getAsJsonArray("members").add(m);
        return m;
    }

    interface StatusChange {
        /** The member's new status, or null when the change doesn't apply to the present one. */
        String next(JsonObject team, String status);
    }

    private static JsonObject memberChange(Store store, Map<String, String> p, StatusChange change) {
        JsonObject team = store.find("teams", "id", p(p, "group_id"));
        String player = p(p, "player_id");
        if (team == null || Routes.player(store, player) == null) return Routes.result(false, "No such team");
        String next = change.next(team, status(team, player));
        if (next == null) return Routes.result(false, "Not possible for this member");
        setMember(team, player, next);
        return Routes.result(true, MEMBER.equals(next) ? "Joined the team" : ASKED.equals(next) ? "Request sent to the host" : "Done");
    }

    /** A team as the group parsers read it, seen by the viewer (relation, is_admin). */
    private static JsonObject teamJson(Store store, JsonObject team, String viewer, Map<String, String> p) {
        JsonObject sp = Routes.sport(store, s(team, "sport_id"));
        JsonObject o = new JsonObject();
        o.addProperty("group_id", s(team, "id"));
        o.addProperty("group_name", s(team, "name"));
        o.addProperty("sport_id", s(team, "sport_id"));
        o.addProperty("sport_name", s(sp, "sport_name"));
        o.addProperty("sport_image", s(sp, "image"));
        o.addProperty("skill", s(team, "skill"));
        o.addProperty("locality", s(team, "locality"));
        o.addProperty("locality_name", s(team, "locality"));
        o.addProperty("image_url", s(team, "image"));
        o.addProperty("group_image", s(team, "image"));
        o.addProperty("firebase_group_id", s(team, "firebase_group_id"));
        o.addProperty("publish_type", s(team, "publish_type"));
        o.addProperty("distance", Routes.distance(store, p, s(team, "loc_lat"), s(team, "loc_long")));
        JsonArray list = new JsonArray();
        for (JsonElement e : team.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject(), pl = Routes.player(store, s(m, "player_id"));
            if (pl == null) continue;
            JsonObject b = Routes.brief(pl);
            String skill = Routes.skillOf(pl, s(team, "sport_id"));
            b.addProperty("skill", skill == null ? "1" : skill);
            b.addProperty("is_admin", s(m, "is_admin"));
            b.addProperty("status", s(m, "status"));
            list.add(b);
        }
        o.add("members", list);
        List<String> in = members(team, MEMBER);
        o.addProperty("members_count", in.size());
        in.retainAll(Routes.friendIds(store, viewer));
        o.addProperty("mutual_friends_count", in.size());
        String status = status(team, viewer);
        o.addProperty("relation", MEMBER.equals(status) || INVITED.equals(status) || ASKED.equals(status) ? status : "0");
        o.addProperty("is_admin", s(team, "host_id").equals(viewer) ? "1" : "0");
        return o;
    }
}
