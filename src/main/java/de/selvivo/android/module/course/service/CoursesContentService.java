/*
 * Loads one course from a caller-supplied endpoint, stores it in the local Realm database and
 * reports it, with a ResponseStatusCode, to a CommunicationService. The constructor has the
 * application component inject the ModuleMediator. doInBackground uses that mediator to log the
 * user out on a 401 or an empty 200 body. doInBackground times the HTTP call and the response
 * mapping as separate Speed measurements, parses the body with Gson and merges it through
 * updateData. onPostExecute delivers the Course on the UI thread, and updateData can also be
 * called on its own to merge server data into a stored course.
 */
package de.selvivo.android.module.course.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.Course;
import de.selvivo.android.model.User;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;
import de.selvivo.android.service.response.ResponseStatusCode;
import de.selvivo.android.utils.Timer;
import de.selvivo.android.utils.tracking.Speed;

import io.realm.Realm;

import javax.inject.Inject;
import javax.inject.Named;

public class CoursesContentService extends AsyncTask<String, Integer, Course> {

    private final static String LOG_TAG = CoursesContentService.class.getSimpleName();

    private final Activity context;
    private CommunicationService<Course> communicationService;
    /**
     * Format string with one %s placeholder that receives the course id.
     */
    private final String serviceUri;
    /**
     * Must be set before doInBackground runs, because the 401 and empty-body paths call logout on
     * it.
     */
    @Inject
    @Named("b2b")
    ModuleMediator moduleMediator;

    /**
     * Service for getting the course according to its code.
     *
     * @param communicationService The communication service.
     * @param context The context needed to get the API path for the used platform.
     * @param serviceUri API endpoint to the course content service.
     */
    public CoursesContentService(
            final CommunicationService<Course> communicationService,
            Activity context,
            String serviceUri) {

        this.context = context;
        this.communicationService = communicationService;
        this.serviceUri = serviceUri;

        // Injection happens inside the constructor, so every instance has its ModuleMediator
        // before execute is called.
        SelvivoApplication.getInstance().component().inject(this);
    }

    @Override
    protected Course doInBackground(String... params) {

        // Without an argument the id is empty, and serviceUri is formatted with an empty string.
        String courseId = "";

        if (params != null && params.length > 0) {

            courseId = params[0];
        }

        RequestResponse result = null;
        // Returned unchanged when the request throws and also after a logout, so
        // NO_SERVER_RESPONSE covers both cases.
        Course course = new Course(ResponseStatusCode.NO_SERVER_RESPONSE);

        // The server_request measurement brackets only the HTTP call; stopFor still runs when the
        // call throws, because the exception is caught inside.
        Speed speed = new Speed("Course Page", courseId, "server_request");
        Timer.getInstance().startFor(speed);
        try {

            result = HttpConnectionProvider.getInstance().executeHttpGet(
                    WSConfig.getApiRequestUriForPlatformBy(context, String.format(serviceUri, courseId))
            );
        } catch (Exception e) {

            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }
        Timer.getInstance().stopFor(speed);

        if (result != null) {

            Speed speedMapping = new Speed("Course Page", courseId, "mapping");
            Timer.getInstance().startFor(speedMapping);

            switch (result.getStatusCode()) {

                case 200:

                    if (result.getResult() != null) {

                        try {

                            // parse result
                            Course serverCourse = new GsonBuilder().create().fromJson(result.getResult(), Course.class);

                            // Gson yields null for an empty document; throwing sends that case to
                            // the generic catch and NO_CONTENT_ACCESSIBLE.
                            if (serverCourse == null) {

                                throw new NullPointerException();
                            }

                            // update data
                            // updateData gets insertIfMissing true, so if it returns, the result
                            // is not null.
                            course = updateData(serverCourse, true);
                            course.setRequestStatusCode(ResponseStatusCode.CONTENT_ACCESSIBLE);
                        } catch (JsonSyntaxException e) {

                            Log.e(LOG_TAG, "Can not parse the JSON response.", e);

                            course = new Course(ResponseStatusCode.NO_CONTENT_ACCESSIBLE_SERVER_ACCESS_BLOCKED);
                        } catch (Exception e) {

                            Log.e(LOG_TAG, "Can not execute the service API call. ", e);

                            // With no logged-in user the message uses fixed text for the id and
                            // username.
                            User user = SelvivoApplication.getInstance().getLoggedInUser();
                            // The wrapper exception is built only to format the diagnostic
                            // message; it is logged, never thrown.
                            Exception detailedError = new Exception(
                                String.format(
                                        "An error has occur while requesting API. User ID: %s Username: %s. Normalized title: %s Course content and server response: %s",
                                        user != null ? user.getUId() : "Unknown user",
                                        user != null ? user.getUsername() : "Unknown username",
                                        courseId,
                                        result.getResult()
                                ),
                                e
                            );

                            Log.e(
                                    LOG_TAG,
                                    "Can not execute the service API call. "+detailedError.getMessage(),
                                    e
                            );

                            course = new Course(ResponseStatusCode.NO_CONTENT_ACCESSIBLE);
                        }
                    } else {

                        Log.e(
                             LOG_TAG,
                             String.format(
                                  "User - Not authorized. Title course: %s Status code: %s API reponse: %s", courseId,
                                   result.getStatusCode(),
                                   result.getResult()
                             )
                        );

                        // A 200 without a body is treated like 401: logout(true) is called from
                        // the background thread and course keeps NO_SERVER_RESPONSE.
                        moduleMediator.logout(true);
                    }

                    break;

                case 401:

                    Log.e(
                            LOG_TAG,
                            String.format(
                                    "User - Not authorized. Title course: %s Status code: %s API reponse: %s", courseId,
                                    result.getStatusCode(),
                                    result.getResult()
                            )
                    );

                    // course is not reassigned here, so the callback still receives
                    // NO_SERVER_RESPONSE after the logout.
                    moduleMediator.logout(true);

                    break;

                default:

                    Log.e(
                            LOG_TAG,
                            String.format(
                                    "User - No access. Title course: %s Status code: %s API reponse: %s", courseId,
                                    result.getStatusCode(),
                                    result.getResult()
                            )
                    );

                    // Any other status, such as 403 or 500, gives NO_CONTENT_ACCESSIBLE without
                    // touching local data.
                    course = new Course(ResponseStatusCode.NO_CONTENT_ACCESSIBLE);

                    break;
            }
            // Stopped only inside this block, because the mapping timer is started only when a
            // response arrived.
            Timer.getInstance().stopFor(speedMapping);
        }

        return course;
    }

    @Override
    protected void onPostExecute(Course course) {

        // Runs on the UI thread; without a communicator the loaded course is dropped.
        if (communicationService != null) {

            communicationService.onRequestCompleted(course);
        }
    }

    /**
     * Updates the locally stored course with the given server data.
     *
     * @param course {@link Course} data
     * @param insertIfMissing Whether to store the course when it is not stored locally yet.
     * @return The updated course, or null if nothing was stored.
     */
    public static Course updateData(Course course, boolean insertIfMissing) {

        // Single-element array so the transaction lambdas can hand back a value.
        final Course[] result = new Course[1];

        try (Realm realm = Realm.getDefaultInstance()) {

            // Matches the stored course by uId, so the server copy's uId decides whether the
            // update or the insert branch runs.
            Course checkCourse = realm.where(Course.class).equalTo("uId", course.getUId()).findFirst();

            if (checkCourse != null) {

                // update the stored course
                realm.executeTransaction(realm1 -> {
                    // Merges the server data into the managed row inside the transaction, since
                    // managed Realm objects can be changed only within one.
                    checkCourse.update(realm, course);

                    realm1.copyToRealmOrUpdate(checkCourse);

                    // copyFromRealm returns a detached copy, which stays readable after the Realm
                    // is closed at the end of the try block.
                    result[0] = realm1.copyFromRealm(checkCourse);
                });
            } else if (insertIfMissing) {

                // store the new course
                realm.executeTransaction(realm1 -> {
                    // The new course is updated with itself as source, and the caller's own object
                    // is returned rather than a Realm copy.
                    course.update(realm, course);

                    realm1.copyToRealmOrUpdate(course);

                    result[0] = course;
                });
            }
        }

        // Null when the course is not stored and insertIfMissing is false.
        return result[0];
    }
}
