/*
 * Fetches, on a background thread, the content the logged-in user can reach and returns it as a
 * Course that carries a ResponseStatusCode. doInBackground calls the overview endpoint and parses
 * the JSON with Gson. It then rewrites the stored course flags and lectures inside one Realm
 * transaction. onPostExecute hands the result to the CommunicationService on the UI thread. The
 * returned Course is null only when the HTTP call itself threw; otherwise it carries
 * CONTENT_ACCESSIBLE or one of the NO_CONTENT_ACCESSIBLE codes.
 */
package de.selvivo.android.module.course.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.Course;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;
import de.selvivo.android.service.response.ResponseStatusCode;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Service class for checking whether a logged in user has access to
 * content of the platform.
 */
public class ActiveContentService extends AsyncTask<String, Integer, Course> {

    private final static String LOG_TAG = GetCourseRelationService.class.getSimpleName();

    private final Activity context;
    private CommunicationService<Course> communicationService;

    /**
     * Constructor for the {@link ActiveContentService}
     *
     * @param communicationService The communication service.
     * @param context The context needed to get the API path for the used platform.
     */
    public ActiveContentService(CommunicationService<Course> communicationService, Activity context) {

        this.context = context;
        this.communicationService = communicationService;
    }

    /**
     * The String arguments are never read; the endpoint and its user_learn_progress=1 query are
     * fixed.
     */
    @Override
    protected Course doInBackground(String... strings) {

        // Both stay null if the GET throws, so a network failure skips every branch below and the
        // callback receives null rather than a status-coded Course.
        RequestResponse result = null;
        Course course = null;

        try {

            result = HttpConnectionProvider.getInstance().executeHttpGet(
                    WSConfig.getApiRequestUriForPlatformBy(context, "overview/accessible.json?user_learn_progress=1")
            );
        } catch (Exception e) {

            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }

        if (result != null) {

            if (result.getStatusCode() == 200
                    && result.getResult() != null) {

                try {

                    //parse the JSON
                    Course serverCourse = new GsonBuilder().create().fromJson(result.getResult(), Course.class);

                    // Gson returns null instead of throwing for an empty body; the
                    // NullPointerException sends that case to the generic catch below, giving
                    // NO_CONTENT_ACCESSIBLE.
                    if (serverCourse == null) {

                        throw new NullPointerException();
                    }

                    course = serverCourse;
                    course.setRequestStatusCode(ResponseStatusCode.CONTENT_ACCESSIBLE);

                    // Effectively final copy so the transaction lambda can read the parsed server
                    // data.
                    final Course fetchedData = course;

                    // get and update all user subscribed courses
                    try(Realm realm = Realm.getDefaultInstance()) {

                        // Realm cancels the transaction if the lambda throws, so a failure here
                        // leaves the stored flags unchanged and ends in the generic catch.
                        realm.executeTransaction(realm1 -> {

                            RealmList<Course> updatedCourses = new RealmList<>();

                            // Clears the accessible flag on every subscribed course first, so any
                            // course the server no longer lists ends up false.
                            for (Course userCourse : Course.getUserCourses(realm)) {

                                userCourse.setInAccessibleArea(false);

                                realm1.copyToRealmOrUpdate(userCourse);
                            }

                            // update courses
                            Course.updateCourses(fetchedData.getCourses(), updatedCourses);

                            // update lectures
                            Course.updateLocalLectures(fetchedData.getLectures());

                            // updatedCourses is handed to Course.updateCourses while empty; only
                            // the courses it holds afterwards are marked accessible again and
                            // saved.
                            for (Course updatedCourse : updatedCourses) {

                                updatedCourse.setInAccessibleArea(true);
                                realm1.copyToRealmOrUpdate(updatedCourse);
                            }
                        });
                    }
                } catch (JsonSyntaxException e) {

                    Log.e(LOG_TAG, "Can not parse the JSON response.", e);

                    // A malformed body is reported as server access blocked, not as plain no
                    // access.
                    return new Course(ResponseStatusCode.NO_CONTENT_ACCESSIBLE_SERVER_ACCESS_BLOCKED);
                } catch (Exception e) {

                    Log.e(
                            LOG_TAG,
                            "Can not execute the service API call. ",
                            e
                    );

                    return new Course(ResponseStatusCode.NO_CONTENT_ACCESSIBLE);
                }
            } else {

                Log.e(
                    LOG_TAG,
                    String.format(
                        "User - No access. User contents. Status code: %s API reponse: %s", result.getStatusCode(),
                        result.getResult()
                    )
                );

                // Any non-200 status, or a 200 with no body, yields NO_CONTENT_ACCESSIBLE without
                // touching local data.
                course = new Course(ResponseStatusCode.NO_CONTENT_ACCESSIBLE);
            }
        }

        return course;
    }

    @Override
    protected void onPostExecute(Course course) {

        // Runs on the UI thread; without a communicator the result is dropped, and course may be
        // null here when the request threw.
        if (communicationService != null) {

            communicationService.onRequestCompleted(course);
        }
    }
}
