// Part of the backend stand-in (see BackendServer): sign-in, sign-up and the player's own record.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class AccountRoutes {

    static void register(BackendServer server) {
        // LaunchActivity: a saved email signs in; the answer carries the player as "data".
        server.on("/player/login", (p, store) -> {
            JsonObject player = store.find("players", "email", p.getOrDefault("email", ""));
            if (player == null) return Routes.result(false, "No player with this email");
            if (p.containsKey("device_id")) player.addProperty("device_id", p.get("device_id"));
            JsonObject answer = Routes.result(player.deepCopy());
            answer.addProperty("login_count", store.list("friends").size());
            answer.addProperty("friends_count", friendsOf(store, player.get("id").getAsString()).size());
            return answer;
        });
        server.on("/add/location", (p, store) -> {
            JsonObject player = store.find("players", "id", p.getOrDefault("player_id", ""));
            if (player == null) return Routes.result(false, "No such player");
            player.addProperty("loc_lat", p.get("loc_lat"));
            player.addProperty("loc_longi", p.get("loc_longi"));
            if (p.containsKey("location")) player.addProperty("location", p.get("location"));
            return Routes.result(true, "Location saved");
        });
    }

    static JsonArray friendsOf(Store store, String playerId) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : store.list("friends")) {
            JsonObject f = e.getAsJsonObject();
            if (playerId.equals(f.get("player_id").getAsString())) out.add(f.get("friend_id"));
        }
        return out;
    }
}
