/*
 * Downloads the notes of one lecture, marks them as synchronized and stores them in Realm,
 * replacing the previous notes. doInBackground takes the lecture id as its first argument and
 * requests lectures/<id>/notes. It maps the notes array with Gson and passes the list to
 * insertOrReplace. onPostExecute only signals completion with null, so the notes are read back
 * from Realm.
 */
package de.selvivo.android.module.lecture.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.model.Note;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LectureNotesService extends AsyncTask<String, Void, Void> {

    private static final String LOG_TAG = LectureNotesService.class.getSimpleName();

    private final Context context;
    private CommunicationService<Void> communicationService;

    public LectureNotesService(CommunicationService<Void> communicationService, Context context) {
        this.context = context;
        this.communicationService = communicationService;
    }

    @Override
    protected Void doInBackground(String... strings) {
        // Without an argument the id stays empty and the request path becomes lectures//notes.
        String lectureOid = "";

        if (strings != null && strings.length > 0) {
            lectureOid = strings[0];
        }

        RequestResponse response = null;
        try {
            response = HttpConnectionProvider.getInstance().executeHttpGet(
                    WSConfig.getApiRequestUriForPlatformBy(context, String.format(Locale.US,
                            "lectures/%s/notes", lectureOid)));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }
        if (response != null) {
            if (response.getStatusCode() == 200 && response.getResult() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    // A missing notes key leaves local notes as they are; an empty array ends with
                    // the lecture linked to an empty list.
                    if (jsonObject.has("notes")) {
                        List<Note> notes = new Gson().fromJson(jsonObject.
                                        get("notes").toString(),
                                new TypeToken<List<Note>>() {
                                }.getType());
                        if (notes != null) {
                            insertOrReplace(notes, lectureOid);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    Log.e(LOG_TAG, "Can not parse the JSON response.", e);
                } catch (Exception e) {
                    // Catches org.json parse errors and exceptions from the Realm write as well,
                    // so completion is still reported.
                    Log.e(LOG_TAG, "Can not execute the service API call. " + e.getMessage(), e);
                }
            } else {
                Log.e(LOG_TAG, String.format(Locale.US, "User - No access. Title course: %s Status code: %s " +
                                "API reponse: %s",
                        lectureOid, response.getStatusCode(), response.getResult()));
            }
        }
        return null;
    }

    private void insertOrReplace(List<Note> notes, String lectureOid) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final Lecture lecture = Lecture.getLecture(realm, lectureOid);

            realm.executeTransaction(realmL -> {
                // The delete is skipped for a null or empty list; in either case the new list
                // below replaces the old links.
                if (lecture.getNotes() != null && !lecture.getNotes().isEmpty()) {
                    lecture.getNotes().deleteAllFromRealm();
                }

                RealmList<Note> converter = new RealmList<>();

                for (Note note : notes) {
                    // Set before the copy, since only the managed copy is stored and the unmanaged
                    // Gson object is not tracked afterwards.
                    note.setSynchronized(true);
                    // Inserted or overwritten by primary key; the list holds the returned managed
                    // copies.
                    converter.add(realmL.copyToRealmOrUpdate(note));
                }
                lecture.setNotes(converter);
                // The lecture is written back within the same transaction, so notes and links
                // commit or roll back together.
                realm.copyToRealmOrUpdate(lecture);
            });
        }
    }

    @Override
    protected void onPostExecute(Void param) {
        if (this.communicationService != null) {
            communicationService.onRequestCompleted(null);
        }
    }
}
