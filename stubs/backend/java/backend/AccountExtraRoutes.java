// Part of the backend stand-in (see BackendServer): wallet and partner credits, my account and
// profile edits, invites, search, feedback and reports, venue registration, the notification list
// and the background sync paths.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Routes.p;
import static backend.Routes.s;
import static backend.VenuesRoutes.all;
import static backend.VenuesRoutes.money;
import static backend.VenuesRoutes.num;
import static backend.VenuesRoutes.o;

class AccountExtraRoutes {

    static void register(BackendServer server) {
        // ---- wallet ----
        server.on("/mywallet/new/sc", (p, st) -> {
            JsonObject player = Routes.player(st, p(p, "player_id"));
            if (player == null) return Routes.result(false, "No such player");
            JsonArray list = new JsonArray();
            for (JsonObject t : Routes.page(newestFirst(st, "wallet_transactions", s(player, "id")), p(p, "page"))) list.add(transaction(t));
            JsonObject answer = Routes.result(true, null);
            answer.addProperty("total_wallet", money(num(s(player, "wallet_balance"))));
            answer.add("wallet_transactions", list);
            return answer;
        });
        server.on("/mywallet/new/other", (p, st) -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : all(st, "partner_credits"))
                if (s(c, "player_id").equals(p(p, "player_id")))
                    data.add(o("condition_packageid_parent", s(c, "package_id"), "condition_providerid_parent", s(c, "venue_id"),
                            "condition_serviceid_parent", s(c, "service_id"), "expiry", s(c, "expiry"), "credit_id", s(c, "id"),
                            "balance", s(c, "balance"), "condition", s(c, "condition")));
            return Routes.result(data);
        });
        server.on("/mywallet/new/other/landing", (p, st) -> {
            JsonObject c = st.find("partner_credits", "id", p(p, "credit_id"));
            if (c == null || !s(c, "player_id").equals(p(p, "player_id"))) return Routes.result(false, "Credit not found");
            JsonArray list = new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("transactions")) rows.add(e.getAsJsonObject());
            rows.sort(Comparator.comparing((JsonObject t) -> s(t, "created_at")).reversed());
            for (JsonObject t : rows) list.add(transaction(t));
            JsonObject answer = Routes.result(true, null);
            answer.add("transaction_list", list);
            return answer;
        });

        // ---- my account, settings ----
        server.on("/v4/my/profile", (p, st) -> {
            JsonObject pl = Routes.player(st, p(p, "player_id"));
            if (pl == null) return Routes.result(false, "No such player");
            JsonObject data = new JsonObject();
            for (String k : new String[]{"name", "fb_id", "dp_image", "email", "mobile", "gender", "dob"}) data.addProperty(k, s(pl, k));
            // GeneralSettingActivity shows the gender as it comes, and saves it as "Male" or "Female";
            // a player kept with the sign-in's code (1 male, 2 female) is shown by name too.
            if (s(pl, "gender").equals("1") || s(pl, "gender").equals("2")) data.addProperty("gender", s(pl, "gender").equals("1") ? "Male" : "Female");
            return Routes.result(data);
        });
        server.on("/update/my/profile", (p, st) -> {
            JsonObject pl = Routes.player(st, p(p, "player_id"));
            if (pl == null) return Routes.result(false, "No such player");
            if (p(p, "name").isEmpty()) return Routes.result(false, "Please enter your name");
            pl.addProperty("name", p(p, "name"));
            for (String k : new String[]{"gender", "dob"}) if (!p(p, k).isEmpty()) pl.addProperty(k, p(p, k));
            if (!p(p, "image").isEmpty()) pl.addProperty("dp_image", imagePath(pl));
            JsonObject answer = Routes.result(true, "Profile updated");
            answer.addProperty("name", s(pl, "name"));
            answer.addProperty("dp_image", s(pl, "dp_image"));
            return answer;
        });
        server.on("/edit/profile", (p, st) -> {
            JsonObject pl = Routes.player(st, p(p, "player_id"));
            if (pl == null) return Routes.result(false, "No such player");
            String email = p(p, "email").toLowerCase(), refused = null;
            JsonObject owner = st.find("players", "email", email);
            if (p(p, "name").isEmpty()) refused = "Please enter your name";
            else if (!email.contains("@")) refused = "Please enter a valid email";
            else if (owner != null && owner != pl) refused = "This email is already registered";
            else if (!p(p, "mobile").isEmpty()) refused = setMobile(st, pl, p(p, "mobile"));
            if (refused != null) return Routes.result(false, refused);
            pl.addProperty("name", p(p, "name"));
            pl.addProperty("email", email);
            return Routes.result(true, "Profile updated");
        });
        server.on("/user/image", (p, st) -> {
            JsonObject pl = Routes.player(st, p(p, "player_id"));
            if (pl == null) return Routes.result(false, "No such player");
            if (p(p, "image").isEmpty()) return Routes.result(false, "Please choose a picture");
            pl.addProperty("dp_image", imagePath(pl));
            JsonObject answer = Routes.result(true, "Profile picture changed");
            answer.addProperty("dp_image", s(pl, "dp_image"));
            return answer;
        });
        // WidgetOfferActivity and ReferInviteActivity ask for the mobile number before an offer or a share.
        BackendServer.Route mobile = (p, st) -> {
            JsonObject pl = Routes.player(st, p(p, "player_id"));
            if (pl == null) return Routes.result(false, "No such player");
            String refused = setMobile(st, pl, p(p, "mobile"));
            return refused == null ? Routes.result(true, "Mobile number updated") : Routes.result(false, refused);
        };
        server.on("/player/mobile", mobile);
        server.on("/get/player/mobile", mobile);

        // ---- invite and share ----
        server.on("/invite/contact", (p, st) -> {
            if (Routes.player(st, p(p, "player_id")) == null) return Routes.result(false, "No such player");
            int sent = 0;
            JsonArray contacts = p(p, "invite_contact").startsWith("[") ? JsonParser.parseString(p(p, "invite_contact")).getAsJsonArray() : new JsonArray();
            for (JsonElement e : contacts) {
                JsonObject c = e.getAsJsonObject();
                String to = AccountRoutes.mobile(s(c, "mobile"));
                if (to.length() != 10 && !s(c, "email").contains("@")) continue;
                JsonObject invite = VenuesRoutes.copy(p, "player_id", "message");
                invite.addProperty("name", s(c, "name"));
                invite.addProperty("mobile", to);
                invite.addProperty("email", s(c, "email"));
                st.insert("invites", invite);
                sent++;
            }
            return sent == 0 ? Routes.result(false, "Please select your contact to invite") : Routes.result(true, sent + (sent == 1 ? " invite sent" : " invites sent"));
        });

        // ---- search ----
        server.on("/v3/player/search/optimised", (p, st) -> {
            String key = p(p, "keyword").toLowerCase();
            // Empty sections are left out.
            JsonObject data = new JsonObject();
            JsonArray subtypes = subtypes(st, key), recent = key.isEmpty() ? recentViewed(st, p(p, "player_id")) : new JsonArray();
            if (subtypes.size() > 0) data.add("subtype_list", subtypes);
            if (recent.size() > 0) data.add("recent_viewed", recent);
            if (!key.isEmpty()) {
                data.add("provider_list", providerGroups(st, key, "", 3));
                data.add("players_list", players(st, key, p(p, "player_id")));
            }
            return Routes.result(data);
        });
        server.on("/v4/player/search", (p, st) -> {
            String key = p(p, "keyword").toLowerCase();
            JsonObject data = new JsonObject();
            JsonArray subtypes = subtypes(st, key), players = players(st, key, p(p, "player_id"));
            data.add("provider_list", providerGroups(st, key, "", 3));
            data.add("subtype_list", o("count", String.valueOf(subtypes.size()), "data", first(subtypes, 4)));
            data.add("players_list", o("count", String.valueOf(players.size()), "data", first(players, 5)));
            return Routes.result(data);
        });
        // SearchLandingActivity: see-more of one section, a page at a time.
        server.on("/v4/player/search/landing", (p, st) -> {
            String key = p(p, "keyword").toLowerCase(), type = p(p, "type");
            List<JsonElement> all = new ArrayList<>();
            if (type.equals("provider_subtype")) {
                JsonArray groups = providerGroups(st, key, p(p, "subtype"), Integer.MAX_VALUE);
                JsonArray data = new JsonArray();
                if (groups.size() > 0) {
                    JsonObject g = groups.get(0).getAsJsonObject();
                    List<JsonElement> list = new ArrayList<>();
                    g.getAsJsonArray("provider_list").forEach(list::add);
                    JsonArray page = new JsonArray();
                    Routes.page(list, p(p, "page")).forEach(page::add);
                    g.add("provider_list", page);
                    if (page.size() > 0) data.add(g);
                }
                return Routes.result(data);
            }
            (type.equals("player") ? players(st, key, p(p, "player_id")) : subtypes(st, key)).forEach(all::add);
            JsonArray data = new JsonArray();
            Routes.page(all, p(p, "page")).forEach(data::add);
            return Routes.result(data);
        });

        // ---- feedback, reports, register a venue ----
        server.on("/user/feedback", (p, st) -> {
            if (p(p, "description").isEmpty() && p(p, "title").isEmpty()) return Routes.result(false, "Please tell us what went wrong");
            JsonObject f = VenuesRoutes.copy(p, "player_id", "title", "mobile", "description");
            f.addProperty("has_image", p(p, "image").isEmpty() ? "0" : "1");
            st.insert("feedback", f);
            return Routes.result(true, "Thanks for your feedback");
        });
        server.on("/report/content", (p, st) -> {
            if (!List.of("player", "event", "service").contains(p(p, "type")) || p(p, "report_value").isEmpty()) return Routes.result(false, "Nothing to report");
            if (p(p, "remarks").isEmpty()) return Routes.result(false, "Please tell us what is wrong");
            st.insert("reports", VenuesRoutes.copy(p, "reported_by", "type", "report_value", "remarks"));
            return Routes.result(true, "Report submitted");
        });
        server.on("/app/register/venue", (p, st) -> {
            if (Routes.csv(p(p, "sport_ids")).isEmpty()) return Routes.result(false, "Please mention your sports.");
            if (p(p, "city").isEmpty()) return Routes.result(false, "Please pick your venue locality.");
            if (AccountRoutes.mobile(p(p, "mobile")).length() != 10) return Routes.result(false, "Please enter your 10 digit mobile number.");
            st.insert("venue_requests", VenuesRoutes.copy(p, "player_id", "sport_ids", "city", "mobile"));
            return Routes.result(true, "Thanks! Our team will call you to list your venue.");
        });

        // ---- notifications and background sync ----
        server.on("/home/notification", (p, st) -> {
            String me = p(p, "player", "player_id"), since = p(p, "last_updated");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject n : newestFirst(st, "notifications", me)) if (s(n, "created_at").compareTo(since) > 0) mine.add(n);
            JsonArray data = new JsonArray();
            for (JsonObject n : Routes.page(mine, p(p, "page"))) {
                JsonObject item = n.deepCopy();
                item.remove("player_id");
                data.add(item);
            }
            return Routes.result(data);
        });
        server.on("/firebase/auth", (p, st) -> {
            JsonObject pl = Routes.player(st, p(p, "player_id"));
            if (pl == null || p(p, "uuid").isEmpty()) return Routes.result(false, "No such player");
            pl.addProperty("uid", p(p, "uuid"));
            return Routes.result(true, "Chat id saved");
        });
        // EventPushService: tells the players around a new game who play its sport.
        server.on("/event/nearby", (p, st) -> {
            JsonObject g = st.find("games", "id", p(p, "event_id"));
            if (g == null) return Routes.result(false, "No such event");
            JsonObject host = Routes.player(st, s(g, "host_id"));
            String sport = s(Routes.sport(st, s(g, "sport_id")), "sport_name");
            int told = 0;
            for (JsonObject pl : all(st, "players")) {
                double d = Routes.km(s(g, "loc_lat"), s(g, "loc_long"), s(pl, "loc_lat"), s(pl, "loc_longi"));
                if (pl == host || d < 0 || d > 10 || !Routes.sportIds(pl).contains(s(g, "sport_id")) || Routes.stringList(g, "players").contains(s(pl, "id"))) continue;
                notify(st, s(pl, "id"), "event", sport + " game nearby", s(host, "name") + " is looking for players at " + s(g, "locality"), s(g, "id"),
                        s(Routes.sport(st, s(g, "sport_id")), "image"), host);
                told++;
            }
            return Routes.result(true, told + " players told");
        });
        // DownloadService after sign-up: the new player's friends and neighbours who share a sport hear of it.
        server.on("/player/joined/notifications", (p, st) -> {
            JsonObject me = Routes.player(st, p(p, "player_id"));
            if (me == null) return Routes.result(false, "No such player");
            int told = 0;
            for (JsonObject pl : all(st, "players")) {
                double d = Routes.km(s(me, "loc_lat"), s(me, "loc_longi"), s(pl, "loc_lat"), s(pl, "loc_longi"));
                boolean near = d >= 0 && d <= 10 && Routes.commonSports(me, pl) > 0;
                if (pl == me || !(near || Routes.friendIds(st, s(me, "id")).contains(s(pl, "id")))) continue;
                notify(st, s(pl, "id"), "player", s(me, "name"), s(me, "name") + " just joined and plays near you", s(me, "id"), "", me);
                told++;
            }
            return Routes.result(true, told + " players told");
        });
        server.on("/broadcast/read", (p, st) -> {
            if (Routes.player(st, p(p, "read_by")) == null) return Routes.result(false, "No such player");
            st.insert("broadcast_reads", VenuesRoutes.copy(p, "read_by", "sent_to", "sport_name", "sport_id"));
            return Routes.result(true, "Read");
        });
        // HomeFeedSyncService: the feed counts the player's home feed is built from.
        server.on("/engine/player_table", (p, st) -> {
            JsonObject pl = Routes.player(st, p(p, "player", "player_id"));
            if (pl == null) return Routes.result(false, "No such player");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String c : new String[]{"posts", "games", "notifications"}) {
                int n = 0;
                for (JsonObject x : all(st, c))
                    if (!c.equals("notifications") || s(x, "player_id").equals(s(pl, "id"))) n++;
                counts.put(c, n);
            }
            pl.addProperty("feed_synced_at", Routes.now());
            JsonObject data = new JsonObject();
            counts.forEach(data::addProperty);
            data.addProperty("synced_at", s(pl, "feed_synced_at"));
            return Routes.result(data);
        });
    }

    // ---- wallet helpers, shared with the checkouts ----

    /** Takes Sportido cash from the player's wallet and records it. */
    static void walletDebit(Store st, JsonObject player, double amount, String reason) {
        if (amount <= 0.001) return;
        player.addProperty("wallet_balance", money(num(s(player, "wallet_balance")) - amount));
        st.insert("wallet_transactions", o("player_id", s(player, "id"), "type", "Debit", "amount", money(amount), "reason", reason,
                "wallet_usage_type", "Sportido Cash", "created_at", Routes.now()));
    }

    /**
     * The wallets a checkout may use at a venue, as WalletModel reads them: Sportido cash, with
     * its unspent credits (spending takes the oldest first), and the player's credits at the venue.
     */
    static JsonArray walletList(Store st, JsonObject player, String venueId) {
        JsonArray out = new JsonArray();
        if (player == null) return out;
        double spent = 0, balance = num(s(player, "wallet_balance"));
        List<JsonObject> credits = new ArrayList<>();
        for (JsonObject t : all(st, "wallet_transactions")) {
            if (!s(t, "player_id").equals(s(player, "id"))) continue;
            if (s(t, "type").equalsIgnoreCase("Debit")) spent += num(s(t, "amount"));
            else credits.add(t);
        }
        credits.sort(Comparator.comparing(t -> s(t, "created_at")));
        JsonArray rows = new JsonArray();
        String expiry = "";
        for (JsonObject c : credits) {
            double left = num(s(c, "amount")) - spent;
            spent = Math.max(0, -left);
            if (left <= 0) continue;
            rows.add(o("row_id", s(c, "id"), "expiry_date", s(c, "expiry"), "amount", money(left)));
            if (expiry.isEmpty() || s(c, "expiry").compareTo(expiry) < 0) expiry = s(c, "expiry");
        }
        if (balance > 0)
            out.add(o("wallet_value", s(player, "wallet_limit").isEmpty() ? "0" : s(player, "wallet_limit"), "wallet_type", "Sportido Cash",
                    "amount", money(balance), "expiry", expiry, "credit_ids", rows));
        for (JsonObject c : all(st, "partner_credits"))
            if (s(c, "player_id").equals(s(player, "id")) && s(c, "venue_id").equals(venueId) && num(s(c, "balance")) > 0
                    && s(c, "expiry").compareTo(LocalDate.now().toString()) >= 0) {
                JsonArray ids = new JsonArray();
                ids.add(o("row_id", s(c, "id"), "expiry_date", s(c, "expiry"), "amount", s(c, "balance")));
                out.add(o("wallet_value", "100", "wallet_type", s(c, "condition"), "amount", s(c, "balance"), "expiry", s(c, "expiry"), "credit_ids", ids));
            }
        return out;
    }

    private static JsonObject transaction(JsonObject t) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"wallet_usage_type", "type", "amount", "reason", "created_at", "expiry"}) if (t.has(k)) out.add(k, t.get(k));
        return out;
    }

    private static List<JsonObject> newestFirst(Store st, String collection, String playerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : all(st, collection)) if (s(x, "player_id").equals(playerId)) out.add(x);
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "created_at")).thenComparing(x -> num(s(x, "id"))).reversed());
        return out;
    }

    // ---- account helpers ----

    /** Where the uploaded picture is kept; a new name each time, so caches see the change. */
    private static String imagePath(JsonObject player) {
        return "players/" + s(player, "id") + "_" + System.currentTimeMillis() + ".jpg";
    }

    /** Sets the player's mobile, or says why it can't be. */
    private static String setMobile(Store st, JsonObject player, String raw) {
        String mobile = AccountRoutes.mobile(raw);
        if (mobile.length() != 10) return "Please enter a valid mobile number";
        JsonObject owner = st.find("players", "mobile", mobile);
        if (owner != null && owner != player) return "This mobile number is already registered";
        player.addProperty("mobile", mobile);
        return null;
    }

    static void notify(Store st, String to, String type, String title, String text, String actionId, String image, JsonObject from) {
        st.insert("notifications", o("player_id", to, "type", type, "title", title, "notification", text, "action_id", actionId,
                "image", image, "fb_id", s(from, "fb_id"), "dp_image", s(from, "dp_image"), "created_at", Routes.now()));
    }

    // ---- search helpers ----

    private static JsonArray subtypes(Store st, String key) {
        Map<String, JsonObject> bySubtype = new LinkedHashMap<>();
        for (JsonObject sv : VenuesRoutes.services(st)) {
            String sport = s(Routes.sport(st, s(sv, "sport_id")), "sport_name");
            if (!(s(sv, "subtype") + " " + sport).toLowerCase().contains(key)) continue;
            JsonObject item = bySubtype.computeIfAbsent(s(sv, "subtype").toLowerCase(), k -> o("count", "0", "sport_id", s(sv, "sport_id"), "image", s(sv, "image"),
                    "starting_from", "", "subtype", s(sv, "subtype")));
            item.addProperty("count", String.valueOf((int) num(s(item, "count")) + 1));
            String price = VenuesRoutes.minPrice(st, s(sv, "id"));
            if (s(item, "starting_from").isEmpty() || num(price) < num(s(item, "starting_from"))) item.addProperty("starting_from", price);
        }
        JsonArray out = new JsonArray();
        bySubtype.values().forEach(out::add);
        return out;
    }

    /** Venues whose name, locality, service or sub-type has the keyword, grouped by sub-type, each group cut to max. */
    private static JsonArray providerGroups(Store st, String key, String onlySubtype, int max) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject sv : VenuesRoutes.services(st)) {
            JsonObject v = VenuesRoutes.venue(st, s(sv, "venue_id"));
            if (!onlySubtype.isEmpty() && !s(sv, "subtype").equalsIgnoreCase(onlySubtype)) continue;
            if (!(s(v, "name") + " " + s(v, "locality") + " " + s(sv, "name") + " " + s(sv, "subtype")).toLowerCase().contains(key)) continue;
            groups.computeIfAbsent(s(sv, "subtype"), k -> new JsonArray()).add(o("provider_id", s(v, "id"), "provider_name", s(v, "name"),
                    "parent_service_id", s(sv, "id"), "service_ids", s(sv, "id"), "image", s(sv, "image"), "starting_from", VenuesRoutes.minPrice(st, s(sv, "id")),
                    "locality", s(v, "locality"), "service_name", s(sv, "name")));
        }
        JsonArray out = new JsonArray();
        groups.forEach((subtype, list) -> out.add(o("subtype", subtype, "count", String.valueOf(list.size()), "provider_list", first(list, max))));
        return out;
    }

    private static JsonArray players(Store st, String key, String me) {
        JsonArray out = new JsonArray();
        for (JsonObject pl : all(st, "players"))
            if (!key.isEmpty() && !s(pl, "id").equals(me) && s(pl, "name").toLowerCase().contains(key))
                out.add(o("player_id", s(pl, "id"), "dp_image", s(pl, "dp_image"), "fb_id", s(pl, "fb_id"), "name", s(pl, "name")));
        return out;
    }

    /** The services the player booked, latest first, once each. */
    private static JsonArray recentViewed(Store st, String me) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject b : newestFirst(st, "bookings", me)) {
            JsonObject sv = VenuesRoutes.service(st, s(b, "service_id"));
            if (sv == null || seen.contains(s(sv, "id"))) continue;
            seen.add(s(sv, "id"));
            JsonObject v = VenuesRoutes.venue(st, s(sv, "venue_id"));
            out.add(o("subtype", s(sv, "subtype"), "provider_id", s(v, "id"), "provider_name", s(v, "name"), "service_id", s(sv, "id"),
                    "parent_service_id", s(sv, "id"), "service_image", s(sv, "image"), "service_name", s(sv, "name"),
                    "service_price", VenuesRoutes.minPrice(st, s(sv, "id")), "locality", s(v, "locality")));
        }
        return out;
    }

    private static JsonArray first(JsonArray list, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && i < n; i++) out.add(list.get(i));
        return out;
    }
}
