// Part of the backend stand-in (see BackendServer): play groups with a venue, a weekly slot,
// packages of sessions and members — lists by sport, landing, interest, group requests, package
// dates and booking, my groups and my sessions (accept / reject a changed session).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static backend.GamesRoutes.dbl;
import static backend.GamesRoutes.ids;
import static backend.GamesRoutes.num;
import static backend.GamesRoutes.objects;
import static backend.Routes.p;
import static backend.Routes.s;

class GroupsRoutes {

    /** The listing's buckets, in their rank order. */
    private static final String[] BUCKETS = {"beginner_groups_morning", "beginner_groups_evening", "intermediate_groups_morning",
            "intermediate_groups_evening", "pro_groups_morning", "pro_groups_evening", "coaches_groups_morning", "coaches_groups_evening"};

    static void register(BackendServer server) {
        planSessions(server.store);

        // ---- browse ----
        server.on("/v6/group/listing", (p, store) -> {
            Map<String, JsonArray> buckets = new LinkedHashMap<>();
            for (JsonObject g : near(store, p, p(p, "sport_id"))) {
                String level = s(g, "is_coaching").equals("1") ? "coaches" : new String[]{"beginner", "beginner", "intermediate", "pro", "pro"}[Math.min(4, num(s(g, "skill")))];
                buckets.computeIfAbsent(level + "_groups_" + (start(g).compareTo("12:00") < 0 ? "morning" : "evening"), k -> new JsonArray()).add(item(store, g, p));
            }
            JsonObject data = new JsonObject();
            for (int i = 0; i < BUCKETS.length; i++) {
                JsonArray groups = buckets.get(BUCKETS[i]);
                if (groups == null) continue;
                JsonObject bucket = new JsonObject();
                bucket.addProperty("rank", i + 1);
                bucket.addProperty("count", groups.size());
                bucket.add("groups", groups);
                data.add(BUCKETS[i], bucket);
            }
            return Routes.result(data);
        });
        server.on("/v7/group/listing", (p, store) -> Routes.result(groups(store, near(store, p, p(p, "sport_id")), p)));
        // View all of one kind: 0 coaching groups, 1 to 4 the skill level.
        server.on("/v5/group/listing/viewall", (p, store) -> {
            List<JsonObject> kind = new ArrayList<>();
            for (JsonObject g : near(store, p, p(p, "sport_id"))) {
                boolean coaching = s(g, "is_coaching").equals("1");
                if (p(p, "type").equals("0") ? coaching : !coaching && s(g, "skill").equals(p(p, "type"))) kind.add(g);
            }
            return Routes.result(groups(store, Routes.page(kind, p(p, "page")), p));
        });
        server.on("/v5/group/landing", (p, store) -> {
            JsonObject g = group(store, p(p, "group_id"));
            if (g == null) return Routes.result(false, "This group is no longer available");
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject o : objects(store, "groups")) if (o != g && s(o, "host_id").equals(s(g, "host_id"))) others.add(o);
            JsonObject data = new JsonObject();
            data.add("group_data", groupData(store, g, p(p, "player_id"), p));
            data.add("other_groups", groups(store, others, p).get("groups"));
            return Routes.result(data);
        });
        server.on("/v5/group/mark/interest", (p, store) -> {
            JsonObject g = group(store, p(p, "group_id"));
            String me = p(p, "player_id");
            if (g == null || Routes.player(store, me) == null) return Routes.result(false, "This group is no longer available");
            if (!active(store, g, me)) GamesRoutes.add(g, "interested", me);
            JsonObject answer = Routes.result(new JsonObject());
            answer.addProperty("message", "Thanks for showing interest");
            return answer;
        });
        // RequestGroupActivity: a group wished for where none fits; kept for the team to set one up.
        server.on("/v5/group/request", (p, store) -> {
            if (Routes.player(store, p(p, "player_id")) == null || Routes.sport(store, p(p, "sport_id")) == null) return Routes.result(false, "Please choose a sport");
            if (p(p, "start_time").isEmpty() || p(p, "end_time").isEmpty() || p(p, "days_applicable").isEmpty()) return Routes.result(false, "Please choose the days and timing");
            JsonObject ask = new JsonObject();
            for (String k : new String[]{"player_id", "sport_id", "start_time", "end_time", "days_applicable", "is_coach", "is_private"}) ask.addProperty(k, p(p, k));
            ask.addProperty("created_at", Routes.now());
            store.insert("group_asks", ask);
            return Routes.result(true, "We have received your request");
        });

        // ---- packages and booking ----
        BackendServer.Route packages = (p, store) -> {
            JsonObject g = group(store, p(p, "group_id"));
            if (g == null) return Routes.result(false, "This group is no longer available");
            Map<Integer, JsonArray> byPersons = new TreeMap<>();
            for (JsonObject pk : objects(g, "packages")) byPersons.computeIfAbsent(num(s(pk, "person_count")), k -> new JsonArray()).add(pkg(g, pk));
            List<Integer> counts = new ArrayList<>(byPersons.keySet());
            JsonObject data = new JsonObject();
            for (int i = 0; i < 3; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("package_type_name", i < counts.size() ? counts.get(i) + (counts.get(i) == 1 ? " Person" : " Persons") : "");
                type.add("packages", i < counts.size() ? byPersons.get(counts.get(i)) : new JsonArray());
                data.add("package_type_" + (i + 1), type);
            }
            data.addProperty("group_image", s(g, "image"));
            data.addProperty("high_demand", s(g, "high_demand").isEmpty() ? "0" : s(g, "high_demand"));
            data.addProperty("group_firebase_id", s(g, "firebase_group_id"));
            data.addProperty("sport_area_name", s(g, "sport_area_name").isEmpty() ? s(Routes.sport(store, s(g, "sport_id")), "subtype") : s(g, "sport_area_name"));
            data.add("going_data", going(store, g));
            data.add("group_faq_data", g.get("faq"));
            return Routes.result(data);
        };
        server.on("/v5/group/package/listing", packages);
        server.on("/v5/group/package/listing/2", packages);
        // The days a package can start on: the coming sessions (not cancelled), if spots are left.
        server.on("/v5/group/package/dates", (p, store) -> {
            JsonObject g = group(store, p(p, "group_id"));
            if (g == null) return Routes.result(false, "This group is no longer available");
            int left = num(s(g, "max_players")) - activeMembers(store, g).size(), persons = Math.max(1, num(p(p, "px_count")));
            if (persons > left) return Routes.result(false, left <= 0 ? "This group is full" : "Only " + left + " spots left in this group");
            JsonArray data = new JsonArray();
            for (JsonObject session : sessions(store, g))
                if (s(session, "date").compareTo(GamesRoutes.day(0)) > 0 && !s(session, "status").equals("0")) {
                    JsonObject d = new JsonObject();
                    d.addProperty("day", weekday(s(session, "date")));
                    d.addProperty("date", s(session, "date"));
                    data.add(d);
                }
            JsonObject answer = Routes.result(true, null);
            answer.add("data", data);
            return answer;
        });
        server.on("/v6/group/booking", (p, store) -> {
            JsonObject g = group(store, p(p, "group_id")), pl = Routes.player(store, p(p, "player_id")), pk = null;
            if (g == null || pl == null) return Routes.result(false, "This group is no longer available");
            for (JsonObject o : objects(g, "packages")) if (s(o, "package_id").equals(String.valueOf(num(p(p, "package_id"))))) pk = o;
            if (pk == null) return Routes.result(false, "Please choose a package");
            String start = p(p, "start_date").length() >= 10 ? p(p, "start_date").substring(0, 10) : "";
            boolean playable = false;
            for (JsonObject session : sessions(store, g)) playable |= s(session, "date").equals(start) && !s(session, "status").equals("0");
            if (!playable || start.compareTo(GamesRoutes.day(0)) <= 0) return Routes.result(false, "Please choose a start date from the group's sessions");
            if (!active(store, g, s(pl, "id")) && activeMembers(store, g).size() + Math.max(1, num(p(p, "px_count"))) > num(s(g, "max_players")))
                return Routes.result(false, "This group is full");
            double price = dbl(s(pk, "package_cost"));
            JsonObject dd = pk.getAsJsonObject("discount_data"), offer = dd == null ? null : VenuesRoutes.o("type", s(dd, "value_type"), "value", s(dd, "value"), "max_value", s(dd, "max_value"));
            Map<String, String> payment = new HashMap<>(p);
            payment.put("wallet_applied", p(p, "wallet_amount"));
            // GroupCheckoutActivity takes the package's offer off in full but sends discount_amount 0.
            payment.put("discount_amount", String.valueOf(VenuesRoutes.offer(price, offer)));
            String failure = GamesRoutes.pay(store, payment, pl, price, offer, "Group package: " + s(g, "name"));
            if (failure != null) return Routes.result(false, failure);
            JsonObject b = new JsonObject();
            b.addProperty("group_id", s(g, "id"));
            b.addProperty("player_id", s(pl, "id"));
            b.addProperty("package_id", s(pk, "package_id"));
            b.addProperty("package_name", s(pk, "package_name"));
            b.addProperty("start_date", start);
            b.addProperty("session_count", s(pk, "sessions_count"));
            b.addProperty("px_count", String.valueOf(Math.max(1, num(p(p, "px_count")))));
            for (String k : new String[]{"player_name", "player_email", "player_mobile", "cost_shown", "discount_amount", "wallet_amount", "tax", "convenience_fees", "cost_paid", "txn_id"}) b.addProperty(k, p(p, k));
            b.addProperty("created_at", Routes.now());
            store.insert("group_bookings", b);
            GamesRoutes.remove(g, "interested", s(pl, "id"));
            GamesRoutes.add(g, "members", s(pl, "id"));
            JsonObject host = Routes.player(store, s(g, "host_id")), data = new JsonObject();
            data.addProperty("fb_id", s(host, "fb_id"));
            data.addProperty("host_firebase_id", s(host, "uid"));
            data.addProperty("host_player_name", s(host, "name"));
            data.addProperty("host_player_id", num(s(g, "host_id")));
            data.addProperty("group_name", s(g, "name"));
            data.addProperty("min_players", num(s(g, "min_players")));
            data.addProperty("max_players", num(s(g, "max_players")));
            data.addProperty("group_firebase_id", s(g, "firebase_group_id"));
            data.addProperty("place_name", s(g, "place_name"));
            data.addProperty("dp_image", s(host, "dp_image"));
            data.addProperty("group_id", num(s(g, "id")));
            data.addProperty("skill_id", num(s(g, "skill")));
            data.addProperty("slot_applicable", s(g, "slot"));
            data.addProperty("days_applicable", s(g, "days"));
            data.addProperty("next_slot_count", spotsLeft(store, g));
            data.add("upcoming_sessions", mySessions(store, g, s(pl, "id"), true));
            data.addProperty("is_coaching", num(s(g, "is_coaching")));
            JsonObject going = going(store, g), members = new JsonObject();
            members.addProperty("members_count", going.get("filled_spots").getAsInt());
            members.add("data", going.get("data"));
            data.add("members_data", members);
            JsonObject answer = Routes.result(data);
            answer.addProperty("message", "Booking confirmed");
            answer.addProperty("wallet_balance", s(pl, "wallet_balance"));
            return answer;
        });

        // ---- my groups and sessions ----
        server.on("/v5/my/groups/listing", (p, store) -> {
            JsonArray data = new JsonArray();
            for (JsonObject g : objects(store, "groups"))
                if (!bookings(store, g, p(p, "player_id")).isEmpty()) data.add(groupData(store, g, p(p, "player_id"), p));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", 1);
            answer.add("data", data);
            return answer;
        });
        server.on("/v5/my/groups/landing", (p, store) -> {
            JsonObject g = group(store, p(p, "group_id"));
            String me = p(p, "player_id");
            List<JsonObject> mine = g == null ? List.of() : bookings(store, g, me);
            if (mine.isEmpty()) return Routes.result(false, "You are not a member of this group");
            List<JsonObject> covered = covered(store, g, me);
            JsonObject data = new JsonObject(), membership = new JsonObject(), members = new JsonObject();
            membership.addProperty("start_date", s(mine.get(0), "start_date") + " " + start(g));
            membership.addProperty("end_date", (covered.isEmpty() ? s(mine.get(0), "start_date") : s(covered.get(covered.size() - 1), "date")) + " " + start(g));
            membership.addProperty("sessions_left", sessionsLeft(covered));
            membership.addProperty("group_image", s(g, "image"));
            data.add("membership_data", membership);
            data.add("upcoming_sessions", mySessions(store, g, me, true));
            JsonArray txns = new JsonArray();
            for (JsonObject b : mine) txns.add(transaction(store, g, b));
            data.add("txn_data", txns);
            data.add("group_data", groupData(store, g, me, p));
            data.addProperty("join_status", sessionsLeft(covered) > 0 ? "1" : "2");
            data.addProperty("high_demand", s(g, "high_demand").isEmpty() ? "0" : s(g, "high_demand"));
            JsonArray list = new JsonArray();
            for (String id : activeMembers(store, g)) {
                JsonObject pl = Routes.player(store, id), o = new JsonObject();
                o.addProperty("player_id", num(id));
                o.addProperty("player_name", s(pl, "name"));
                o.addProperty("fb_id", s(pl, "fb_id"));
                o.addProperty("dp_image", s(pl, "dp_image"));
                o.addProperty("status", "1");
                String skill = Routes.skillOf(pl, s(g, "sport_id"));
                o.addProperty("skill", skill == null ? "1" : skill);
                list.add(o);
            }
            members.addProperty("members_count", list.size());
            members.addProperty("min_players", num(s(g, "min_players")));
            members.addProperty("next_slot_count", spotsLeft(store, g));
            members.add("data", list);
            data.add("members_data", members);
            return Routes.result(data);
        });
        server.on("/v5/my/group/session/viewall", (p, store) -> {
            JsonObject g = group(store, p(p, "group_id"));
            if (g == null || bookings(store, g, p(p, "player_id")).isEmpty()) return Routes.result(false, "You are not a member of this group");
            JsonObject data = new JsonObject();
            data.add("upcoming_data", mySessions(store, g, p(p, "player_id"), true));
            data.add("past_data", mySessions(store, g, p(p, "player_id"), false));
            return Routes.result(data);
        });
        // A session whose venue changed waits for each member's answer; a declined one is not
        // counted against the membership, so it runs one session longer.
        server.on("/v5/group/accept/session", (p, store) -> answer(store, p, true));
        server.on("/v5/group/reject/session", (p, store) -> answer(store, p, false));
    }

    // ---- groups ----

    static JsonObject group(Store store, String id) {
        return store.find("groups", "id", String.valueOf(num(id)));
    }

    private static List<JsonObject> near(Store store, Map<String, String> p, String sport) {
        String[] at = Routes.here(store, p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : objects(store, "groups")) {
            double d = Routes.km(at[0], at[1], s(g, "loc_lat"), s(g, "loc_long"));
            if ((sport.isEmpty() || sport.equals("0") || s(g, "sport_id").equals(sport)) && (d < 0 || d <= 50)) out.add(g);
        }
        out.sort(Comparator.comparingDouble(g -> Routes.km(at[0], at[1], s(g, "loc_lat"), s(g, "loc_long"))));
        return out;
    }

    private static JsonObject groups(Store store, List<JsonObject> list, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list) out.add(item(store, g, p));
        JsonObject data = new JsonObject();
        data.add("groups", out);
        return data;
    }

    /** The slot's start time ("07:00-08:00" gives "07:00:00"). */
    private static String start(JsonObject g) {
        return (s(g, "slot").length() >= 5 ? s(g, "slot").substring(0, 5) : "00:00") + ":00";
    }

    /**
     * Viewer's relation to a group: 1 playing (sessions left), 2 in the group but not playing (a
     * past member, or one who marked interest and has yet to buy sessions), 0 none.
     */
    private static int relation(Store store, JsonObject g, String me) {
        if (active(store, g, me)) return 1;
        return ids(g, "members").contains(me) || !bookings(store, g, me).isEmpty() || ids(g, "interested").contains(me) ? 2 : 0;
    }

    /** A group as the group lists read it. */
    private static JsonObject item(Store store, JsonObject g, Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.add("discount_data", g.has("discount") ? g.get("discount") : null);
        o.addProperty("group_id", s(g, "id"));
        o.addProperty("group_name", s(g, "name"));
        o.addProperty("group_image", s(g, "image"));
        o.addProperty("group_firebase_id", s(g, "firebase_group_id"));
        o.addProperty("skill_id", s(g, "skill"));
        o.addProperty("slots_applicable", s(g, "slot"));
        o.addProperty("days_applicable", s(g, "days"));
        o.addProperty("place_name", s(g, "place_name"));
        o.addProperty("is_coaching", num(s(g, "is_coaching")));
        o.addProperty("next_slot_count", spotsLeft(store, g));
        o.addProperty("min_players", num(s(g, "min_players")));
        o.addProperty("max_players", num(s(g, "max_players")));
        o.addProperty("interested_count", ids(g, "interested").size());
        o.addProperty("distance", dbl(Routes.distance(store, p, s(g, "loc_lat"), s(g, "loc_long"))));
        o.addProperty("relation", String.valueOf(relation(store, g, p(p, "player_id"))));
        o.addProperty("locality_name", s(g, "locality"));
        return o;
    }

    /** A group in full, seen by the viewer. */
    private static JsonObject groupData(Store store, JsonObject g, String me, Map<String, String> p) {
        JsonObject host = Routes.player(store, s(g, "host_id")), o = new JsonObject();
        o.addProperty("group_id", num(s(g, "id")));
        o.addProperty("host_player_id", num(s(g, "host_id")));
        o.addProperty("group_name", s(g, "name"));
        o.addProperty("fb_id", s(host, "fb_id"));
        o.addProperty("host_firebase_id", s(host, "uid"));
        o.addProperty("group_image", s(g, "image"));
        o.addProperty("host_player_name", s(host, "name"));
        o.addProperty("group_firebase_id", s(g, "firebase_group_id"));
        o.addProperty("skill_name", new String[]{"Beginner", "Beginner", "Intermediate", "Advanced", "Pro"}[Math.min(4, num(s(g, "skill")))]);
        o.addProperty("sport_id", num(s(g, "sport_id")));
        o.addProperty("sport_name", s(Routes.sport(store, s(g, "sport_id")), "sport_name"));
        o.addProperty("host_mobile", s(host, "mobile"));
        o.addProperty("min_age", num(s(g, "min_age")));
        o.addProperty("max_age", s(g, "max_age").isEmpty() ? 100 : num(s(g, "max_age")));
        o.addProperty("gender", s(g, "gender"));
        o.addProperty("slots_applicable", s(g, "slot"));
        o.addProperty("slot_applicable", s(g, "slot"));
        o.addProperty("days_applicable", s(g, "days"));
        o.addProperty("relation", relation(store, g, me));
        o.addProperty("members", activeMembers(store, g).size());
        o.add("going_data", going(store, g));
        o.addProperty("status", activeMembers(store, g).size() >= num(s(g, "min_players")) ? 1 : 0);
        o.addProperty("provider_id", num(s(g, "venue_id")));
        o.addProperty("place_id", num(s(g, "place_id")));
        o.addProperty("place_name", s(g, "place_name"));
        o.add("group_faq_data", g.get("faq"));
        o.addProperty("is_booked", s(g, "is_booked"));
        o.addProperty("loc_lat", s(g, "loc_lat"));
        o.addProperty("loc_long", s(g, "loc_long"));
        o.addProperty("skill", num(s(g, "skill")));
        o.addProperty("inventory_type", 1);
        o.addProperty("city", s(g, "city"));
        o.addProperty("meeting_point", s(g, "meeting_point"));
        o.addProperty("dp_image", s(host, "dp_image"));
        o.addProperty("is_coaching", num(s(g, "is_coaching")));
        o.add("upcoming_sessions", !bookings(store, g, me).isEmpty() ? mySessions(store, g, me, true) : nextSessions(store, g));
        JsonArray policies = new JsonArray();
        for (String text : ids(g, "cancellation")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", policies.size() + 1);
            c.addProperty("text", text);
            policies.add(c);
        }
        o.add("cancellation_policy", policies);
        o.addProperty("sessions_left", sessionsLeft(covered(store, g, me)));
        o.add("group_extra_data", g.has("extra") ? g.get("extra") : new JsonArray());
        o.add("images", g.has("images") ? g.get("images") : Routes.strings(List.of(s(g, "image"))));
        return o;
    }

    private static JsonObject pkg(JsonObject g, JsonObject pk) {
        JsonObject o = new JsonObject();
        o.addProperty("package_id", num(s(pk, "package_id")));
        o.addProperty("package_name", s(pk, "package_name"));
        o.addProperty("person_count", num(s(pk, "person_count")));
        o.addProperty("package_description", s(pk, "package_description"));
        o.addProperty("package_cost", dbl(s(pk, "package_cost")));
        o.addProperty("sessions_count", num(s(pk, "sessions_count")));
        o.addProperty("days_applicable", s(g, "days"));
        o.add("discount_data", pk.get("discount_data"));
        return o;
    }

    /** Who plays in the group now, and how many are interested. */
    private static JsonObject going(Store store, JsonObject g) {
        JsonObject o = new JsonObject();
        List<String> active = activeMembers(store, g);
        o.addProperty("min_players", num(s(g, "min_players")));
        o.addProperty("max_players", num(s(g, "max_players")));
        o.addProperty("filled_spots", active.size());
        o.addProperty("interested_count", ids(g, "interested").size());
        JsonArray data = new JsonArray();
        for (String id : active) {
            JsonObject pl = Routes.player(store, id), d = new JsonObject();
            d.addProperty("player_id", num(id));
            d.addProperty("player_name", s(pl, "name"));
            d.addProperty("fb_id", s(pl, "fb_id"));
            d.addProperty("dp_image", s(pl, "dp_image"));
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    private static int spotsLeft(Store store, JsonObject g) {
        return Math.max(0, num(s(g, "max_players")) - activeMembers(store, g).size());
    }

    // ---- memberships ----

    private static List<JsonObject> bookings(Store store, JsonObject g, String player) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : objects(store, "group_bookings"))
            if (s(b, "group_id").equals(s(g, "id")) && s(b, "player_id").equals(player)) out.add(b);
        out.sort(Comparator.comparing(b -> s(b, "start_date")));
        return out;
    }

    private static boolean active(Store store, JsonObject g, String player) {
        return sessionsLeft(covered(store, g, player)) > 0;
    }

    /** Players with sessions left, in the order they joined. */
    private static List<String> activeMembers(Store store, JsonObject g) {
        List<String> out = new ArrayList<>();
        for (JsonObject b : objects(store, "group_bookings"))
            if (s(b, "group_id").equals(s(g, "id")) && !out.contains(s(b, "player_id")) && active(store, g, s(b, "player_id"))) out.add(s(b, "player_id"));
        return out;
    }

    /**
     * The sessions a member's packages pay for: from the first start date on, as many as the
     * packages hold, passing over sessions the host cancelled and sessions the member declined.
     */
    private static List<JsonObject> covered(Store store, JsonObject g, String player) {
        List<JsonObject> mine = bookings(store, g, player), out = new ArrayList<>();
        if (mine.isEmpty()) return out;
        int count = 0;
        for (JsonObject b : mine) count += num(s(b, "session_count"));
        for (JsonObject session : sessions(store, g)) {
            if (out.size() >= count) break;
            if (s(session, "date").compareTo(s(mine.get(0), "start_date")) >= 0 && counts(session, player)) out.add(session);
        }
        return out;
    }

    private static boolean counts(JsonObject session, String player) {
        int answer = playerStatus(session, player);
        return !s(session, "status").equals("0") && answer != 2 && answer != 4;
    }

    private static int sessionsLeft(List<JsonObject> covered) {
        int left = 0;
        for (JsonObject session : covered) if (s(session, "date").compareTo(GamesRoutes.day(0)) >= 0) left++;
        return left;
    }

    /** A member's answer: 1 playing, 2 declined a changed session, 4 cancelled; unanswered changed sessions are 0. */
    private static int playerStatus(JsonObject session, String player) {
        JsonObject answers = session.has("answers") ? session.getAsJsonObject("answers") : null;
        if (answers != null && answers.has(player)) return answers.get(player).getAsInt();
        return s(session, "status").equals("2") ? 0 : 1;
    }

    /** A member's sessions from the start of the membership to its last paid session, coming or past. */
    private static JsonArray mySessions(Store store, JsonObject g, String player, boolean coming) {
        List<JsonObject> covered = covered(store, g, player), mine = bookings(store, g, player);
        JsonArray out = new JsonArray();
        if (mine.isEmpty()) return out;
        String from = s(mine.get(0), "start_date"), to = covered.isEmpty() ? from : s(covered.get(covered.size() - 1), "date"), today = GamesRoutes.day(0);
        List<JsonObject> list = sessions(store, g);
        if (!coming) Collections.reverse(list);
        for (JsonObject session : list) {
            String d = s(session, "date");
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0 && (d.compareTo(today) >= 0) == coming) out.add(session(store, g, session, playerStatus(session, player)));
        }
        return out;
    }

    /** The next sessions of a group as a visitor sees them. */
    private static JsonArray nextSessions(Store store, JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonObject session : sessions(store, g))
            if (out.size() < 4 && s(session, "date").compareTo(GamesRoutes.day(0)) >= 0) out.add(session(store, g, session, 1));
        return out;
    }

    private static JsonObject session(Store store, JsonObject g, JsonObject session, int playerStatus) {
        JsonObject o = new JsonObject();
        int status = num(s(session, "status"));
        o.addProperty("session_id", num(s(session, "id")));
        o.addProperty("provider_id", s(g, "venue_id"));
        o.addProperty("session_date", s(session, "date") + " " + start(g));
        o.addProperty("session_slot", s(g, "slot"));
        o.addProperty("day", weekday(s(session, "date")));
        o.addProperty("planned_inventory_id", num(s(g, "inventory_id")));
        o.addProperty("planned_inventory_name", s(g, "inventory_name"));
        o.addProperty("planned_inventory_provider_name", s(g, "place_name"));
        o.addProperty("inventory_type", 1);
        o.addProperty("booked_inventory_id", num(s(session, "booked_inventory_id").isEmpty() ? s(g, "inventory_id") : s(session, "booked_inventory_id")));
        o.addProperty("booked_inventory_name", s(session, "booked_inventory_name").isEmpty() ? s(g, "inventory_name") : s(session, "booked_inventory_name"));
        o.addProperty("booked_inventory_provider_name", s(session, "booked_inventory_provider_name").isEmpty() ? s(g, "place_name") : s(session, "booked_inventory_provider_name"));
        o.addProperty("slot_applicable", s(g, "slot"));
        o.addProperty("session_status", status);
        o.addProperty("status", status);
        o.addProperty("max_players", num(s(g, "max_players")));
        o.addProperty("min_players", num(s(g, "min_players")));
        o.addProperty("place_id", s(g, "place_id"));
        int filled = 0;
        for (String id : activeMembers(store, g)) if (covered(store, g, id).contains(session)) filled++;
        o.addProperty("filled_spots", filled);
        o.addProperty("is_booked", s(session, "is_booked").isEmpty() ? s(g, "is_booked") : s(session, "is_booked"));
        o.addProperty("player_session_status", status == 0 ? 0 : playerStatus);
        return o;
    }

    private static JsonObject transaction(Store store, JsonObject g, JsonObject b) {
        JsonObject o = new JsonObject();
        List<JsonObject> covered = covered(store, g, s(b, "player_id"));
        o.addProperty("txn_id", s(b, "txn_id").isEmpty() || s(b, "txn_id").equals("0") ? "CASH" + s(b, "id") : s(b, "txn_id"));
        o.addProperty("txn_date", s(b, "created_at"));
        o.addProperty("package_id", num(s(b, "package_id")));
        o.addProperty("package_name", s(b, "package_name"));
        o.addProperty("cost_shown", (int) Math.round(dbl(s(b, "cost_shown"))));
        o.addProperty("cost_paid", (int) Math.round(dbl(s(b, "cost_paid"))));
        o.addProperty("start_date", s(b, "start_date") + " " + start(g));
        o.addProperty("end_date", (covered.isEmpty() ? s(b, "start_date") : s(covered.get(covered.size() - 1), "date")) + " " + start(g));
        o.addProperty("session_count", num(s(b, "session_count")));
        return o;
    }

    private static JsonElement answer(Store store, Map<String, String> p, boolean accept) {
        JsonObject g = group(store, p(p, "group_id")), session = store.find("group_sessions", "id", p(p, "session_id"));
        String me = p(p, "player_id");
        if (g == null || session == null || !s(session, "group_id").equals(s(g, "id"))) return Routes.result(false, "No such session");
        if (!accept && !p(p, "session_date").isEmpty() && !p(p, "session_date").startsWith(s(session, "date"))) return Routes.result(false, "No such session");
        if (s(session, "date").compareTo(GamesRoutes.day(0)) < 0 || s(session, "status").equals("0")) return Routes.result(false, "This session can't be changed now");
        JsonArray window = mySessions(store, g, me, true);
        boolean mine = false;
        for (JsonElement e : window) mine |= e.getAsJsonObject().get("session_id").getAsInt() == num(s(session, "id"));
        if (!mine) return Routes.result(false, "This session is not in your membership");
        if (!session.has("answers")) session.add("answers", new JsonObject());
        session.getAsJsonObject("answers").addProperty(me, accept ? 1 : s(session, "status").equals("2") ? 2 : 4);
        return Routes.result(true, accept ? "Session accepted" : "Session declined");
    }

    // ---- sessions ----

    private static List<JsonObject> sessions(Store store, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject session : objects(store, "group_sessions")) if (s(session, "group_id").equals(s(g, "id"))) out.add(session);
        out.sort(Comparator.comparing(session -> s(session, "date")));
        return out;
    }

    /**
     * Lays out each group's sessions on its weekdays from three weeks back to six weeks ahead,
     * then applies the seed's changes to coming sessions ("upcoming": n is the n-th one).
     */
    private static void planSessions(Store store) {
        for (JsonObject g : objects(store, "groups")) {
            List<String> have = new ArrayList<>();
            for (JsonObject session : sessions(store, g)) have.add(s(session, "date"));
            for (int d = -21; d <= 42; d++) {
                LocalDate date = LocalDate.now().plusDays(d);
                if (!s(g, "days").toLowerCase().contains(date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US).toLowerCase()) || have.contains(date.toString())) continue;
                JsonObject session = new JsonObject();
                session.addProperty("group_id", s(g, "id"));
                session.addProperty("date", date.toString());
                session.addProperty("status", "1");
                store.insert("group_sessions", session);
            }
            List<JsonObject> coming = new ArrayList<>();
            for (JsonObject session : sessions(store, g)) if (s(session, "date").compareTo(GamesRoutes.day(0)) > 0) coming.add(session);
            for (JsonObject change : objects(g, "session_changes")) {
                int n = num(s(change, "upcoming"));
                if (n < 1 || n > coming.size()) continue;
                for (Map.Entry<String, JsonElement> e : change.entrySet()) if (!e.getKey().equals("upcoming")) coming.get(n - 1).add(e.getKey(), e.getValue());
            }
        }
    }

    private static String weekday(String date) {
        try {
            return LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
