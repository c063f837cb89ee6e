// Part of the backend stand-in (see BackendServer): the in-memory store, seeded from
// stubs/backend/seed.json. Collections are JSON arrays of objects under the root.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Store {

    public final JsonObject root;

    public Store(JsonObject root) {
        this.root = root;
    }

    public static Store seeded() throws IOException {
        String path = System.getProperty("sportido.backend.seed", "stubs/backend/seed.json");
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The first object of the collection whose field equals value (compared as text), or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Adds the object with the next numeric id of the collection, and returns that id. */
    public String insert(String name, JsonObject object) {
        long max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                try {
                    max = Math.max(max, Long.parseLong(o.get("id").getAsString()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        String id = String.valueOf(max + 1);
        object.addProperty("id", id);
        list(name).add(object);
        return id;
    }
}
