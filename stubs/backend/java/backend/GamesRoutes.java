// Part of the backend stand-in (see BackendServer): games (create, list, landing, join requests,
// invites, host answers, broadcasts), paid events (slots, booking from Sportido cash or a gateway
// payment, ticket) and the payment-order paths that checkouts share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Routes.p;
import static backend.Routes.s;

class GamesRoutes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Seed dates relative to the day the store loads: "+2d 19:00", "-7d", "-3h". */
    private static final Pattern RELATIVE = Pattern.compile("^([+-]\\d+)([dh])(?: (\\d\\d:\\d\\d)(:\\d\\d)?)?$");

    static void register(BackendServer server) {
        for (String c : new String[]{"games", "event_bookings", "broadcasts", "groups", "group_bookings"}) resolveDates(server.store.list(c));

        // ---- create ----
        // SelectEventSportActivity reads each of these categories, with or without sports in it.
        BackendServer.Route allSports = server.route("/my/sports/new");
        if (allSports != null) server.on("/my/sports/new", (p, store) -> {
            JsonObject answer = allSports.answer(p, store).getAsJsonObject();
            if (answer.has("data") && answer.get("data").isJsonObject())
                for (String k : new String[]{"my_sports", "Popular", "Fitness", "Indoor", "Outdoor", "Adventure", "Other"})
                    if (!answer.getAsJsonObject("data").has(k)) answer.getAsJsonObject("data").add(k, new JsonArray());
            return answer;
        });
        server.on("/add/event", (p, store) -> create(store, p, p(p, "player_id"), p(p, "sport"), p(p, "dated"), "", p(p, "event_invite")));
        server.on("/v4/event/create", (p, store) -> create(store, p, p(p, "host"), p(p, "sport"), p(p, "event_date"), p(p, "event_service_id"), ""));
        server.on("/event/invite", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id"));
            if (g == null) return Routes.result(false, "This event has been deleted");
            if (Routes.csv(p(p, "event_invite")).isEmpty()) return Routes.result(false, "Please choose players to invite");
            int added = 0;
            for (String id : Routes.csv(p(p, "event_invite")))
                if (Routes.player(store, id) != null && !ids(g, "players").contains(id) && add(g, "invited", id)) added++;
            return added > 0 ? Routes.result(true, "Players invited") : Routes.result(false, "These players are already invited");
        });
        // SelectEventTimeActivity reads similar games under data.events; the players part is the feed's.
        BackendServer.Route tagged = server.route("/suggestion/events");
        server.on("/suggestion/events", (p, store) -> {
            JsonObject answer = tagged == null ? Routes.result(new JsonObject()) : tagged.answer(p, store).getAsJsonObject();
            if (answer.has("data") && answer.get("data").isJsonObject()) {
                String me = p(p, "player_id");
                JsonArray events = new JsonArray();
                for (JsonObject g : visible(store, p, me, p(p, "sport_id"), false))
                    if (!s(g, "host_id").equals(me) && !ids(g, "players").contains(me) && open(g)) events.add(similar(store, g, me, p));
                answer.getAsJsonObject("data").add("events", events);
            }
            return answer;
        });
        server.on("/player/broadcast", (p, store) -> {
            String me = p(p, "player_id"), sport = p(p, "sport_id");
            if (Routes.player(store, me) == null || Routes.sport(store, sport) == null) return Routes.result(false, "Please choose a sport");
            String since = LocalDateTime.now().minusHours(24).format(FULL);
            List<String> looking = new ArrayList<>();
            for (JsonElement e : store.list("broadcasts")) {
                JsonObject b = e.getAsJsonObject();
                if (sport.equals(s(b, "sport_id")) && !me.equals(s(b, "player_id")) && !looking.contains(s(b, "player_id"))
                        && s(b, "created_at").compareTo(since) >= 0 && near(p, s(b, "loc_lat"), s(b, "loc_long"), 50)) looking.add(s(b, "player_id"));
            }
            JsonObject b = new JsonObject();
            for (String k : new String[]{"player_id", "sport_id", "loc_lat", "loc_long", "locality"}) b.addProperty(k, p(p, k));
            b.addProperty("created_at", Routes.now());
            store.insert("broadcasts", b);
            if (looking.isEmpty()) {
                int reached = 0;
                for (JsonObject pl : FeedRoutes.nearby(store, p, sport)) if (!s(pl, "id").equals(me)) reached++;
                return Routes.result(true, "Your request has reached " + reached + " " + s(Routes.sport(store, sport), "sport_name") + " players near you. We'll let you know when someone is looking too.");
            }
            JsonObject answer = Routes.result(true, "Sent");
            JsonArray sent = new JsonArray();
            for (String id : looking) sent.add(nearbyCard(store, p, me, Routes.player(store, id)));
            answer.add("sent_by", sent);
            return answer;
        });
        server.on("/broadcast/list", (p, store) -> {
            JsonArray data = new JsonArray();
            for (JsonObject pl : FeedRoutes.nearby(store, p, p(p, "sport_id")))
                if (!s(pl, "id").equals(p(p, "player_id"))) data.add(nearbyCard(store, p, p(p, "player_id"), pl));
            return Routes.result(data);
        });

        // ---- venues for a game ----
        server.on("/provider/search", (p, store) -> Routes.result(providers(store, p, "", p(p, "search"))));
        server.on("/v3/search/sportprovider", (p, store) -> Routes.result(providers(store, p, p(p, "sport_id"), p(p, "keyword"))));
        server.on("/partner/service/list", (p, store) -> {
            String key = p(p, "keyword").toLowerCase();
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("venues")) {
                JsonObject v = e.getAsJsonObject();
                for (JsonObject sv : objects(v, "services")) {
                    if (!s(sv, "sport_id").equals(p(p, "sport_id")) || !(s(v, "name") + " " + s(sv, "service_name")).toLowerCase().contains(key)) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"service_id", "parent_service_id", "service_name", "subtype"}) o.addProperty(k, s(sv, k));
                    o.addProperty("provider_id", s(v, "id"));
                    o.addProperty("provider_name", s(v, "name"));
                    o.addProperty("service_lat", s(v, "loc_lat"));
                    o.addProperty("service_long", s(v, "loc_long"));
                    data.add(o);
                }
            }
            return Routes.result(data);
        });

        // ---- lists ----
        server.on("/v4/event/listing", (p, store) -> {
            String me = p(p, "player_id");
            JsonObject answer = counts(store, Routes.result(true, null), me);
            answer.add("events_data", byDate(store, Routes.page(visible(store, p, me, p(p, "sport_id"), p(p, "is_sportido").equals("1")), p(p, "page")), me, p));
            return answer;
        });
        server.on("/v5/event/listing", (p, store) -> {
            String me = p(p, "player_id");
            List<JsonObject> all = visible(store, p, me, p(p, "sport_id"), p(p, "is_sportido").equals("1"));
            JsonObject answer = counts(store, Routes.result(true, null), me);
            answer.addProperty("total_event_count", all.size());
            JsonArray list = new JsonArray();
            for (JsonObject g : Routes.page(all, p(p, "page"))) list.add(item(store, g, me, p));
            answer.add("events_data", list);
            return answer;
        });
        server.on("/v4/my/events", (p, store) -> {
            String me = p(p, "player_id");
            List<JsonObject> mine = new ArrayList<>(), past = new ArrayList<>();
            for (JsonObject g : objects(store, "games"))
                if (ids(g, "players").contains(me) || ids(g, "requests").contains(me)) (upcoming(g) ? mine : past).add(g);
            mine.sort(Comparator.comparing(g -> s(g, "start")));
            past.sort(Comparator.comparing((JsonObject g) -> s(g, "start")).reversed());
            mine.addAll(past);
            JsonObject data = counts(store, new JsonObject(), me);
            data.add("events", byDate(store, Routes.page(mine, p(p, "page")), me, p));
            JsonObject answer = Routes.result(true, null);
            answer.add("events_data", data);
            return answer;
        });
        server.on("/v4/event/invites/listing", (p, store) -> {
            String me = p(p, "player_id");
            List<JsonObject> invites = new ArrayList<>();
            for (JsonObject g : objects(store, "games")) if (upcoming(g) && invitedOnly(g, me)) invites.add(g);
            invites.sort(Comparator.comparing(g -> s(g, "start")));
            JsonObject answer = Routes.result(true, null);
            answer.add("events", byDate(store, Routes.page(invites, p(p, "page")), me, p));
            return answer;
        });
        server.on("/v4/event/requests", (p, store) -> {
            String me = p(p, "player_id");
            JsonArray data = new JsonArray();
            if (!Routes.firstPage(p)) return Routes.result(data);
            for (JsonObject g : objects(store, "games")) {
                if (!s(g, "host_id").equals(me) || !upcoming(g) || ids(g, "requests").isEmpty()) continue;
                JsonObject sp = Routes.sport(store, s(g, "sport_id")), o = new JsonObject();
                o.addProperty("event_id", s(g, "id"));
                o.addProperty("locality", s(g, "locality"));
                o.addProperty("sport_name", s(sp, "sport_name"));
                o.addProperty("sport_icon", s(sp, "image"));
                o.addProperty("event_date", s(g, "start"));
                o.addProperty("slots_left", String.valueOf(capacity(g) - ids(g, "players").size()));
                JsonArray invitees = new JsonArray();
                for (String id : ids(g, "requests")) {
                    JsonObject pl = Routes.player(store, id);
                    if (pl == null) continue;
                    JsonObject b = Routes.brief(pl);
                    b.addProperty("distance", Routes.distanceTo(store, p, pl));
                    b.addProperty("count_mutual", String.valueOf(Routes.mutualFriends(store, me, id).size()));
                    invitees.add(b);
                }
                o.add("invitee_data", invitees);
                data.add(o);
            }
            return Routes.result(data);
        });

        // ---- landing and answers ----
        server.on("/event/landing", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id"));
            return g == null ? Routes.result(false, "This event has been deleted by the host") : Routes.result(landing(store, g, p(p, "player_id"), p));
        });
        server.on("/event/invitee/request", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id"));
            String me = p(p, "player_id");
            if (g == null || Routes.player(store, me) == null) return Routes.result(false, "This event has been deleted");
            if (p(p, "request").equals("1")) {
                if (ids(g, "players").contains(me)) return Routes.result(false, "You are already going");
                if (!upcoming(g)) return Routes.result(false, "This event is over");
                return add(g, "requests", me) ? Routes.result(true, "Join request has been sent to host") : Routes.result(false, "Request already sent");
            }
            if (s(g, "host_id").equals(me)) return Routes.result(false, "The host can cancel the event instead");
            return remove(g, "players", me) | remove(g, "requests", me) ? Routes.result(true, "You have left this event") : Routes.result(false, "You are not part of this event");
        });
        server.on("/event/invitee/response", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id"));
            String me = p(p, "player_id");
            if (g == null || !ids(g, "invited").contains(me)) return Routes.result(false, "No invite to this event");
            if (p(p, "response").equals("1")) {
                if (!open(g)) return Routes.result(false, "Maximum players have already joined");
                add(g, "players", me);
                remove(g, "requests", me);
            }
            remove(g, "invited", me);
            return Routes.result(true, p(p, "response").equals("1") ? "You are going" : "Invite declined");
        });
        server.on("/event/host/response", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id"));
            String invitee = p(p, "invitee_id");
            if (g == null || !s(g, "host_id").equals(p(p, "host_id"))) return Routes.result(false, "Only the host can answer requests");
            if (!ids(g, "requests").contains(invitee)) return Routes.result(false, "No such request");
            if (p(p, "response").equals("1")) {
                if (!open(g)) return Routes.result(false, "Maximum players have already joined");
                add(g, "players", invitee);
            }
            remove(g, "requests", invitee);
            remove(g, "invited", invitee);
            return Routes.result(true, p(p, "response").equals("1") ? "Participant added" : "Participant removed");
        });
        server.on("/event/delete", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id"));
            if (g == null || !s(g, "host_id").equals(p(p, "player_id"))) return Routes.result(false, "Only the host can delete this event");
            store.list("games").remove(g);
            return Routes.result(true, "Event deleted");
        });
        server.on("/event/mobile", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id"));
            if (g == null || AccountRoutes.mobile(p(p, "mobile")).length() != 10) return Routes.result(false, "Please enter a valid mobile number");
            if (!g.has("mobiles")) g.add("mobiles", new JsonObject());
            g.getAsJsonObject("mobiles").addProperty(p(p, "player_id"), AccountRoutes.mobile(p(p, "mobile")));
            return Routes.result(true, "Mobile number saved");
        });

        // ---- paid events ----
        server.on("/sportido/event/rates", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id"));
            if (g == null || objects(g, "slots").isEmpty()) return Routes.result(false, "No slots for this event");
            JsonArray data = new JsonArray();
            for (JsonObject slot : objects(g, "slots")) {
                int booked = 0;
                for (JsonObject b : objects(store, "event_bookings"))
                    if (s(b, "event_id").equals(s(g, "id")) && s(b, "slot_name").equals(s(slot, "slot_name"))) booked++;
                JsonObject o = slot.deepCopy();
                o.addProperty("capacity", String.valueOf(Math.max(0, num(s(slot, "capacity")) - booked)));
                data.add(o);
            }
            return Routes.result(data);
        });
        // Books one spot at the game's split cost: what is left after Sportido cash must have come through a paid order.
        server.on("/v4/event/booking", (p, store) -> {
            JsonObject g = game(store, p(p, "event_id")), pl = Routes.player(store, p(p, "player_id"));
            if (g == null || pl == null || !s(g, "is_sportido").equals("1")) return Routes.result(false, "This event can't be booked");
            if (ids(g, "players").contains(s(pl, "id"))) return Routes.result(false, "You have already booked this event");
            if (!open(g)) return Routes.result(false, "This event is full");
            String failure = pay(store, p, pl, dbl(s(g, "split_cost")), null, "Event booking: " + s(g, "name"));
            if (failure != null) return Routes.result(false, failure);
            JsonObject b = new JsonObject();
            for (String k : new String[]{"event_id", "player_id", "name", "email", "mobile", "service_id", "provider_id", "inventory_id", "inventory_name", "package_id", "slot_name", "book_date", "cost_shown", "wallet_applied", "cost_paid"})
                b.addProperty(k, p(p, k).isEmpty() ? s(g, k) : p(p, k));
            b.addProperty("transaction_id", p(p, "payment_transaction_id", "order_id").isEmpty() ? "0" : p(p, "payment_transaction_id", "order_id"));
            b.addProperty("created_at", Routes.now());
            String id = store.insert("event_bookings", b);
            add(g, "players", s(pl, "id"));
            remove(g, "invited", s(pl, "id"));
            remove(g, "requests", s(pl, "id"));
            JsonObject answer = Routes.result(true, "Booking confirmed");
            answer.addProperty("booking_id", id);
            answer.addProperty("wallet_balance", s(pl, "wallet_balance"));
            return answer;
        });
        server.on("/v4/event/booking/landing", (p, store) -> {
            JsonObject b = store.find("event_bookings", "id", p(p, "booking_id")), g = b == null ? null : game(store, s(b, "event_id"));
            if (g == null || !s(b, "player_id").equals(p(p, "player_id"))) return Routes.result(false, "No such booking");
            JsonObject v = store.find("venues", "id", s(g, "provider_id")), answer = Routes.result(true, null);
            JsonObject sv = service(v, s(g, "service_id"));
            answer.addProperty("provider_id", s(g, "provider_id"));
            answer.addProperty("provider_name", v == null ? s(g, "facility_name") : s(v, "name"));
            answer.addProperty("service_name", sv == null ? s(g, "name") : s(sv, "service_name"));
            answer.addProperty("subtype", sv == null ? s(Routes.sport(store, s(g, "sport_id")), "subtype") : s(sv, "subtype"));
            answer.addProperty("customer_name", s(b, "name").isEmpty() ? s(Routes.player(store, s(b, "player_id")), "name") : s(b, "name"));
            for (String k : new String[]{"inventory_name", "slot_name", "transaction_id", "cost_shown", "cost_paid"}) answer.addProperty(k, s(b, k));
            answer.addProperty("booking_id", s(b, "id"));
            answer.addProperty("event_date", s(g, "start"));
            answer.addProperty("loc_lat", s(g, "loc_lat"));
            answer.addProperty("loc_long", s(g, "loc_long"));
            return answer;
        });

        // ---- payment orders: the gateway stand-ins never pay, so an order stays unpaid ----
        server.on("/payment/generate", (p, store) -> {
            JsonObject answer = new JsonObject();
            if (p(p, "ORDER_ID").isEmpty()) return Routes.result(false, "No order");
            answer.addProperty("ORDER_ID", p(p, "ORDER_ID"));
            answer.addProperty("CHECKSUMHASH", checksum(p));
            answer.addProperty("payt_STATUS", "1");
            return answer;
        });
        BackendServer.Route order = (p, store) -> {
            JsonObject booking = json(p(p, "event_booking_json", "booking_json"));
            JsonObject o = new JsonObject();
            o.addProperty("player_id", p(p, "player_id").isEmpty() ? s(booking, "player_id") : p(p, "player_id"));
            o.addProperty("amount", p(p, "amount").isEmpty() ? s(booking, "amount") : p(p, "amount"));
            o.addProperty("status", "created");
            o.add("booking", booking);
            o.addProperty("created_at", Routes.now());
            String id = store.insert("orders", o);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", "order_" + id);
            answer.addProperty("receipt", "rcpt_" + id);
            answer.addProperty("amount", s(o, "amount"));
            answer.addProperty("currency", "INR");
            answer.addProperty("status", "created");
            return answer;
        };
        server.on("/rp/wh/event/order", order);
        server.on("/rp/wh/get/order/new", order);
        BackendServer.Route status = (p, store) -> {
            JsonObject o = store.find("orders", "id", p(p, "order_id").replace("order_", ""));
            if (o == null) return Routes.result(false, "No such order");
            if (!s(o, "status").equals("paid") || s(o, "booking_id").isEmpty()) return Routes.result(false, "Payment not received yet");
            JsonObject answer = Routes.result(true, "Paid");
            answer.addProperty("booking_id", s(o, "booking_id"));
            answer.addProperty("wallet_balance", s(Routes.player(store, s(o, "player_id")), "wallet_balance"));
            return answer;
        };
        server.on("/rp/wh/event/status", status);
        server.on("/rp/wh/get/status", status);
    }

    // ---- games ----

    static JsonObject game(Store store, String id) {
        return store.find("games", "id", id);
    }

    static List<String> ids(JsonObject o, String key) {
        return Routes.stringList(o, key);
    }

    /** Adds the id to the list field; false when it was there already. */
    static boolean add(JsonObject o, String key, String id) {
        List<String> list = ids(o, key);
        if (list.contains(id)) return false;
        list.add(id);
        o.add(key, Routes.strings(list));
        return true;
    }

    static boolean remove(JsonObject o, String key, String id) {
        List<String> list = ids(o, key);
        if (!list.remove(id)) return false;
        o.add(key, Routes.strings(list));
        return true;
    }

    /** Players a game takes: its maximum counts the others, the host comes on top. */
    private static int capacity(JsonObject g) {
        return (s(g, "max_players").isEmpty() ? 3 : num(s(g, "max_players"))) + 1;
    }

    private static boolean open(JsonObject g) {
        return ids(g, "players").size() < capacity(g);
    }

    static boolean upcoming(JsonObject g) {
        return s(g, "start").compareTo(Routes.now()) >= 0;
    }

    private static boolean invitedOnly(JsonObject g, String me) {
        return ids(g, "invited").contains(me) && !ids(g, "players").contains(me);
    }

    /** Landing relation: 0 none, 1 request pending, 2 going, 3 invited. */
    private static String landingRelation(JsonObject g, String me) {
        return ids(g, "players").contains(me) ? "2" : ids(g, "requests").contains(me) ? "1" : ids(g, "invited").contains(me) ? "3" : "0";
    }

    /** List relation: 0 none, 1 going, 2 invited, 3 request pending. */
    private static String listRelation(JsonObject g, String me) {
        return ids(g, "players").contains(me) ? "1" : ids(g, "invited").contains(me) ? "2" : ids(g, "requests").contains(me) ? "3" : "0";
    }

    /** Upcoming games of the sport ("0" or none: the viewer's sports) near the request, open to the viewer. */
    static List<JsonObject> visible(Store store, Map<String, String> p, String me, String sport, boolean paid) {
        List<String> sports = new ArrayList<>();
        if (sport.isEmpty() || sport.equals("0")) sports.addAll(Routes.sportIds(Routes.player(store, me)));
        else sports.add(sport);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : objects(store, "games")) {
            boolean mine = ids(g, "players").contains(me) || ids(g, "invited").contains(me) || ids(g, "requests").contains(me);
            if (upcoming(g) && (sports.isEmpty() || sports.contains(s(g, "sport_id"))) && (paid || !s(g, "is_sportido").equals("1"))
                    && (mine || !s(g, "private").equals("1")) && (mine || near(p, s(g, "loc_lat"), s(g, "loc_long"), 50))) out.add(g);
        }
        out.sort(Comparator.comparing(g -> s(g, "start")));
        return out;
    }

    private static boolean near(Map<String, String> p, String lat, String lng, double km) {
        String at = p(p, "loc_lat", "lat");
        if (at.isEmpty()) return true;
        double d = Routes.km(at, p(p, "loc_long", "long"), lat, lng);
        return d >= 0 && d <= km;
    }

    /** The viewer's counts every game list carries. */
    private static JsonObject counts(Store store, JsonObject o, String me) {
        int invites = 0, requests = 0, going = 0;
        for (JsonObject g : objects(store, "games")) {
            if (!upcoming(g)) continue;
            if (invitedOnly(g, me)) invites++;
            if (s(g, "host_id").equals(me)) requests += ids(g, "requests").size();
            if (ids(g, "players").contains(me)) going++;
        }
        o.addProperty("pending_event_invites", invites);
        o.addProperty("pending_event_requests", requests);
        o.addProperty("is_upcoming", going);
        return o;
    }

    /** A game as the game lists read it. */
    private static JsonObject item(Store store, JsonObject g, String me, Map<String, String> p) {
        JsonObject sp = Routes.sport(store, s(g, "sport_id")), host = Routes.player(store, s(g, "host_id")), o = new JsonObject();
        o.addProperty("event_id", s(g, "id"));
        o.addProperty("sport_id", s(g, "sport_id"));
        o.addProperty("sport_name", s(sp, "sport_name"));
        o.addProperty("sport_image", s(sp, "image"));
        o.addProperty("event_date", s(g, "start"));
        o.addProperty("event_time", s(g, "event_time"));
        o.addProperty("locality", s(g, "locality"));
        o.addProperty("distance", Routes.distance(store, p, s(g, "loc_lat"), s(g, "loc_long")));
        o.addProperty("min_count", s(g, "min_players"));
        o.addProperty("max_count", s(g, "max_players"));
        o.addProperty("going_count", String.valueOf(Math.max(0, ids(g, "players").size() - 1)));
        o.addProperty("skill", s(g, "skill").isEmpty() ? "1" : s(g, "skill"));
        o.addProperty("relation", listRelation(g, me));
        o.addProperty("is_host", s(g, "host_id").equals(me) ? "1" : "0");
        String mine = Routes.skillOf(Routes.player(store, me), s(g, "sport_id"));
        o.addProperty("skill_match", mine != null && Routes.csv(s(g, "skill")).contains(mine) ? "1" : "0");
        o.addProperty("is_sportido", s(g, "is_sportido").equals("1") ? "1" : "0");
        o.addProperty("is_venue_booked", s(g, "is_venue_booked").equals("1") ? "1" : "0");
        o.addProperty("is_going", ids(g, "players").contains(me) ? "1" : "0");
        o.addProperty("split_cost", s(g, "split_cost").isEmpty() ? "0" : s(g, "split_cost"));
        o.addProperty("pending_requests", String.valueOf(ids(g, "requests").size()));
        o.addProperty("host_id", s(g, "host_id"));
        o.addProperty("host_name", s(host, "name"));
        o.addProperty("host_fb_id", s(host, "fb_id"));
        o.addProperty("host_dp_image", s(host, "dp_image"));
        return o;
    }

    /** Games grouped by day: [{date, events}], in the order given. */
    private static JsonArray byDate(Store store, List<JsonObject> games, String me, Map<String, String> p) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject g : games)
            days.computeIfAbsent(s(g, "start").substring(0, 10) + " 00:00:00", d -> new JsonArray()).add(item(store, g, me, p));
        JsonArray out = new JsonArray();
        days.forEach((d, events) -> {
            JsonObject o = new JsonObject();
            o.addProperty("date", d);
            o.add("events", events);
            out.add(o);
        });
        return out;
    }

    /** Players of a game with their skill at its sport. */
    private static JsonArray roster(Store store, JsonObject g, String key) {
        JsonArray out = new JsonArray();
        for (String id : ids(g, key)) {
            JsonObject pl = Routes.player(store, id);
            if (pl == null) continue;
            JsonObject b = Routes.brief(pl);
            String skill = Routes.skillOf(pl, s(g, "sport_id"));
            b.addProperty("skill", skill == null ? "1" : skill);
            b.addProperty("joinee_answer", s(g.has("answers") ? g.getAsJsonObject("answers") : null, id));
            out.add(b);
        }
        return out;
    }

    /** The game landing, for user games and paid events alike. */
    private static JsonObject landing(Store store, JsonObject g, String me, Map<String, String> p) {
        JsonObject o = similar(store, g, me, p), host = Routes.player(store, s(g, "host_id"));
        o.addProperty("loc_lat", s(g, "loc_lat"));
        o.addProperty("loc_long", s(g, "loc_long"));
        o.addProperty("relation", listRelation(g, me));
        o.addProperty("host_mobile", s(host, "mobile"));
        o.addProperty("event_min", s(g, "min_players"));
        o.addProperty("event_max", s(g, "max_players"));
        if (!s(g, "image").isEmpty()) o.addProperty("image", s(g, "image"));
        o.add("players_invited", roster(store, g, "invited"));
        o.add("players_pending", roster(store, g, "requests"));
        for (String k : new String[]{"provider_id", "service_id", "has_place", "group_id", "slot_name", "inventory_id", "inventory_name", "package_id", "facility_name", "custom_question", "cancellation_policy"})
            if (!s(g, k).isEmpty()) o.addProperty(k, s(g, k));
        for (String k : new String[]{"is_sportido", "is_venue_booked", "split_cost"}) o.addProperty(k, s(g, k).isEmpty() ? "0" : s(g, k));
        // The landings read "0" as a game the organiser has called off.
        o.addProperty("is_confirmed", s(g, "status").equals("cancelled") ? "0" : "1");
        for (JsonObject b : objects(store, "event_bookings"))
            if (s(b, "event_id").equals(s(g, "id")) && s(b, "player_id").equals(me)) o.addProperty("booking_id", s(b, "id"));
        o.add("wallet_list", AccountExtraRoutes.walletList(store, Routes.player(store, me), ""));
        return o;
    }

    /** A game as a suggestion next to a new one (also the core of the landing). */
    private static JsonObject similar(Store store, JsonObject g, String me, Map<String, String> p) {
        JsonObject sp = Routes.sport(store, s(g, "sport_id")), host = Routes.player(store, s(g, "host_id")), o = new JsonObject();
        o.addProperty("event_id", s(g, "id"));
        o.addProperty("description", s(g, "description"));
        o.addProperty("distance", Routes.distance(store, p, s(g, "loc_lat"), s(g, "loc_long")));
        o.addProperty("event_date", s(g, "start"));
        o.addProperty("event_time", s(g, "event_time"));
        o.addProperty("host_id", s(g, "host_id"));
        o.addProperty("host_name", s(host, "name"));
        o.addProperty("host_fb_id", s(host, "fb_id"));
        o.addProperty("host_dp_image", s(host, "dp_image"));
        o.addProperty("locality", s(g, "locality"));
        o.addProperty("player_event_relation", landingRelation(g, me));
        o.addProperty("sport_id", s(g, "sport_id"));
        o.addProperty("sport_name", s(sp, "sport_name"));
        o.addProperty("image", s(sp, "image"));
        o.addProperty("skill", s(g, "skill").isEmpty() ? "1" : s(g, "skill"));
        o.add("players_going", roster(store, g, "players"));
        return o;
    }

    /** Creates a game from the form of either create path; the host goes first among its players. */
    private static JsonObject create(Store store, Map<String, String> p, String hostId, String sportId, String start, String serviceId, String invites) {
        JsonObject host = Routes.player(store, hostId), sp = Routes.sport(store, sportId);
        if (host == null || sp == null) return Routes.result(false, "Please choose a sport for your game");
        LocalDateTime at;
        try {
            at = LocalDateTime.parse(start, FULL);
        } catch (RuntimeException e) {
            return Routes.result(false, "Please choose a date and time for your game");
        }
        if (at.isBefore(LocalDateTime.now())) return Routes.result(false, "Please choose a time in the future");
        int min = num(p(p, "event_min")), max = num(p(p, "event_max"));
        if (max > 0 && min > max) return Routes.result(false, "The minimum can't be more than the maximum players");
        JsonObject g = new JsonObject();
        g.addProperty("name", s(sp, "sport_name"));
        g.addProperty("sport_id", sportId);
        g.addProperty("host_id", hostId);
        g.addProperty("description", p(p, "description"));
        g.addProperty("image", "");
        g.addProperty("start", at.format(FULL));
        g.addProperty("event_time", p(p, "event_time"));
        g.addProperty("locality", p(p, "locality").replace('+', ' '));
        g.addProperty("loc_lat", p(p, "loc_lat"));
        g.addProperty("loc_long", p(p, "loc_long"));
        g.addProperty("private", "0");
        g.addProperty("min_players", String.valueOf(Math.max(1, min)));
        g.addProperty("max_players", String.valueOf(Math.max(Math.max(1, min), max > 0 ? max : 3)));
        g.addProperty("price", "0");
        g.addProperty("skill", p(p, "skill").isEmpty() ? "1" : p(p, "skill"));
        for (String k : new String[]{"age_min", "age_max", "gender", "custom_question"}) g.addProperty(k, p(p, k));
        JsonObject venue = null, sv = null;
        for (JsonObject v : objects(store, "venues"))
            if ((sv = service(v, serviceId)) != null || s(v, "id").equals(p(p, "provider_id"))) {
                venue = v;
                break;
            }
        g.addProperty("provider_id", venue == null ? "" : s(venue, "id"));
        g.addProperty("service_id", sv == null ? "" : s(sv, "service_id"));
        g.addProperty("has_place", venue != null ? "1" : p(p, "has_place").isEmpty() ? "0" : p(p, "has_place"));
        g.addProperty("created_at", Routes.now());
        g.add("players", Routes.strings(List.of(hostId)));
        List<String> invited = new ArrayList<>();
        for (String id : Routes.csv(invites)) if (!id.equals(hostId) && Routes.player(store, id) != null) invited.add(id);
        g.add("invited", Routes.strings(invited));
        g.add("requests", new JsonArray());
        JsonObject answer = Routes.result(true, "Event created");
        answer.addProperty("event_id", store.insert("games", g));
        answer.addProperty("subtype", sv == null ? s(sp, "subtype") : s(sv, "subtype"));
        return answer;
    }

    /** A nearby player as the broadcast lists read it, with the friends shared with the viewer. */
    private static JsonObject nearbyCard(Store store, Map<String, String> p, String me, JsonObject pl) {
        JsonObject o = Routes.brief(pl);
        o.addProperty("distance", Routes.distanceTo(store, p, pl));
        o.add("common_friends", Routes.briefs(store, Routes.mutualFriends(store, me, s(pl, "id"))));
        return o;
    }

    // ---- venues ----

    private static JsonArray providers(Store store, Map<String, String> p, String sport, String key) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : objects(store, "venues")) {
            boolean plays = sport.isEmpty();
            StringBuilder text = new StringBuilder(s(v, "name") + " " + s(v, "locality"));
            for (JsonObject sv : objects(v, "services")) {
                plays |= s(sv, "sport_id").equals(sport);
                text.append(' ').append(s(sv, "service_name"));
            }
            if (plays && text.toString().toLowerCase().contains(key.toLowerCase())) found.add(v);
        }
        found.sort(Comparator.comparingDouble(v -> Double.parseDouble(Routes.distance(store, p, s(v, "loc_lat"), s(v, "loc_long")))));
        JsonArray out = new JsonArray();
        for (JsonObject v : found) {
            JsonObject o = new JsonObject();
            o.addProperty("provider_id", s(v, "id"));
            o.addProperty("provider_name", s(v, "name"));
            o.addProperty("locality", s(v, "locality"));
            o.addProperty("distance", Routes.distance(store, p, s(v, "loc_lat"), s(v, "loc_long")));
            o.addProperty("loc_lat", s(v, "loc_lat"));
            o.addProperty("loc_long", s(v, "loc_long"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject service(JsonObject venue, String serviceId) {
        if (venue != null && !serviceId.isEmpty())
            for (JsonObject sv : objects(venue, "services")) if (s(sv, "service_id").equals(serviceId)) return sv;
        return null;
    }

    // ---- money ----

    /**
     * Takes a payment as the venue checkouts do (VenuesRoutes.paymentRefused): the amounts make the
     * price, the Sportido cash part comes from the wallet, the rest only through a paid order.
     * Returns why it can't be taken, or null once taken.
     */
    static String pay(Store store, Map<String, String> p, JsonObject player, double price, JsonObject offer, String reason) {
        String refused = VenuesRoutes.paymentRefused(store, p, player, price, offer);
        if (refused == null) AccountExtraRoutes.walletDebit(store, player, dbl(p(p, "wallet_applied")), reason);
        return refused;
    }

    private static String checksum(Map<String, String> p) {
        try {
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) if (!e.getKey().startsWith("_")) text.append(e.getKey()).append('=').append(e.getValue()).append('|');
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- values ----

    static int num(String v) {
        return (int) dbl(v);
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DAY);
    }

    static List<JsonObject> objects(Store store, String collection) {
        return objects(store.root, collection);
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject json(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Turns the seed's relative dates into dates around today, through nested objects. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                String d = relative(a.get(i));
                if (d != null) a.set(i, new JsonPrimitive(d));
                else resolveDates(a.get(i));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                String d = relative(entry.getValue());
                if (d != null) entry.setValue(new JsonPrimitive(d));
                else resolveDates(entry.getValue());
            }
        }
    }

    private static String relative(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        Matcher m = RELATIVE.matcher(e.getAsString());
        if (!m.matches()) return null;
        int n = Integer.parseInt(m.group(1).replace("+", ""));
        if (m.group(2).equals("h")) return LocalDateTime.now().plusHours(n).format(FULL);
        return day(n) + (m.group(3) == null ? "" : " " + m.group(3) + (m.group(4) == null ? ":00" : m.group(4)));
    }
}
