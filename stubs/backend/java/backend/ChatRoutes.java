// Part of the backend stand-in (see BackendServer): the chat side of groups — my chat groups with
// their invites and join requests, a group's members and requests, suggestions, creating a chat
// group — and the chat user record. Chat groups are the "teams" collection (see PlayersRoutes),
// member status 1 member, 2 invited, 3 asked to join.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.ixnoto.android.core.ChatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.GamesRoutes.objects;
import static backend.Routes.p;
import static backend.Routes.s;

class ChatRoutes {

    static void register(BackendServer server) {
        // MyGroupsActivity reads player_groups and the counts; the team screens read their own keys.
        BackendServer.Route teams = server.route("/v4/my/groups");
        server.on("/v4/my/groups", (p, store) -> {
            String me = p(p, "player_id");
            JsonObject answer = teams == null ? Routes.result(true, null) : teams.answer(p, store).getAsJsonObject();
            int invites = 0, asks = 0;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : objects(store, "teams")) {
                if (status(t, me).equals("2")) invites++;
                if (admin(t, me)) asks += members(t, "3").size();
                if (status(t, me).equals("1")) mine.add(t);
            }
            answer.addProperty("group_invites_count", invites);
            answer.addProperty("request_pending_count", asks);
            answer.add("player_groups", mine(store, Routes.page(mine, p(p, "page")), me, p));
            return answer;
        });
        server.on("/v4/my/group/invites", (p, store) -> {
            String me = p(p, "player_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : objects(store, "teams")) if (status(t, me).equals("2")) list.add(t);
            JsonObject answer = Routes.result(true, null);
            answer.add("invite_groups", mine(store, Routes.page(list, p(p, "page")), me, p));
            return answer;
        });
        server.on("/v4/my/group/requests", (p, store) -> {
            String me = p(p, "player_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : objects(store, "teams")) if (admin(t, me) && !members(t, "3").isEmpty()) list.add(t);
            JsonObject answer = Routes.result(true, null);
            answer.add("invite_groups", mine(store, Routes.page(list, p(p, "page")), me, p));
            return answer;
        });
        server.on("/v4/group/members", (p, store) -> roster(store, p, "1", "2"));
        server.on("/v4/group/requests", (p, store) -> roster(store, p, "3"));
        server.on("/v4/group/landing", (p, store) -> {
            JsonObject t = store.find("teams", "id", p(p, "group_id"));
            if (t == null) return Routes.result(false, "This group is no longer available");
            JsonObject answer = team(store, t, p(p, "player_id"), p);
            answer.addProperty("success", "1");
            return answer;
        });
        server.on("/group/suggestion", (p, store) -> {
            String me = p(p, "player_id");
            JsonObject player = Routes.player(store, me);
            String[] at = Routes.here(store, p);
            JsonArray groups = new JsonArray();
            for (JsonObject t : objects(store, "teams")) {
                double d = Routes.km(at[0], at[1], s(t, "loc_lat"), s(t, "loc_long"));
                if (!status(t, me).equals("1") && !s(t, "publish_type").equals("3") && Routes.sportIds(player).contains(s(t, "sport_id")) && d >= 0 && d <= 50)
                    groups.add(team(store, t, me, p));
            }
            JsonObject answer = Routes.result(true, null);
            answer.add("groups", groups);
            return answer;
        });
        // The suggestion list reads which group changed and the player's relation to it now.
        for (String path : new String[]{"/group/member/join", "/group/unjoin"}) {
            BackendServer.Route change = server.route(path);
            if (change == null) continue;
            server.on(path, (p, store) -> {
                JsonObject answer = change.answer(p, store).getAsJsonObject(), t = store.find("teams", "id", p(p, "group_id"));
                answer.addProperty("group_id", p(p, "group_id"));
                answer.addProperty("relation", relation(t, p(p, "player_id")));
                return answer;
            });
        }
        // SportIdoGroupCreateActivity: members come as chat user ids (or player ids) and join at once.
        server.on("/create/group/default", (p, store) -> {
            JsonObject host = Routes.player(store, p(p, "host_id"));
            if (host == null || Routes.sport(store, p(p, "sport_id")) == null || p(p, "group_name").isEmpty())
                return Routes.result(false, "Please fill in the group's name and sport");
            if (p(p, "firebase_group_id").isEmpty() || store.find("teams", "firebase_group_id", p(p, "firebase_group_id")) != null)
                return Routes.result(false, "This chat group already exists");
            JsonObject t = new JsonObject();
            t.addProperty("name", p(p, "group_name"));
            for (String k : new String[]{"sport_id", "locality", "loc_lat", "loc_long", "gender", "age_min", "age_max"}) t.addProperty(k, p(p, k));
            t.addProperty("host_id", s(host, "id"));
            t.addProperty("skill", p(p, "skill").isEmpty() ? "1" : p(p, "skill"));
            t.addProperty("publish_type", p(p, "publish_type").isEmpty() ? "1" : p(p, "publish_type"));
            t.addProperty("firebase_group_id", p(p, "firebase_group_id"));
            t.addProperty("created_at", Routes.now());
            JsonArray members = new JsonArray();
            t.add("members", members);
            members.add(member(s(host, "id"), "1"));
            for (String key : Routes.csv(p(p, "member"))) {
                JsonObject pl = store.find("players", "uid", key);
                if (pl == null) pl = Routes.player(store, key);
                if (pl != null && status(t, s(pl, "id")).isEmpty()) members.add(member(s(pl, "id"), "0"));
            }
            String id = store.insert("teams", t);
            t.addProperty("image", p(p, "image_url").isEmpty() ? "" : "groups/" + id + ".jpg");
            // The server keeps the chat's data too: the chat group's node gets its group, which the chat's
            // "Group info" opens, and the sport and skill that a suggestion of the group shows. That
            // database lives in the app's process; run alone, there is none.
            try {
                String node = "groups/" + p(p, "firebase_group_id") + "/";
                ChatManager.getAppReference().child(node + "sportido_group_id").setValue(id);
                ChatManager.getAppReference().child(node + "sport_id").setValue(s(t, "sport_id"));
                ChatManager.getAppReference().child(node + "sport_name").setValue(s(Routes.sport(store, s(t, "sport_id")), "sport_name"));
                ChatManager.getAppReference().child(node + "skill").setValue(s(t, "skill"));
            } catch (NoClassDefFoundError alone) {
                // no app in this JVM
            }
            JsonObject answer = Routes.result(true, "Group created");
            answer.addProperty("group_id", id);
            return answer;
        });
        // FireChatSignUpActivity (GET /firebase/user/{player id}): the player behind a chat user.
        server.on("/firebase/user", (p, store) -> {
            JsonObject pl = Routes.player(store, p(p, "_tail", "player_id"));
            if (pl == null) return Routes.result(false, "No such player");
            JsonObject answer = Routes.result(true, null);
            answer.addProperty("player_id", s(pl, "id"));
            answer.addProperty("player_name", s(pl, "name"));
            for (String k : new String[]{"email", "device_id", "fb_id", "dp_image", "uid"}) answer.addProperty(k, s(pl, k));
            return answer;
        });
    }

    private static JsonObject member(String id, String admin) {
        JsonObject m = new JsonObject();
        m.addProperty("player_id", id);
        m.addProperty("status", "1");
        m.addProperty("is_admin", admin);
        return m;
    }

    private static String status(JsonObject t, String player) {
        for (JsonObject m : objects(t, "members")) if (s(m, "player_id").equals(player)) return s(m, "status");
        return "";
    }

    private static List<String> members(JsonObject t, String... statuses) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : objects(t, "members")) if (List.of(statuses).contains(s(m, "status"))) out.add(s(m, "player_id"));
        return out;
    }

    private static boolean admin(JsonObject t, String player) {
        if (s(t, "host_id").equals(player)) return true;
        for (JsonObject m : objects(t, "members")) if (s(m, "player_id").equals(player) && s(m, "is_admin").equals("1") && s(m, "status").equals("1")) return true;
        return false;
    }

    /** 1 member, 2 invited, 3 asked to join, 0 none. */
    private static String relation(JsonObject t, String player) {
        String status = t == null ? "" : status(t, player);
        return List.of("1", "2", "3").contains(status) ? status : "0";
    }

    /** Members of the given statuses, with their skill at the group's sport, a page at a time. */
    private static JsonElement roster(Store store, Map<String, String> p, String... statuses) {
        JsonObject t = store.find("teams", "id", p(p, "group_id"));
        if (t == null) return Routes.result(false, "This group is no longer available");
        JsonObject answer = Routes.result(true, null);
        answer.add("members", people(store, t, Routes.page(members(t, statuses), p(p, "page"))));
        return answer;
    }

    private static JsonArray people(Store store, JsonObject t, List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject pl = Routes.player(store, id);
            if (pl == null) continue;
            JsonObject b = Routes.brief(pl);
            String skill = Routes.skillOf(pl, s(t, "sport_id"));
            b.addProperty("skill", skill == null ? "1" : skill);
            b.addProperty("is_admin", admin(t, id) ? "1" : "0");
            b.addProperty("status", status(t, id));
            out.add(b);
        }
        return out;
    }

    /** A chat group as the group parsers read it, seen by the viewer. */
    private static JsonObject team(Store store, JsonObject t, String me, Map<String, String> p) {
        JsonObject sp = Routes.sport(store, s(t, "sport_id")), o = new JsonObject();
        o.addProperty("group_id", s(t, "id"));
        o.addProperty("group_name", s(t, "name"));
        o.addProperty("description", s(t, "description"));
        o.addProperty("sport_id", s(t, "sport_id"));
        o.addProperty("sport_name", s(sp, "sport_name"));
        o.addProperty("sport_image", s(sp, "image"));
        o.addProperty("skill", s(t, "skill"));
        o.addProperty("locality", s(t, "locality"));
        o.addProperty("locality_name", s(t, "locality"));
        o.addProperty("gender", s(t, "gender"));
        o.addProperty("age_min", GamesRoutes.num(s(t, "age_min")));
        o.addProperty("age_max", s(t, "age_max").isEmpty() ? 100 : GamesRoutes.num(s(t, "age_max")));
        // A group without its own picture shows its sport's (the landing loads the picture as given).
        String image = s(t, "image").isEmpty() ? s(sp, "image") : s(t, "image");
        o.addProperty("image_url", image);
        o.addProperty("group_image", image);
        o.addProperty("firebase_group_id", s(t, "firebase_group_id"));
        o.addProperty("publish_type", s(t, "publish_type"));
        o.addProperty("distance", Routes.distance(store, p, s(t, "loc_lat"), s(t, "loc_long")));
        List<String> in = members(t, "1");
        o.add("members", people(store, t, in));
        o.addProperty("members_count", in.size());
        o.addProperty("count", in.size());
        o.addProperty("total_count", in.size());
        in.retainAll(Routes.friendIds(store, me));
        o.addProperty("mutual_friends_count", in.size());
        o.addProperty("friends_count", in.size());
        o.addProperty("relation", relation(t, me));
        o.addProperty("is_admin", admin(t, me) ? "1" : "0");
        o.addProperty("pending_requests_count", admin(t, me) ? members(t, "3").size() : 0);
        JsonArray events = new JsonArray();
        for (JsonObject g : objects(store, "games")) {
            if (!s(g, "group_id").equals(s(t, "id")) || !GamesRoutes.upcoming(g)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("event_id", s(g, "id"));
            e.addProperty("sport_name", s(Routes.sport(store, s(g, "sport_id")), "sport_name"));
            e.addProperty("event_date", s(g, "start"));
            e.addProperty("locality", s(g, "locality"));
            e.addProperty("host_name", s(Routes.player(store, s(g, "host_id")), "name"));
            events.add(e);
        }
        o.add("event_data", events);
        return o;
    }

    /** Groups as my-groups lists read them; a group I run carries its join requests. */
    private static JsonArray mine(Store store, List<JsonObject> list, String me, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list) {
            JsonObject o = team(store, t, me, p);
            if (admin(t, me)) {
                JsonArray requests = new JsonArray();
                for (String id : members(t, "3")) {
                    JsonObject pl = Routes.player(store, id);
                    if (pl == null) continue;
                    JsonObject r = Routes.brief(pl);
                    List<String> mutual = Routes.mutualFriends(store, me, id);
                    r.addProperty("mutual_friends_count", String.valueOf(mutual.size()));
                    JsonArray names = new JsonArray();
                    for (String f : mutual) names.add(s(Routes.player(store, f), "name"));
                    r.add("mutual_friends_name", names);
                    requests.add(r);
                }
                o.add("requests", requests);
            }
            out.add(o);
        }
        return out;
    }
}
