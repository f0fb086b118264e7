// Stands in for the app's backend (not rebuilt): the test-assignment endpoint of the stub server.
package de.selvivo.stubserver;

import com.google.gson.JsonObject;

/**
 * Test assignments kept in the state under "testAssignments", found by their "id" (the user assignment id the
 * assignment rows carry), answered in the fields of the app's TestAssignment.
 */
final class LobbyRoutes {

    private LobbyRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/test-assignments/{id}", true, c -> {
            JsonObject assignment = s.find("testAssignments", "id", c.arg("id"));
            c.reply(assignment != null ? 200 : 404, assignment != null ? assignment : StubServer.error("no such test assignment"));
        });
    }
}
