// Part of the backend stand-in (see BackendServer): sign-in and sign-up (mobile + OTP, email code,
// Facebook stand-in), the player's own record, localities and saved locations, and my sports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static backend.Routes.p;
import static backend.Routes.s;

class AccountRoutes {

    static void register(BackendServer server) {
        // ---- sign-in and sign-up ----
        // LaunchActivity and the Facebook stand-in: a saved email signs in.
        server.on("/player/login", (p, store) -> {
            JsonObject player = store.find("players", "email", p(p, "email"));
            if (player == null) return Routes.result(false, "No player with this email");
            return signedIn(store, player, p);
        });
        server.on("/send/otp", (p, store) -> {
            String mobile = mobile(p(p, "mobile"));
            if (mobile.length() != 10) return Routes.result(false, "Please enter a valid mobile number");
            sendCode(store, mobile);
            return Routes.result(true, "OTP sent");
        });
        server.on("/validate/mobile/otp", (p, store) -> {
            String mobile = mobile(p(p, "mobile"));
            if (!checkCode(store, mobile, p(p, "otp"))) return Routes.result(false, "Invalid OTP, please try again");
            JsonObject player = store.find("players", "mobile", mobile);
            JsonObject answer = player == null ? Routes.result(true, null) : signedIn(store, player, p);
            answer.addProperty("message", "Mobile number verified");
            answer.addProperty("is_exists", player == null ? "0" : "1");
            return answer;
        });
        server.on("/send/verification/email", (p, store) -> {
            if (!p(p, "email").contains("@")) return Routes.result(false, "Please enter a valid email");
            sendCode(store, p(p, "email").toLowerCase());
            return Routes.result(true, "Verification code sent");
        });
        server.on("/check/verification/email", (p, store) -> checkCode(store, p(p, "email").toLowerCase(), p(p, "otp"))
                ? Routes.result(true, "Email verified") : Routes.result(false, "Invalid code, please try again"));
        // MobileSignUpActivity: is_exists 1 signs the owner of this mobile and email in; otherwise
        // is_email_verified tells whether the email is free (2), held unverified (0) or verified (1).
        server.on("/email/availability", (p, store) -> {
            JsonObject owner = store.find("players", "email", p(p, "email").toLowerCase());
            if (owner != null && s(owner, "mobile").equals(mobile(p(p, "mobile")))) {
                JsonObject answer = signedIn(store, owner, p);
                answer.addProperty("is_exists", "1");
                return answer;
            }
            JsonObject answer = Routes.result(true, null);
            answer.addProperty("is_exists", "0");
            answer.addProperty("is_email_verified", owner == null ? "2" : s(owner, "is_email_verified").equals("1") ? "1" : "0");
            return answer;
        });
        server.on("/v4/player/register", (p, store) -> register(store, p, p(p, "is_email_verified").equals("1")));
        server.on("/player/register", (p, store) -> register(store, p, false));
        // NormalSignUpActivity: emails a code; success 1 when the email already has an account.
        server.on("/check/email", (p, store) -> {
            String email = p(p, "email").toLowerCase();
            if (!email.contains("@")) return Routes.result(false, "Please enter a valid email");
            sendCode(store, email);
            return store.find("players", "email", email) != null ? Routes.result(true, "Account found") : Routes.result(false, "New account");
        });
        server.on("/alternate/signin", (p, store) -> {
            JsonObject player = store.find("players", "email", p(p, "email").toLowerCase());
            if (player == null) return Routes.result(false, "No player with this email");
            if (!checkCode(store, p(p, "email").toLowerCase(), p(p, "verify_code"))) return Routes.result(false, "Invalid verification code");
            return signedIn(store, player, p);
        });
        server.on("/alternate/signup", (p, store) -> checkCode(store, p(p, "email").toLowerCase(), p(p, "verify_code"))
                ? register(store, p, true) : Routes.result(false, "Invalid verification code"));

        // ---- localities and saved locations ----
        server.on("/add/location", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            if (player == null) return Routes.result(false, "No such player");
            String lat = p(p, "loc_lat"), lng = p(p, "loc_long", "loc_longi"), address = p(p, "location");
            player.addProperty("loc_lat", lat);
            player.addProperty("loc_longi", lng);
            if (!address.isEmpty()) player.addProperty("location", address);
            JsonObject saved = new JsonObject();
            JsonObject locality = nearestLocality(store, lat, lng);
            saved.addProperty("locality_id", locality != null && Routes.km(lat, lng, s(locality, "loc_lat"), s(locality, "loc_long")) < 5 ? s(locality, "id") : "");
            saved.addProperty("loc_lat", lat);
            saved.addProperty("loc_long", lng);
            saved.addProperty("name", p(p, "loc_name"));
            saved.addProperty("location", address);
            JsonArray kept = new JsonArray();
            kept.add(saved);
            for (JsonElement e : locations(player))
                if (kept.size() < 5 && !s(e.getAsJsonObject(), "location").equalsIgnoreCase(address)) kept.add(e);
            player.add("locations", kept);
            return Routes.result(true, "Location saved");
        });
        server.on("/last/locations", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            return player == null ? Routes.result(false, "No such player") : Routes.result(locations(player));
        });
        server.on("/v4/closest/sportido/locality", (p, store) -> {
            List<JsonObject> all = localities(store);
            all.sort(Comparator.comparingDouble(l -> Routes.km(p(p, "lat"), p(p, "long"), s(l, "loc_lat"), s(l, "loc_long"))));
            return Routes.result(array(all.subList(0, Math.min(5, all.size()))));
        });
        server.on("/v4/get/sportido/locality", (p, store) -> {
            String key = p(p, "keyword").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : localities(store))
                if ((s(l, "locality") + " " + s(l, "city")).toLowerCase().contains(key)) found.add(l);
            return Routes.result(array(found));
        });
        // SignUpLocalityActivity: is the chosen point near a locality we serve, and how many
        // players of these sports play around it.
        server.on("/locality/available", (p, store) -> {
            JsonObject nearest = nearestLocality(store, p(p, "lat"), p(p, "long"));
            int count = 0;
            for (JsonElement e : store.list("players")) {
                JsonObject pl = e.getAsJsonObject();
                double d = Routes.km(p(p, "lat"), p(p, "long"), s(pl, "loc_lat"), s(pl, "loc_longi"));
                List<String> sports = Routes.csv(p(p, "sports"));
                sports.retainAll(Routes.sportIds(pl));
                if (d >= 0 && d <= 25 && !sports.isEmpty()) count++;
            }
            JsonObject answer = Routes.result(true, null);
            double d = nearest == null ? -1 : Routes.km(p(p, "lat"), p(p, "long"), s(nearest, "loc_lat"), s(nearest, "loc_long"));
            answer.addProperty("is_active", d >= 0 && d <= 25 ? "1" : "0");
            answer.addProperty("count", String.valueOf(count));
            return answer;
        });
        server.on("/notify/mobile", (p, store) -> {
            JsonObject ask = new JsonObject();
            for (String k : new String[]{"player_id", "mobile", "locality_name", "lat", "long"}) ask.addProperty(k, p(p, k));
            ask.addProperty("created_at", Routes.now());
            store.insert("locality_requests", ask);
            return Routes.result(true, "We will notify you");
        });

        // ---- my sports and skill ----
        server.on("/my/sports", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            return player == null ? Routes.result(false, "No such player") : Routes.result(Routes.sportsOf(store, player));
        });
        // SelectSportActivity (page 1) and RegisterVenueActivity: every sport by category.
        server.on("/my/sports/new", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.list("sports")) all.add(e.getAsJsonObject());
            JsonObject data = new JsonObject();
            data.add("my_sports", Routes.sportsOf(store, player));
            List<JsonObject> popular = new ArrayList<>(all);
            popular.sort(Comparator.comparingInt(sp -> -Integer.parseInt(s(sp, "popularity_points").isEmpty() ? "0" : s(sp, "popularity_points"))));
            for (JsonObject sp : popular.subList(0, Math.min(4, popular.size()))) category(data, "Popular").add(categorySport(sp, player));
            for (JsonObject sp : all) category(data, s(sp, "category")).add(categorySport(sp, player));
            return Routes.result(data);
        });
        server.on("/sports/search", (p, store) -> {
            String key = p(p, "_tail", "keyword").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : store.list("sports")) {
                JsonObject sp = e.getAsJsonObject();
                if (!s(sp, "sport_name").toLowerCase().contains(key)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", s(sp, "sport_id"));
                o.addProperty("sport", s(sp, "sport_name"));
                for (String k : new String[]{"category", "image", "popularity_points", "description"}) o.addProperty(k, s(sp, k));
                found.add(o);
            }
            return Routes.result(found);
        });
        server.on("/player/addSports", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            if (player == null) return Routes.result(false, "No such player");
            List<String> sports = Routes.csv(p(p, "sport")), skills = Routes.csv(p(p, "skill"));
            if (sports.isEmpty()) return Routes.result(false, "Please select at-least one sport.");
            for (int i = 0; i < sports.size(); i++) {
                if (Routes.sport(store, sports.get(i)) == null) return Routes.result(false, "No such sport");
                setSkill(player, sports.get(i), i < skills.size() ? skills.get(i) : "1");
            }
            return Routes.result(Routes.sportsOf(store, player));
        });
        server.on("/edit/sports", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            if (player == null || Routes.skillOf(player, p(p, "sport")) == null) return Routes.result(false, "Sport not found");
            setSkill(player, p(p, "sport"), p(p, "skill"));
            return Routes.result(true, "Skill updated");
        });
        server.on("/delete/sports", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            if (player == null || Routes.skillOf(player, p(p, "sport")) == null) return Routes.result(false, "Sport not found");
            JsonArray sports = player.getAsJsonArray("sports");
            if (sports.size() < 2) return Routes.result(false, "Sorry, you can not delete all sports.");
            boolean wasPrimary = false;
            for (int i = sports.size() - 1; i >= 0; i--)
                if (s(sports.get(i).getAsJsonObject(), "sport_id").equals(p(p, "sport")))
                    wasPrimary = s(sports.remove(i).getAsJsonObject(), "is_primary").equals("1");
            if (wasPrimary) sports.get(0).getAsJsonObject().addProperty("is_primary", "1");
            return Routes.result(true, "Sport removed");
        });
        // SportsLandingActivity reads the sport at the top level, with venues of the sport nearby.
        server.on("/sports/landing", (p, store) -> {
            JsonObject sp = Routes.sport(store, p(p, "sport_id"));
            if (sp == null) sp = store.find("sports", "sport_name", p(p, "sport"));
            if (sp == null) return Routes.result(false, "No such sport");
            JsonObject answer = Routes.result(true, null);
            answer.addProperty("sport_id", s(sp, "sport_id"));
            answer.addProperty("sport", s(sp, "sport_name"));
            answer.addProperty("sport_image", s(sp, "image"));
            answer.add("youtube", sp.has("youtube") ? sp.get("youtube") : new JsonArray());
            answer.addProperty("subtype", s(sp, "subtype").isEmpty() ? s(sp, "sport_name") : s(sp, "subtype"));
            JsonArray providers = new JsonArray();
            for (JsonElement e : store.list("venues")) {
                JsonObject v = e.getAsJsonObject();
                if (!offers(v, s(sp, "sport_id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("provider_id", s(v, "provider_id").isEmpty() ? s(v, "id") : s(v, "provider_id"));
                o.addProperty("provider_name", s(v, "provider_name").isEmpty() ? s(v, "name") : s(v, "provider_name"));
                o.addProperty("image", s(v, "image"));
                o.addProperty("min_price", s(v, "min_price").isEmpty() ? s(v, "lowest_cost") : s(v, "min_price"));
                o.addProperty("distance", Routes.distance(store, p, s(v, "loc_lat"), s(v, "loc_long")));
                o.addProperty("is_partner", s(v, "is_partner").isEmpty() ? "0" : s(v, "is_partner"));
                providers.add(o);
            }
            JsonObject wrap = new JsonObject();
            wrap.add("providers", providers);
            answer.add("providers", wrap);
            return answer;
        });
    }

    /** The answer of every sign-in: the player as "data" (with sports) and the counts the app keeps. */
    static JsonObject signedIn(Store store, JsonObject player, Map<String, String> p) {
        if (!p(p, "device_id").isEmpty()) player.addProperty("device_id", p(p, "device_id"));
        player.addProperty("login_count", Integer.parseInt(s(player, "login_count").isEmpty() ? "0" : s(player, "login_count")) + 1);
        String id = s(player, "id");
        JsonObject data = player.deepCopy();
        data.remove("locations");
        data.add("sports", Routes.sportsOf(store, player));
        JsonObject answer = Routes.result(data);
        answer.addProperty("login_count", player.get("login_count").getAsInt());
        answer.addProperty("friends_count", Routes.friendIds(store, id).size());
        int pending = 0, events = 0;
        for (JsonElement e : store.list("friend_requests")) if (id.equals(s(e.getAsJsonObject(), "to"))) pending++;
        for (JsonElement e : store.list("games")) if (Routes.stringList(e.getAsJsonObject(), "players").contains(id)) events++;
        answer.addProperty("pending_requests", pending);
        answer.addProperty("event_count", events);
        answer.add("rating_suggestion", VenuesRoutes.ratingSuggestion(store, id));
        // What the operators publish in the store's settings: the newest app version ("update" "1"
        // makes it mandatory) and the ad shown on explore every login_checker-th sign-in.
        JsonObject settings = store.root.has("settings") ? store.root.getAsJsonObject("settings") : new JsonObject();
        for (String k : new String[]{"version", "update", "explore_ad"})
            if (settings.has(k)) answer.add(k, settings.get(k));
        return answer;
    }

    /** Creates a player from a sign-up form; data carries the new player_id. */
    static JsonObject register(Store store, Map<String, String> p, boolean emailVerified) {
        String email = p(p, "email").toLowerCase(), mobile = mobile(p(p, "mobile"));
        if (p(p, "name").isEmpty() || !email.contains("@")) return Routes.result(false, "Please enter your name and a valid email");
        JsonObject owner = store.find("players", "email", email);
        if (owner != null) {
            // An unverified email may be claimed by a sign-up that verified it.
            if (s(owner, "is_email_verified").equals("1") || !emailVerified) return Routes.result(false, "This email is already registered");
            owner.addProperty("email", "");
        }
        if (!mobile.isEmpty() && store.find("players", "mobile", mobile) != null) return Routes.result(false, "This mobile number is already registered");
        JsonObject player = new JsonObject();
        player.addProperty("name", p(p, "name"));
        player.addProperty("email", email);
        player.addProperty("is_email_verified", emailVerified ? "1" : "0");
        player.addProperty("mobile", mobile);
        player.addProperty("fb_id", p(p, "fb_id"));
        player.addProperty("uid", "");
        player.addProperty("dp_image", "");
        player.addProperty("gender", p(p, "gender"));
        player.addProperty("dob", p(p, "dob"));
        player.addProperty("city", p(p, "city"));
        player.addProperty("location", "");
        player.addProperty("loc_lat", "");
        player.addProperty("loc_longi", "");
        player.addProperty("device_id", p(p, "device_id"));
        JsonObject referrer = p(p, "code").isEmpty() ? null : store.find("players", "referral", p(p, "code"));
        player.addProperty("referred_by", referrer == null ? "" : s(referrer, "id"));
        player.addProperty("wallet_balance", "0");
        player.addProperty("wallet_limit", "0");
        player.addProperty("joined_on", Routes.now());
        player.add("sports", new JsonArray());
        String id = store.insert("players", player);
        player.addProperty("token", "token-" + id);
        player.addProperty("referral", (p(p, "name").replaceAll("[^A-Za-z]", "") + "XXXX").substring(0, 4).toUpperCase() + id);
        JsonObject data = new JsonObject();
        data.addProperty("player_id", id);
        for (String k : new String[]{"token", "fb_id", "dp_image", "wallet_balance", "wallet_limit", "referral"}) data.addProperty(k, s(player, k));
        data.addProperty("friends_count", 0);
        JsonObject answer = Routes.result(data);
        answer.addProperty("message", "Welcome " + p(p, "name"));
        return answer;
    }

    // ---- codes sent by SMS or email; there is no phone, so they go to the log ----

    private static JsonObject codes(Store store) {
        if (!store.root.has("otps")) store.root.add("otps", new JsonObject());
        return store.root.getAsJsonObject("otps");
    }

    static void sendCode(Store store, String to) {
        sendCode(store, to, 4);
    }

    /** A code of the given number of digits (the Paytm link screen takes six). */
    static void sendCode(Store store, String to, int digits) {
        int low = (int) Math.pow(10, digits - 1);
        String otp = String.valueOf(ThreadLocalRandom.current().nextInt(low, low * 10));
        codes(store).addProperty(to, otp);
        System.out.println("[backend] OTP for " + to + ": " + otp);
    }

    /** True when the code matches the last one sent to this mobile or email; a match is used up. */
    static boolean checkCode(Store store, String to, String code) {
        if (code.isEmpty() || !code.equals(s(codes(store), to))) return false;
        codes(store).remove(to);
        return true;
    }

    /** The last ten digits of a mobile number, as stored. */
    static String mobile(String raw) {
        String digits = raw.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    // ---- helpers ----

    private static JsonArray locations(JsonObject player) {
        if (!player.has("locations")) player.add("locations", new JsonArray());
        return player.getAsJsonArray("locations");
    }

    private static List<JsonObject> localities(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("localities")) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject nearestLocality(Store store, String lat, String lng) {
        JsonObject best = null;
        for (JsonObject l : localities(store)) {
            double d = Routes.km(lat, lng, s(l, "loc_lat"), s(l, "loc_long"));
            if (d >= 0 && (best == null || d < Routes.km(lat, lng, s(best, "loc_lat"), s(best, "loc_long")))) best = l;
        }
        return best;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonArray category(JsonObject data, String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private static JsonObject categorySport(JsonObject sp, JsonObject player) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"sport_id", "sport_name", "category", "image"}) o.addProperty(k, s(sp, k));
        String skill = Routes.skillOf(player, s(sp, "sport_id"));
        o.addProperty("skill", skill == null ? "1" : skill);
        return o;
    }

    /** Whether a venue of the store (sports as ids, objects with sport_id, or sport_ids text) offers the sport. */
    private static boolean offers(JsonObject venue, String sportId) {
        if (Routes.csv(s(venue, "sport_ids")).contains(sportId)) return true;
        if (venue.has("sports") && venue.get("sports").isJsonArray())
            for (JsonElement e : venue.getAsJsonArray("sports"))
                if ((e.isJsonPrimitive() ? e.getAsString() : s(e.getAsJsonObject(), "sport_id")).equals(sportId)) return true;
        return false;
    }

    /** Adds the sport to the player's (the first one is primary) or changes its skill. */
    private static void setSkill(JsonObject player, String sportId, String skill) {
        if (!player.has("sports")) player.add("sports", new JsonArray());
        JsonArray sports = player.getAsJsonArray("sports");
        for (JsonElement e : sports)
            if (s(e.getAsJsonObject(), "sport_id").equals(sportId)) {
                e.getAsJsonObject().addProperty("skill", skill);
                return;
            }
        JsonObject mine = new JsonObject();
        mine.addProperty("sport_id", sportId);
        mine.addProperty("skill", skill);
        mine.addProperty("is_primary", sports.size() == 0 ? "1" : "0");
        mine.addProperty("created_at", Routes.now());
        sports.add(mine);
    }
}
