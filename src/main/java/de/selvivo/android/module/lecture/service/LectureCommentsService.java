/*
 * Downloads the comments of one lecture and stores them in Realm, replacing what the lecture held
 * before. doInBackground takes the lecture id as its first argument and requests
 * lectures/<id>/comments. It maps the comments array with Gson and passes the list to
 * insertOrReplace. onPostExecute only signals completion with null, so callers read the refreshed
 * comments from Realm.
 */
package de.selvivo.android.module.lecture.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.Comment;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LectureCommentsService extends AsyncTask<String, Void, Void> {

    private static final String LOG_TAG = LectureCommentsService.class.getSimpleName();

    private Context context;
    private CommunicationService<Void> communicationService;

    public LectureCommentsService(CommunicationService<Void> communicationService,
                                  Context context) {
        this.context = context;
        this.communicationService = communicationService;
    }

    @Override
    protected Void doInBackground(String... strings) {
        // Without an argument the id stays empty and the request path becomes lectures//comments.
        String lectureOid = "";

        if (strings != null && strings.length > 0) {
            lectureOid = strings[0];
        }

        RequestResponse response = null;
        try {
            response = HttpConnectionProvider.getInstance().executeHttpGet(
                    WSConfig.getApiRequestUriForPlatformBy(context, String.format(Locale.US,
                            "lectures/%s/comments", lectureOid)));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }
        if (response != null) {
            if (response.getStatusCode() == 200 && response.getResult() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    // A body without a comments key leaves the stored comments untouched, while an
                    // empty array still clears them.
                    if (jsonObject.has("comments")) {
                        List<Comment> commentList = new Gson().fromJson(jsonObject.
                                        get("comments").toString(),
                                new TypeToken<List<Comment>>() {
                                }.getType());
                        if (commentList != null) {
                            insertOrReplace(commentList, lectureOid);
                        }
                    }

                } catch (JsonSyntaxException e) {
                    Log.e(LOG_TAG, "Can not parse the JSON response.", e);
                } catch (Exception e) {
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

    private void insertOrReplace(List<Comment> comments, String lectureId) {
        // The Realm instance opened on this worker thread is closed by try-with-resources after
        // the synchronous transaction commits or is cancelled.
        try (Realm realm = Realm.getDefaultInstance()) {
            final Lecture localLecture = Lecture.getLecture(realm, lectureId);

            realm.executeTransaction(realmL -> {
                // Deleting the old comment objects from the database, not just unlinking them,
                // keeps comments removed on the server from staying behind.
                localLecture.getComments().deleteAllFromRealm();

                RealmList<Comment> converter = new RealmList<>();

                for (Comment comment : comments) {
                    // The flag is set on the Gson object before copying, because
                    // copyToRealmOrUpdate stores a managed copy and later changes to the unmanaged
                    // object would not reach it.
                    comment.setSynchronized(true);
                    // copyToRealmOrUpdate inserts a row or overwrites the one with the same
                    // primary key; the list keeps the managed copies it returns.
                    converter.add(realmL.copyToRealmOrUpdate(comment));
                }
                localLecture.setComments(converter);
            });
        }
    }

    @Override
    protected void onPostExecute(Void param) {
        if (this.communicationService != null) {
            // Always passes null, because the result lives in Realm.
            communicationService.onRequestCompleted(null);
        }
    }

}
