// Part of the backend stand-in (see BackendServer): Branch's link service, which can't be had. The
// app's Branch SDK reaches it through the backend setting. /v1/url keeps a link's data and answers a
// link on this machine; /v1/install and /v1/open start a session, with the data of the link that
// opened the app (its launch intent's data), or with no link data when none did.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.Routes.p;
import static backend.Routes.s;

class LinkRoutes {

    static void register(BackendServer server) {
        server.on("/v1/url", (p, st) -> {
            JsonObject link = new JsonObject();
            link.add("data", JsonParser.parseString(p(p, "data").isEmpty() ? "{}" : p(p, "data")));
            link.addProperty("feature", p(p, "feature"));
            link.addProperty("url", server.address + "/link/" + st.insert("links", link));
            JsonObject answer = new JsonObject();
            answer.addProperty("url", s(link, "url"));
            return answer;
        });
        BackendServer.Route session = (p, st) -> {
            JsonObject link = st.find("links", "url", p(p, "android_app_link_url", "external_intent_uri"));
            JsonObject data = link == null ? new JsonObject() : link.getAsJsonObject("data").deepCopy();
            data.addProperty("+clicked_branch_link", link != null);
            if (link != null) {
                data.addProperty("~referring_link", s(link, "url"));
                data.addProperty("~feature", s(link, "feature"));
            }
            String id = st.insert("link_sessions", new JsonObject());
            String identity = p(p, "identity_id").isEmpty() ? id : p(p, "identity_id");
            JsonObject answer = new JsonObject();
            answer.addProperty("session_id", id);
            answer.addProperty("identity_id", identity);
            answer.addProperty("device_fingerprint_id", identity);
            answer.addProperty("link", server.address + "/link?%24identity_id=" + identity);
            answer.addProperty("data", data.toString());
            return answer;
        };
        server.on("/v1/install", session);
        server.on("/v1/open", session);
    }
}
