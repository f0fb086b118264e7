// Stands in for the app's backend (not rebuilt): the home screen's endpoints, assignments and library logos.
package de.selvivo.stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Assignments of the seed's "assignments" (by user uId), paged and removable, and its SVG "logos" by name. */
public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(StubServer s) {
        s.route("GET", "/assignments", true, c -> {
            JsonArray all = assignments(s, c.query("userUid"));
            int page = Integer.parseInt(c.query("page"));
            int limit = Integer.parseInt(c.query("limit"));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
                items.add(all.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.add("meta", meta(all.size()));
            reply.add("items", items);
            c.reply(200, reply);
        });
        s.route("DELETE", "/assignments/{id}", true, c -> {
            JsonArray all = assignments(s, c.uid);
            for (JsonElement item : all) {
                if (item.getAsJsonObject().get("userAssignmentId").getAsString().equals(c.arg("id"))) {
                    all.remove(item);
                    c.reply(200, StubServer.OK);
                    return;
                }
            }
            c.reply(404, StubServer.error("unknown assignment " + c.arg("id")));
        });
        s.route("GET", "/logos/{name}.svg", false, c -> {
            JsonObject logos = s.data().getAsJsonObject("logos");
            if (!logos.has(c.arg("name"))) {
                c.reply(404, StubServer.error("unknown logo " + c.arg("name")));
                return;
            }
            byte[] svg = logos.get(c.arg("name")).getAsString().getBytes(UTF_8);
            c.exchange.getResponseHeaders().set("Content-Type", "image/svg+xml");
            c.exchange.sendResponseHeaders(200, svg.length);
            c.exchange.getResponseBody().write(svg);
        });
    }

    /** The user's assignment list in the live state (empty when the user has none). */
    private static JsonArray assignments(StubServer s, String uid) {
        JsonObject byUser = s.data().getAsJsonObject("assignments");
        return uid != null && byUser.has(uid) ? byUser.getAsJsonArray(uid) : new JsonArray();
    }

    private static JsonObject meta(int total) {
        JsonObject meta = new JsonObject();
        meta.addProperty("totalItemsCount", total);
        return meta;
    }
}
