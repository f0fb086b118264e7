/*
 * Fetches the questions of a lecture or exam, stores them in Realm and gives the parsed list to a
 * callback on the main thread. The endpoint, target id and exam flag are fixed in the constructor.
 * doInBackground chooses the request URL, accepts two response shapes and passes each list it
 * finds to insertOrReplace. insertOrReplace links the questions to the lecture and, for exams,
 * also to a course with the same id. The list delivered is the one Gson built, not the Realm
 * copies.
 */
package de.selvivo.android.module.lecture.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.Course;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.model.Question;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LectureQuestionsService extends AsyncTask<String, Integer, List<Question>> {

    private static final String LOG_TAG = LectureQuestionsService.class.getSimpleName();

    /**
     * When true, insertOrReplace also refreshes the questions of the course whose id equals
     * lectureUid.
     */
    private boolean isExam;
    private final Context context;
    private final CommunicationService<List<Question>> communicationService;
    /**
     * Either a template combined with the first argument, or a complete URL requested as is when
     * no argument is given.
     */
    private String url;
    private String lectureUid;


    public LectureQuestionsService(CommunicationService<List<Question>> communicationService,
                                   Context context, String lectureUid, String url, boolean isExam) {
        this.communicationService = communicationService;
        this.context = context;
        this.url = url;
        this.isExam = isExam;
        this.lectureUid = lectureUid;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<Question> doInBackground(String... strings) {
        List<Question> questions = null;
        RequestResponse response = null;

        try {
            // With a non-null first argument the url field serves as a template for
            // buildServiceURL, and the result goes through getApiRequestUriForPlatformBy;
            // otherwise the field is requested directly.
            if (strings.length > 0 && strings[0] != null) {
                response = HttpConnectionProvider.getInstance().executeHttpGet(
                        WSConfig.getApiRequestUriForPlatformBy(context,
                                WSConfig.buildServiceURL(this.url, strings[0])));
            } else {
                response = HttpConnectionProvider.getInstance().executeHttpGet(this.url);
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, "", e);
        }

        if (response != null) {
            // Check the HTTP status code
            switch (response.getStatusCode()) {
                case 200:
                    String jsonToParse = response.getResult();
                    if (jsonToParse != null) {
                        try {
                            // Convert the services response from json to the question list
                            JSONObject jsonObject = new JSONObject(jsonToParse);
                            // Two shapes are accepted: questions under data, or a top-level items
                            // array. If both are present, both are stored in turn; the items list
                            // replaces the links from the first and is the one returned.
                            if (jsonObject.has("data") &&
                                    jsonObject.getJSONObject("data").has("questions")) {
                                questions = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").get("questions").toString(),
                                        new TypeToken<List<Question>>() {
                                        }.getType());
                                if (questions != null) {
                                    insertOrReplace(questions, lectureUid);
                                }
                            }
                            if (jsonObject.has("items")) {
                                questions = new Gson().fromJson(jsonObject.get("items").toString(),
                                        new TypeToken<List<Question>>() {
                                        }.getType());
                                if (questions != null) {
                                    insertOrReplace(questions, lectureUid);
                                }
                            }

                        } catch (JsonSyntaxException e) {
                            Log.e(LOG_TAG, "Can not parse the JSON response", e);
                        } catch (JSONException e) {
                            // If the items part fails after data.questions succeeded, the first
                            // list is already stored and is still returned.
                            Log.e(LOG_TAG, "Can not parse the JSON response", e);
                        }
                    }
                    break;
                // Only these codes are logged. Any other status or a null body silently returns
                // null; a network failure is logged above and also returns null.
                case 401:
                case 403:
                case 404:
                case 500:
                case 501:

                    Log.e(LOG_TAG, String.format(Locale.US, "Lecture service error has occur. " +
                                    "Code: %d. Result: %s",
                            response.getStatusCode(), response.getResult()));
                    break;
            }
        }
        return questions;
    }

    /**
     * Public, so an already parsed list can be stored; it opens and closes its own Realm and
     * writes in one transaction, so an exception leaves both lecture and course unchanged.
     */
    public void insertOrReplace(List<Question> questions, String oid) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final Lecture localLecture = Lecture.getLecture(realm, oid);

            realm.executeTransaction(realmL -> {
                // A missing lecture is skipped rather than failing, so an exam id that only
                // matches a course still gets its questions stored.
                if (localLecture != null) {

                    localLecture.getQuestions().deleteAllFromRealm();

                    RealmList<Question> converter = new RealmList<>();
                    for (Question question : questions) {
                        // Each question is inserted or overwritten by primary key, and the lecture
                        // links to the managed copies; the Gson objects stay unmanaged for the
                        // callback.
                        converter.add(realmL.copyToRealmOrUpdate(question));
                    }
                    localLecture.setQuestions(converter);
                }

                if (isExam) {
                    // The course is looked up by the same id that was used for the lecture.
                    final Course localCourse = Course.getCourse(realm, oid);
                    if (localCourse != null) {
                        localCourse.getQuestions().deleteAllFromRealm();

                        RealmList<Question> converter = new RealmList<>();
                        for (Question question : questions) {
                            converter.add(realmL.copyToRealmOrUpdate(question));
                        }
                        localCourse.setQuestions(converter);
                    }
                }
            });
        }
    }

    @Override
    protected void onPostExecute(List<Question> result) {
        // Called without a null check, so a callback must be supplied; it receives null on any
        // failure, including a 200 reply with neither key.
        communicationService.onRequestCompleted(result);
    }
}
