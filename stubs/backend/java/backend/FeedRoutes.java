// Part of the backend stand-in (see BackendServer): the explore feed, posts, comments and replies,
// cheers on every kind of feed item, blogs, feed item details, and player tags.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Routes.p;
import static backend.Routes.s;

class FeedRoutes {

    /** Feed item kinds as the app names them in cheer and comment requests ("sports" is a new sport). */
    private static final String[] KINDS = {"post", "comment", "parent_comment", "rating", "events", "new_sport", "sports", "new_friend", "subscription", "new_join"};

    static void register(BackendServer server) {
        // HomeFeedFragment: the sport tabs of the feed.
        server.on("/v4/player/explore", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            if (player == null) return Routes.result(false, "No such player");
            JsonObject answer = Routes.result(true, null);
            answer.add("sports_list", Routes.sportsOf(store, player));
            return answer;
        });
        // SportsWiseFeedFragment: one sport's feed; a single page, later pages are empty.
        server.on("/v5/player/explore", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player_id"));
            if (player == null) return Routes.result(false, "No such player");
            JsonArray data = new JsonArray();
            if (!Routes.firstPage(p)) return Routes.result(data);
            String me = s(player, "id"), sport = p(p, "sport_id").equals("0") ? "" : p(p, "sport_id");
            // The games the game lists show the player; a paid game is the feed's "Sportido Event".
            for (JsonObject g : GamesRoutes.visible(store, p, me, sport, p(p, "is_sportido").equals("1")))
                data.add(s(g, "is_sportido").equals("1") ? paidEvent(store, g, p) : userEvent(store, g, me, p));
            JsonArray suggestions = new JsonArray();
            List<JsonObject> joined = new ArrayList<>();
            for (JsonObject other : nearby(store, p, sport)) {
                if (other == player) continue;
                joined.add(other);
                if (Routes.relation(store, me, s(other, "id")) != 1) suggestions.add(suggestion(store, player, other, p));
            }
            if (suggestions.size() > 0) data.add(item("widget_player_suggestion_new", "suggestions", suggestions));
            // FeedWalletWidget: the app shows it when the player has Sportido cash (or a refer offer).
            data.add(item("wallet_widget", "wallet_balance", player.get("wallet_balance")));
            joined.sort(Comparator.comparing((JsonObject o) -> s(o, "joined_on")).reversed());
            for (JsonObject other : joined.subList(0, Math.min(3, joined.size()))) {
                JsonObject o = item("User Joined", "sports_added", Routes.sportsOf(store, other));
                o.addProperty("name", s(other, "name"));
                o.addProperty("fb_id", s(other, "fb_id"));
                o.addProperty("dp_image", s(other, "dp_image"));
                o.addProperty("player_id", s(other, "id"));
                o.addProperty("joined_on", s(other, "joined_on"));
                o.addProperty("distance", Routes.distanceTo(store, p, other));
                o.add("friends", Routes.briefs(store, Routes.friendIds(store, s(other, "id"))));
                o.addProperty("degree", String.valueOf(Routes.degree(store, me, s(other, "id"))));
                o.addProperty("connection_type", String.valueOf(Routes.relation(store, me, s(other, "id"))));
                data.add(o);
            }
            if (!Routes.friendIds(store, me).isEmpty()) {
                JsonObject o = item("friend_list", "friend_list", Routes.briefs(store, Routes.friendIds(store, me)));
                o.addProperty("friend_count", String.valueOf(Routes.friendIds(store, me).size()));
                data.add(o);
            }
            for (JsonElement e : store.list("blogs")) {
                JsonObject b = e.getAsJsonObject();
                if (!sport.isEmpty() && !s(b, "sport_id").isEmpty() && !s(b, "sport_id").equals(sport)) continue;
                JsonObject o = item("blog", "title_desc", b.get("title_desc"));
                o.addProperty("blog_id", s(b, "id"));
                o.addProperty("like_dislike", cheered(store, "blog", s(b, "id"), me) ? "1" : "0");
                o.addProperty("image", Routes.stringList(b, "images").isEmpty() ? "" : Routes.stringList(b, "images").get(0));
                o.addProperty("video", Routes.stringList(b, "videos").isEmpty() ? "" : Routes.stringList(b, "videos").get(0));
                o.addProperty("total_likes", String.valueOf(cheerers(store, "blog", s(b, "id")).size()));
                data.add(o);
            }
            return Routes.result(data);
        });

        // ---- posts ----
        server.on("/create/post", (p, store) -> {
            JsonObject player = Routes.player(store, p(p, "player"));
            if (player == null) return Routes.result(false, "No such player");
            if (p(p, "description").isEmpty()) return Routes.result(false, "Please write something about your game");
            JsonObject post = new JsonObject();
            post.addProperty("player_id", s(player, "id"));
            post.addProperty("description", p(p, "description"));
            post.addProperty("type", p(p, "type"));
            post.add("sports", Routes.strings(Routes.csv(p(p, "sports[]", "sports"))));
            post.add("tagged", Routes.strings(Routes.csv(p(p, "tagged_players[]", "tagged_players"))));
            post.addProperty("lat", p(p, "post_lat"));
            post.addProperty("long", p(p, "post_long"));
            post.addProperty("image", p(p, "image_name").isEmpty() ? "" : "posts/" + p(p, "image_name") + ".jpg");
            post.addProperty("links", p(p, "links"));
            post.addProperty("video", p(p, "video"));
            post.addProperty("hashtags", "");
            post.addProperty("created_at", Routes.now());
            JsonObject answer = Routes.result(true, "Post created");
            answer.addProperty("post_id", store.insert("posts", post));
            return answer;
        });
        server.on("/posts/details", (p, store) -> {
            JsonObject post = store.find("posts", "id", p(p, "posts", "post"));
            if (post == null) return Routes.result(false, "No such post");
            JsonObject creator = Routes.player(store, s(post, "player_id"));
            JsonObject d = new JsonObject();
            d.addProperty("id", s(creator, "id"));
            d.addProperty("creator", s(creator, "name"));
            d.addProperty("creator_fb_id", s(creator, "fb_id"));
            d.addProperty("description", s(post, "description"));
            d.addProperty("cheers", String.valueOf(cheerers(store, "post", s(post, "id")).size()));
            d.addProperty("post_lat", s(post, "lat"));
            d.addProperty("post_long", s(post, "long"));
            d.addProperty("hashtags", s(post, "hashtags"));
            if (s(post, "image").isEmpty()) d.add("image", null);
            else d.addProperty("image", s(post, "image"));
            d.addProperty("links", s(post, "links"));
            d.addProperty("video", s(post, "video"));
            d.addProperty("created_at", s(post, "created_at"));
            List<String> names = new ArrayList<>();
            for (String id : Routes.stringList(post, "sports")) names.add(s(Routes.sport(store, id), "sport_name"));
            d.addProperty("sports", String.join(", ", names));
            JsonObject data = details(store, "post", s(post, "id"), d);
            data.addProperty("distance", Routes.distance(store, p, s(post, "lat"), s(post, "long")));
            data.add("tagged_players", Routes.briefs(store, Routes.stringList(post, "tagged")));
            data.add("cheer_players", d.remove("cheer_players"));
            return Routes.result(data);
        });

        // ---- cheers and comments, on every kind of item ----
        BackendServer.Route cheer = (p, store) -> {
            String[] item = item(p, false);
            String player = p(p, "player", "player_id");
            if (item == null || Routes.player(store, player) == null) return Routes.result(false, "Nothing to cheer");
            return Routes.result(true, toggleCheer(store, item[0], item[1], player) ? "Cheered" : "Cheer removed");
        };
        server.on("/post/cheers", cheer);
        server.on("/common/cheers", cheer);
        BackendServer.Route comment = (p, store) -> {
            String[] item = item(p, true);
            String player = p(p, "commenter", "player");
            if (item == null || Routes.player(store, player) == null) return Routes.result(false, "Nothing to comment on");
            if (p(p, "comment").isEmpty()) return Routes.result(false, "Please write a comment");
            JsonObject c = new JsonObject();
            c.addProperty("kind", item[0]);
            c.addProperty("item_id", item[1]);
            c.addProperty("player_id", player);
            c.addProperty("comment", p(p, "comment"));
            c.addProperty("created_at", Routes.now());
            JsonObject answer = Routes.result(true, "Comment posted");
            answer.addProperty("comment_id", store.insert("comments", c));
            return answer;
        };
        server.on("/post/comment", comment);
        server.on("/common/comments", comment);
        BackendServer.Route commentDetails = (p, store) -> {
            JsonObject c = store.find("comments", "id", p(p, "comment"));
            if (c == null) return Routes.result(false, "No such comment");
            JsonObject data = new JsonObject();
            JsonArray details = new JsonArray();
            details.add(commentJson(store, c));
            data.add("details", details);
            return Routes.result(data);
        };
        server.on("/comment/details", commentDetails);
        server.on("/com_comment/details", commentDetails);

        // ---- details of the other feed items ----
        server.on("/rating/details", (p, store) -> {
            JsonObject r = store.find("ratings", "id", p(p, "rating"));
            if (r == null) return Routes.result(false, "No such review");
            JsonObject rater = Routes.player(store, s(r, "player_id"));
            JsonObject d = new JsonObject();
            d.addProperty("rating_id", s(r, "id"));
            d.addProperty("player_id", s(rater, "id"));
            d.addProperty("player_name", s(rater, "name"));
            d.addProperty("fb_id", s(rater, "fb_id"));
            d.addProperty("provider_id", s(r, "provider_id"));
            d.addProperty("providerName", s(r, "provider_name"));
            for (String k : new String[]{"image", "title", "message", "stars", "created_at"}) d.addProperty(k, s(r, k));
            d.addProperty("distance", Routes.distanceTo(store, p, rater));
            return Routes.result(details(store, "rating", s(r, "id"), d));
        });
        server.on("/events/details", (p, store) -> {
            JsonObject g = store.find("games", "id", p(p, "events"));
            if (g == null) return Routes.result(false, "No such game");
            JsonObject host = Routes.player(store, s(g, "host_id"));
            JsonObject d = new JsonObject();
            d.addProperty("id", s(g, "id"));
            d.addProperty("event", s(g, "name"));
            d.addProperty("host_name", s(host, "name"));
            d.addProperty("host_player", s(host, "id"));
            d.addProperty("host_fb_id", s(host, "fb_id"));
            for (String k : new String[]{"image", "start", "private", "min_players", "max_players", "price", "created_at"}) d.addProperty(k, s(g, k));
            d.addProperty("distance", Routes.distance(store, p, s(g, "loc_lat"), s(g, "loc_long")));
            JsonObject data = details(store, "events", s(g, "id"), d);
            data.add("cheer_players", d.remove("cheer_players"));
            data.add("players", Routes.briefs(store, Routes.stringList(g, "players")));
            data.add("invited", Routes.briefs(store, Routes.stringList(g, "invited")));
            List<String> mutual = Routes.stringList(g, "players");
            mutual.retainAll(Routes.friendIds(store, p(p, "player")));
            data.add("mutual", Routes.briefs(store, mutual));
            JsonArray sports = new JsonArray();
            JsonObject sp = Routes.sport(store, s(g, "sport_id"));
            if (sp != null) sports.add(sp);
            data.add("sports", sports);
            return Routes.result(data);
        });
        server.on("/event/connect", (p, store) -> {
            JsonObject g = store.find("games", "id", p(p, "event"));
            String player = p(p, "player");
            if (g == null || Routes.player(store, player) == null) return Routes.result(false, "No such game");
            List<String> going = Routes.stringList(g, "players");
            if (going.contains(player)) return Routes.result(false, "You are already going");
            // The maximum counts the players who join; the host comes on top (as GamesRoutes counts).
            if (going.size() >= Integer.parseInt(s(g, "max_players").isEmpty() ? "99" : s(g, "max_players")) + 1) return Routes.result(false, "This game is full");
            going.add(player);
            g.add("players", Routes.strings(going));
            return Routes.result(true, "You are going");
        });
        server.on("/new_sport/details", (p, store) -> {
            JsonObject pl = Routes.player(store, p(p, "player_id"));
            JsonObject sp = Routes.sport(store, p(p, "new_sport"));
            if (pl == null || sp == null || Routes.skillOf(pl, s(sp, "sport_id")) == null) return Routes.result(false, "No such sport update");
            JsonObject d = new JsonObject();
            d.addProperty("fb_id", s(pl, "fb_id"));
            d.addProperty("player_id", s(pl, "id"));
            for (String k : new String[]{"name", "email", "mobile", "city"}) d.addProperty(k, s(pl, k));
            d.addProperty("sports_id", s(sp, "sport_id"));
            d.addProperty("sport", s(sp, "sport_name"));
            d.addProperty("image", s(sp, "image"));
            d.addProperty("category", s(sp, "category"));
            d.addProperty("skill", Routes.skillOf(pl, s(sp, "sport_id")));
            String added = "";
            for (JsonElement e : pl.getAsJsonArray("sports"))
                if (s(e.getAsJsonObject(), "sport_id").equals(s(sp, "sport_id"))) added = s(e.getAsJsonObject(), "created_at");
            d.addProperty("created_at", added);
            int count = 0;
            for (JsonElement e : store.list("players")) if (Routes.skillOf(e.getAsJsonObject(), s(sp, "sport_id")) != null) count++;
            d.addProperty("player_count", String.valueOf(count));
            d.addProperty("distance", Routes.distanceTo(store, p, pl));
            return Routes.result(details(store, "new_sport", s(sp, "sport_id"), d));
        });
        server.on("/new_friend/details", (p, store) -> {
            JsonObject fresh = Routes.player(store, p(p, "new_friend")), old = Routes.player(store, p(p, "old_friend"));
            if (fresh == null || old == null) return Routes.result(false, "No such friendship");
            JsonObject d = new JsonObject();
            d.addProperty("old_friend", s(old, "name"));
            d.addProperty("old_friend_fb_id", s(old, "fb_id"));
            d.addProperty("old_id", s(old, "id"));
            d.addProperty("new_friend", s(fresh, "name"));
            d.addProperty("new_friend_fb_id", s(fresh, "fb_id"));
            d.addProperty("new_id", s(fresh, "id"));
            return Routes.result(details(store, "new_friend", s(fresh, "id"), d));
        });
        server.on("/new_join/details", (p, store) -> {
            JsonObject pl = Routes.player(store, p(p, "new_join"));
            if (pl == null) return Routes.result(false, "No such player");
            JsonObject d = Routes.brief(pl);
            d.addProperty("created_at", s(pl, "joined_on"));
            d.addProperty("distance", Routes.distanceTo(store, p, pl));
            return Routes.result(details(store, "new_join", s(pl, "id"), d));
        });
        server.on("/subscription/details", (p, store) -> {
            JsonObject sub = store.find("subscriptions", "service_id", p(p, "subscription"));
            if (sub == null) return Routes.result(false, "No such subscription");
            JsonObject pl = Routes.player(store, s(sub, "player_id"));
            JsonObject d = new JsonObject();
            d.addProperty("player_id", s(pl, "id"));
            d.addProperty("player_name", s(pl, "name"));
            d.addProperty("name", s(sub, "provider_name"));
            d.addProperty("fb_id", s(pl, "fb_id"));
            for (String k : new String[]{"service_id", "provider_id", "service", "rating", "created_at"}) d.addProperty(k, s(sub, k));
            int members = 0;
            for (JsonElement e : store.list("subscriptions")) if (s(e.getAsJsonObject(), "service_id").equals(s(sub, "service_id"))) members++;
            d.addProperty("total_members", String.valueOf(members));
            d.addProperty("distance", Routes.distanceTo(store, p, pl));
            return Routes.result(details(store, "subscription", s(sub, "service_id"), d));
        });

        // ---- blogs ----
        server.on("/blog/landing", (p, store) -> {
            JsonObject b = store.find("blogs", "id", p(p, "blog_id"));
            if (b == null) return Routes.result(false, "No such blog");
            JsonObject answer = Routes.result(true, null);
            answer.addProperty("status", "1");
            answer.addProperty("blog_id", s(b, "id"));
            answer.addProperty("like_dislike", cheered(store, "blog", s(b, "id"), p(p, "player_id")) ? "1" : "0");
            answer.add("title_desc", b.get("title_desc"));
            answer.add("image", Routes.strings(Routes.stringList(b, "images")));
            answer.add("video", Routes.strings(Routes.stringList(b, "videos")));
            answer.addProperty("source", s(b, "source"));
            answer.add("redirect", b.has("redirect") ? b.get("redirect") : new JsonArray());
            answer.addProperty("total_likes", String.valueOf(cheerers(store, "blog", s(b, "id")).size()));
            for (String k : new String[]{"loc_lat", "loc_long", "locality"})
                if (!s(b, k).isEmpty()) answer.addProperty(k, s(b, k));
            return answer;
        });
        server.on("/blog/like", (p, store) -> {
            String player = p(p, "player_id"), blog = p(p, "blog_id");
            if (store.find("blogs", "id", blog) == null || Routes.player(store, player) == null) return Routes.result(false, "No such blog");
            if (cheered(store, "blog", blog, player) != p(p, "like").equals("1")) toggleCheer(store, "blog", blog, player);
            return Routes.result(true, p(p, "like").equals("1") ? "Liked" : "Unliked");
        });

        // PlayerTagActivity: players of the game's sport around its place, to tag or invite.
        server.on("/suggestion/events", (p, store) -> {
            String me = p(p, "player_id");
            JsonArray players = new JsonArray();
            for (JsonObject other : nearby(store, p, p(p, "sport_id"))) {
                if (s(other, "id").equals(me)) continue;
                JsonObject o = Routes.brief(other);
                o.addProperty("distance", Routes.distanceTo(store, p, other));
                String skill = Routes.skillOf(other, p(p, "sport_id"));
                o.addProperty("skill", skill == null ? "" : skill);
                players.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("players", players);
            return Routes.result(data);
        });
    }

    // ---- helpers ----

    /** The kind and id of the item a cheer or comment request is about, or null. In a comment
     *  request "comment" is the text, so a reply names its comment as parent_comment. */
    private static String[] item(Map<String, String> p, boolean commenting) {
        for (String kind : KINDS)
            if (!p(p, kind).isEmpty() && !(commenting && kind.equals("comment")))
                return new String[]{kind.equals("sports") ? "new_sport" : kind.equals("parent_comment") ? "comment" : kind, p(p, kind)};
        return null;
    }

    private static List<String> cheerers(Store store, String kind, String id) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : store.list("cheers")) {
            JsonObject c = e.getAsJsonObject();
            if (kind.equals(s(c, "kind")) && id.equals(s(c, "item_id"))) out.add(s(c, "player_id"));
        }
        return out;
    }

    private static boolean cheered(Store store, String kind, String id, String player) {
        return cheerers(store, kind, id).contains(player);
    }

    /** Cheers the item, or takes the cheer back; true when it is cheered afterwards. */
    private static boolean toggleCheer(Store store, String kind, String id, String player) {
        JsonArray cheers = store.list("cheers");
        for (int i = 0; i < cheers.size(); i++) {
            JsonObject c = cheers.get(i).getAsJsonObject();
            if (kind.equals(s(c, "kind")) && id.equals(s(c, "item_id")) && player.equals(s(c, "player_id"))) {
                cheers.remove(i);
                return false;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("kind", kind);
        c.addProperty("item_id", id);
        c.addProperty("player_id", player);
        cheers.add(c);
        return true;
    }

    private static JsonArray comments(Store store, String kind, String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (kind.equals(s(c, "kind")) && id.equals(s(c, "item_id"))) out.add(commentJson(store, c));
        }
        return out;
    }

    /** A comment with its cheers and its replies (comments on the comment). */
    private static JsonObject commentJson(Store store, JsonObject c) {
        JsonObject author = Routes.player(store, s(c, "player_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("commenter", s(author, "name"));
        o.addProperty("player_id", s(c, "player_id"));
        o.addProperty("commenter_fb_id", s(author, "fb_id"));
        o.addProperty("comment", s(c, "comment"));
        o.addProperty("hyperlink", s(c, "comment").contains("http") ? "1" : "0");
        o.addProperty("created_at", s(c, "created_at"));
        List<String> cheerers = cheerers(store, "comment", s(c, "id"));
        o.addProperty("cheers", String.valueOf(cheerers.size()));
        o.add("cheer_players", Routes.briefs(store, cheerers));
        o.add("reply", comments(store, "comment", s(c, "id")));
        return o;
    }

    /** {"details":[d], "comments":[...]}, with the item's cheers on d. */
    private static JsonObject details(Store store, String kind, String id, JsonObject d) {
        List<String> cheerers = cheerers(store, kind, id);
        d.addProperty("cheers", String.valueOf(cheerers.size()));
        d.add("cheer_players", Routes.briefs(store, cheerers));
        JsonObject data = new JsonObject();
        JsonArray details = new JsonArray();
        details.add(d);
        data.add("details", details);
        data.add("comments", comments(store, kind, id));
        return data;
    }

    private static JsonObject item(String feedType, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("feed_type", feedType);
        o.add(key, value);
        return o;
    }

    /** Players of the sport (any sport when empty) within 50 km of the request's place, nearest first. */
    static List<JsonObject> nearby(Store store, Map<String, String> p, String sport) {
        String[] at = Routes.here(store, p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("players")) {
            JsonObject pl = e.getAsJsonObject();
            double d = Routes.km(at[0], at[1], s(pl, "loc_lat"), s(pl, "loc_longi"));
            if ((sport.isEmpty() || Routes.skillOf(pl, sport) != null) && d >= 0 && d <= 50) out.add(pl);
        }
        out.sort(Comparator.comparingDouble(pl -> Routes.km(at[0], at[1], s(pl, "loc_lat"), s(pl, "loc_longi"))));
        return out;
    }

    /** A player suggestion of the feed widget. */
    private static JsonObject suggestion(Store store, JsonObject me, JsonObject other, Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("suggestion_id", s(other, "id"));
        for (String k : new String[]{"name", "fb_id", "dp_image", "email"}) o.addProperty(k, s(other, k));
        o.addProperty("distance", Routes.distanceTo(store, p, other));
        o.addProperty("degree", String.valueOf(Routes.degree(store, s(me, "id"), s(other, "id"))));
        String sport = p(p, "sport_id");
        String mySkill = Routes.skillOf(me, sport);
        o.addProperty("skill_match", mySkill != null && mySkill.equals(Routes.skillOf(other, sport)) ? "1" : "0");
        JsonArray common = new JsonArray();
        for (JsonElement e : Routes.sportsOf(store, other))
            if (Routes.skillOf(me, s(e.getAsJsonObject(), "sport_id")) != null) common.add(e);
        o.add("common_sports", common);
        JsonObject friends = new JsonObject();
        friends.add("data", Routes.briefs(store, Routes.mutualFriends(store, s(me, "id"), s(other, "id"))));
        o.add("common_friends", friends);
        return o;
    }

    /** A paid game as the feed's "Sportido Event" item, which opens its landing. */
    private static JsonObject paidEvent(Store store, JsonObject g, Map<String, String> p) {
        JsonObject sp = Routes.sport(store, s(g, "sport_id")), host = Routes.player(store, s(g, "host_id"));
        String slot = s(g, "slot_name"), end = slot.length() == 11 ? s(g, "start").substring(0, 11) + slot.substring(6) + ":00" : s(g, "start");
        return VenuesRoutes.o("feed_type", "Sportido Event", "sportido_event_id", s(g, "id"), "event_name", s(g, "name"), "description", s(g, "description"),
                "cost", s(g, "split_cost"), "start_date_time", s(g, "start"), "end_date_time", end, "created_at", s(g, "created_at"),
                "address", s(g, "locality"), "start_locality", s(g, "locality"), "start_lat", s(g, "loc_lat"), "start_long", s(g, "loc_long"),
                "distance", Routes.distance(store, p, s(g, "loc_lat"), s(g, "loc_long")), "bg_image", s(g, "image"), "sport_id", s(g, "sport_id"),
                "sport_image", s(sp, "image"), "min", s(g, "min_players"), "max", s(g, "max_players"), "skill_specify", s(g, "skill"),
                "contact_number", s(host, "mobile"), "email", s(host, "email"), "website", "", "players_going", Routes.briefs(store, Routes.stringList(g, "players")));
    }

    /** A game as the feed's "User Event" item. */
    private static JsonObject userEvent(Store store, JsonObject g, String me, Map<String, String> p) {
        JsonObject host = Routes.player(store, s(g, "host_id"));
        JsonObject sp = Routes.sport(store, s(g, "sport_id"));
        List<String> going = Routes.stringList(g, "players");
        JsonObject o = new JsonObject();
        o.addProperty("feed_type", "User Event");
        o.addProperty("event_id", s(g, "id"));
        o.addProperty("description", s(g, "description"));
        o.addProperty("distance", Routes.distance(store, p, s(g, "loc_lat"), s(g, "loc_long")));
        o.addProperty("event_date", s(g, "start"));
        o.addProperty("event_time", s(g, "start").length() >= 16 ? s(g, "start").substring(11, 16) : "");
        o.addProperty("event_lat", s(g, "loc_lat"));
        o.addProperty("event_long", s(g, "loc_long"));
        o.addProperty("locality", s(g, "locality"));
        o.addProperty("host_id", s(host, "id"));
        o.addProperty("host_name", s(host, "name"));
        o.addProperty("host_fb_id", s(host, "fb_id"));
        o.addProperty("host_dp_image", s(host, "dp_image"));
        o.addProperty("player_event_relation", going.contains(me) ? "2" : Routes.stringList(g, "invited").contains(me) ? "3" : "0");
        o.addProperty("is_going", going.contains(me) ? "1" : "0");
        o.addProperty("sport_id", s(sp, "sport_id"));
        o.addProperty("sports_name", s(sp, "sport_name"));
        o.addProperty("image", s(sp, "image"));
        o.addProperty("sport_match", Routes.skillOf(Routes.player(store, me), s(sp, "sport_id")) != null ? "1" : "0");
        o.addProperty("event_min", s(g, "min_players"));
        o.addProperty("event_max", s(g, "max_players"));
        o.addProperty("skill", s(g, "skill"));
        o.add("players_going", Routes.briefs(store, going));
        return o;
    }
}
