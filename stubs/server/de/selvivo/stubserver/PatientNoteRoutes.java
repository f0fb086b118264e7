// Stands in for the app's backend (not rebuilt): the patient notes endpoints of the stub server.
package de.selvivo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * Patient notes per user, kept in the state under "patientNotes" (uId → notes) as PatientNoteData
 * objects; the list shows each as {clerkship (name from "clerkships"), id, note_date}.
 */
final class PatientNoteRoutes {

    private PatientNoteRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/patient-notes", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : notes(s, c.uid)) {
                JsonObject note = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                JsonElement name = s.data().getAsJsonObject("clerkships").get(note.get("clerkship").getAsString());
                row.add("clerkship", name != null ? name : note.get("clerkship"));
                row.add("id", note.get("id"));
                row.add("note_date", note.get("note_date"));
                list.add(row);
            }
            c.reply(200, Map.of("data", list));
        });
        s.route("GET", "/patient-notes/{id}", true, c -> {
            int i = index(s, c);
            c.reply(i >= 0 ? 200 : 404, i >= 0 ? notes(s, c.uid).get(i) : StubServer.error("no such note"));
        });
        s.route("POST", "/patient-notes", true, c -> {
            JsonObject note = c.body().getAsJsonObject("data");
            int id = s.data().get("nextPatientNoteId").getAsInt();
            s.data().addProperty("nextPatientNoteId", id + 1);
            note.addProperty("id", id);
            notes(s, c.uid).add(note);
            c.reply(201, Map.of("data", note));
        });
        s.route("PUT", "/patient-notes/{id}", true, c -> {
            int i = index(s, c);
            if (i < 0) {
                c.reply(404, StubServer.error("no such note"));
                return;
            }
            JsonObject note = c.body().getAsJsonObject("data");
            note.addProperty("id", Integer.parseInt(c.arg("id")));
            notes(s, c.uid).set(i, note);
            c.reply(200, Map.of("data", note));
        });
        s.route("DELETE", "/patient-notes/{id}", true, c -> {
            int i = index(s, c);
            if (i < 0) {
                c.reply(404, StubServer.error("no such note"));
                return;
            }
            notes(s, c.uid).remove(i);
            c.reply(200, StubServer.OK);
        });
    }

    private static JsonArray notes(StubServer s, String uid) {
        JsonObject all = s.data().getAsJsonObject("patientNotes");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    /** The index of the signed-in user's note with the id of the path, or -1. */
    private static int index(StubServer s, StubServer.Call c) {
        JsonArray notes = notes(s, c.uid);
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).getAsJsonObject().get("id").getAsString().equals(c.arg("id"))) {
                return i;
            }
        }
        return -1;
    }
}
