// Part of the backend stand-in (see BackendServer): registers the paths of each area of the app.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Routes {

    static void register(BackendServer server) {
        AccountRoutes.register(server);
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
}
