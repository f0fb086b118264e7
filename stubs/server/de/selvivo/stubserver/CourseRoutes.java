// Stands in for the app's backend (not rebuilt): the course and lecture endpoints of the stub server,
// computed from the "courses" and "lectures" of seed.json.
package de.selvivo.stubserver;

import static de.selvivo.stubserver.StubServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/** Courses (accessible overview, content, exam, exam questions), lectures and their lists, dlms download jobs. */
final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/overview/accessible.json", true, c -> {
            JsonObject reply = new JsonObject();
            JsonArray courses = new JsonArray();
            JsonArray lectures = new JsonArray();
            for (JsonElement id : accessible(s, c.uid)) {
                courses.add(course(s, s.find("courses", "uId", id.getAsString()), lectures));
            }
            reply.add("courses", courses);
            reply.add("lectures", lectures);
            c.reply(200, reply);
        });
        s.route("GET", "/courses/{id}.json", true, c -> {
            JsonObject course = s.find("courses", "uId", c.arg("id"));
            if (course == null) {
                c.reply(404, error("unknown course"));
            } else if (!accessible(s, c.uid).contains(course.get("uId"))) {
                c.reply(403, error("course not accessible"));
            } else {
                c.reply(200, course(s, course, new JsonArray()));
            }
        });
        s.route("GET", "/course/exam/{id}.json", true, c -> {
            JsonObject course = s.find("courses", "uId", c.arg("id"));
            if (course == null || !course.has("exam")) {
                c.reply(404, error("no exam"));
                return;
            }
            JsonObject exam = new JsonObject();
            exam.add("uId", course.get("uId"));
            exam.addProperty("title", course.get("title").getAsString() + " exam");
            exam.add("questions", course.get("exam"));
            c.reply(200, exam);
        });
        s.route("GET", "/course/exam/{id}/questions.json", true, c -> {
            JsonObject course = s.find("courses", "uId", c.arg("id"));
            JsonObject reply = new JsonObject();
            reply.add("items", course != null && course.has("exam") ? course.get("exam") : new JsonArray());
            c.reply(course == null ? 404 : 200, reply);
        });
        s.route("POST", "/lectures/filesizes.json", true, c -> {
            JsonObject sizes = new JsonObject();
            for (JsonElement id : c.body().getAsJsonArray("lectures")) {
                JsonObject lecture = s.find("lectures", "uId", id.getAsString());
                if (lecture != null) {
                    sizes.add(id.getAsString(), lecture.get("size"));
                }
            }
            c.reply(200, sizes);
        });
        s.route("GET", "/lectures/{id}", true, c -> {
            JsonObject lecture = s.find("lectures", "uId", c.arg("id"));
            c.reply(lecture == null ? 404 : 200, lecture == null ? error("unknown lecture") : titled(lecture));
        });
        s.route("GET", "/lectures/{id}/{list}", true, c -> {
            JsonObject lecture = s.find("lectures", "uId", c.arg("id"));
            String list = c.arg("list");
            if (lecture == null || !list.matches("comments|notes|dlms|questions")) {
                c.reply(404, error("unknown lecture or list"));
                return;
            }
            JsonArray items = lecture.has(list) ? lecture.getAsJsonArray(list).deepCopy() : new JsonArray();
            JsonObject reply = new JsonObject();
            if (list.equals("questions")) {
                JsonObject data = new JsonObject();
                data.add("questions", items);
                reply.add("data", data);
            } else {
                if (list.equals("dlms")) {
                    for (JsonElement dlm : items) {
                        JsonObject d = dlm.getAsJsonObject();
                        d.remove("polls");
                        d.remove("error");
                        d.addProperty("url", s.baseUrl() + "dlms/" + d.get("id").getAsString() + "/download.json");
                    }
                }
                reply.add(list, items);
            }
            c.reply(200, reply);
        });
        s.route("GET", "/dlms/{id}/download.json", true, c -> {
            JsonObject dlm = dlm(s, c.arg("id"));
            if (dlm == null) {
                c.reply(404, error("unknown dlm"));
                return;
            }
            int polled = dlm.has("polled") ? dlm.get("polled").getAsInt() + 1 : 1;
            int polls = dlm.get("polls").getAsInt();
            dlm.addProperty("polled", polled);
            JsonObject job = new JsonObject();
            job.addProperty("hasError", dlm.has("error") && polled >= polls);
            job.addProperty("progress", Math.min(100, polled * 100 / polls));
            if (polled >= polls && !dlm.has("error")) {
                job.addProperty("url", s.baseUrl() + "files/dlm-" + c.arg("id") + ".pdf");
            }
            c.reply(200, job);
        });
    }

    /** The ids of the user's own and trial courses. */
    private static JsonArray accessible(StubServer s, String uid) {
        JsonObject user = s.find("users", "uId", uid);
        JsonArray ids = new JsonArray();
        for (String key : new String[] {"courses", "trialCourses"}) {
            if (user.has(key)) {
                user.getAsJsonArray(key).forEach(id -> {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                });
            }
        }
        return ids;
    }

    /** The course with its lectures and child courses; every lecture of the tree is also added to allLectures. */
    private static JsonObject course(StubServer s, JsonObject course, JsonArray allLectures) {
        JsonObject out = titled(course);
        JsonArray lectures = new JsonArray();
        JsonArray children = new JsonArray();
        for (JsonElement id : list(course, "lectures")) {
            lectures.add(titled(s.find("lectures", "uId", id.getAsString())));
        }
        allLectures.addAll(lectures);
        for (JsonElement id : list(course, "courses")) {
            children.add(course(s, s.find("courses", "uId", id.getAsString()), allLectures));
        }
        out.add("lectures", lectures);
        out.add("courses", children);
        return out;
    }

    private static JsonObject titled(JsonObject source) {
        JsonObject out = new JsonObject();
        out.add("uId", source.get("uId"));
        out.add("title", source.get("title"));
        out.addProperty("normalizedTitle",
                source.get("title").getAsString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
        return out;
    }

    private static JsonArray list(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject dlm(StubServer s, String id) {
        for (JsonElement lecture : s.data().getAsJsonArray("lectures")) {
            for (JsonElement dlm : list(lecture.getAsJsonObject(), "dlms")) {
                if (dlm.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return dlm.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
