// Part of the backend stand-in (see BackendServer): registers the paths of each area of the app,
// and holds the helpers for the shapes that recur across them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Routes {

    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        AccountRoutes.register(server);
        FeedRoutes.register(server);
        PlayersRoutes.register(server);
        GamesRoutes.register(server);
        GroupsRoutes.register(server);
        ChatRoutes.register(server);
        VenuesRoutes.register(server);
        AccountExtraRoutes.register(server);
        LinkRoutes.register(server);
    }

    /** {"success":"1", ...} or {"success":"0","message":...}, the envelope most of the app reads. */
    static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success ? "1" : "0");
        if (message != null) o.addProperty("message", message);
        return o;
    }

    static JsonObject result(JsonElement data) {
        JsonObject o = result(true, null);
        o.add("data", data);
        return o;
    }

    // ---- values ----

    /** The field as text, or "" when absent or null. */
    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** The first of the parameters that is present and not empty, or "". */
    static String p(Map<String, String> params, String... keys) {
        for (String k : keys) {
            String v = params.get(k);
            if (v != null && !v.trim().isEmpty() && !v.equals("null")) return v.trim();
        }
        return "";
    }

    static List<String> csv(String text) {
        List<String> out = new ArrayList<>();
        for (String part : text.replaceAll("[\\[\\]\"]", "").split(","))
            if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    static JsonArray strings(Collection<String> values) {
        JsonArray out = new JsonArray();
        for (String v : values) out.add(v);
        return out;
    }

    static List<String> stringList(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The 1-based page of the list (page 0 or none counts as page 1). */
    static <T> List<T> page(List<T> list, String page) {
        int n = 1;
        try {
            n = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException ignored) {
        }
        int from = (n - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    /** Great-circle distance in km, or -1 when a coordinate is missing. */
    static double km(String lat1, String lon1, String lat2, String lon2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = a2 - a1, dLon = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Where the request stands: its coordinates, or else the requesting player's saved place. */
    static String[] here(Store store, Map<String, String> params) {
        String lat = p(params, "loc_lat", "lat"), lng = p(params, "loc_long", "long", "loc_longi");
        if (!lat.isEmpty() && !lng.isEmpty()) return new String[]{lat, lng};
        JsonObject viewer = player(store, p(params, "player", "player_id"));
        return new String[]{s(viewer, "loc_lat"), s(viewer, "loc_longi")};
    }

    /** Distance text ("3.4") from where the request stands to a point. */
    static String distance(Store store, Map<String, String> params, String lat, String lng) {
        String[] at = here(store, params);
        return fmt(km(at[0], at[1], lat, lng));
    }

    static String distanceTo(Store store, Map<String, String> params, JsonObject player) {
        return distance(store, params, s(player, "loc_lat"), s(player, "loc_longi"));
    }

    static boolean firstPage(Map<String, String> params) {
        return !page(List.of(1), p(params, "page")).isEmpty();
    }

    static String fmt(double km) {
        return String.format(Locale.US, "%.1f", Math.max(0, km));
    }

    // ---- players ----

    static JsonObject player(Store store, String id) {
        return store.find("players", "id", id);
    }

    /** The short form of a player that most lists carry, under the names their parsers read. */
    static JsonObject brief(JsonObject player) {
        JsonObject o = new JsonObject();
        o.addProperty("player_id", s(player, "id"));
        o.addProperty("id", s(player, "id"));
        o.addProperty("name", s(player, "name"));
        o.addProperty("player_name", s(player, "name"));
        o.addProperty("fb_id", s(player, "fb_id"));
        o.addProperty("dp_image", s(player, "dp_image"));
        o.addProperty("uid", s(player, "uid"));
        return o;
    }

    static JsonArray briefs(Store store, Collection<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject pl = player(store, id);
            if (pl != null) out.add(brief(pl));
        }
        return out;
    }

    static JsonObject sport(Store store, String sportId) {
        return store.find("sports", "sport_id", sportId);
    }

    /** A player's sports, joined with the sport records (name, image, category). */
    static JsonArray sportsOf(Store store, JsonObject player) {
        JsonArray out = new JsonArray();
        if (player == null || !player.has("sports")) return out;
        for (JsonElement e : player.getAsJsonArray("sports")) {
            JsonObject mine = e.getAsJsonObject();
            JsonObject sp = sport(store, s(mine, "sport_id"));
            if (sp == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("sport_id", s(sp, "sport_id"));
            o.addProperty("sport_name", s(sp, "sport_name"));
            o.addProperty("skill", s(mine, "skill"));
            o.addProperty("image", s(sp, "image"));
            o.addProperty("sport_image", s(sp, "image"));
            o.addProperty("category", s(sp, "category"));
            o.addProperty("is_primary", s(mine, "is_primary").isEmpty() ? "0" : s(mine, "is_primary"));
            o.addProperty("is_locality_needed", s(sp, "is_locality_needed"));
            out.add(o);
        }
        return out;
    }

    /** The player's skill at the sport, or null when the player doesn't play it. */
    static String skillOf(JsonObject player, String sportId) {
        if (player != null && player.has("sports"))
            for (JsonElement e : player.getAsJsonArray("sports"))
                if (s(e.getAsJsonObject(), "sport_id").equals(sportId)) return s(e.getAsJsonObject(), "skill");
        return null;
    }

    static Set<String> sportIds(JsonObject player) {
        Set<String> out = new LinkedHashSet<>();
        if (player != null && player.has("sports"))
            for (JsonElement e : player.getAsJsonArray("sports")) out.add(s(e.getAsJsonObject(), "sport_id"));
        return out;
    }

    static Set<String> friendIds(Store store, String playerId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : store.list("friends")) {
            JsonObject f = e.getAsJsonObject();
            if (playerId.equals(s(f, "player_id"))) out.add(s(f, "friend_id"));
        }
        return out;
    }

    static List<String> mutualFriends(Store store, String a, String b) {
        List<String> out = new ArrayList<>(friendIds(store, a));
        out.retainAll(friendIds(store, b));
        return out;
    }

    static int commonSports(JsonObject a, JsonObject b) {
        Set<String> ids = sportIds(a);
        ids.retainAll(sportIds(b));
        return ids.size();
    }

    static JsonObject request(Store store, String from, String to) {
        for (JsonElement e : store.list("friend_requests")) {
            JsonObject r = e.getAsJsonObject();
            if (from.equals(s(r, "from")) && to.equals(s(r, "to"))) return r;
        }
        return null;
    }

    /** How the other player stands to the viewer: 0 none, 1 friends, 2 request sent, 3 request received. */
    static int relation(Store store, String viewer, String other) {
        if (friendIds(store, viewer).contains(other)) return 1;
        if (request(store, viewer, other) != null) return 2;
        if (request(store, other, viewer) != null) return 3;
        return 0;
    }

    /** Degree of connection: 0 self, 1 friend, 2 friend of a friend, 3 further. */
    static int degree(Store store, String viewer, String other) {
        if (viewer.equals(other)) return 0;
        if (friendIds(store, viewer).contains(other)) return 1;
        return mutualFriends(store, viewer, other).isEmpty() ? 3 : 2;
    }
}
