/*
 * Looks up a stored course by uId, asks the server for the file sizes of its lectures and writes
 * those sizes back to the Realm lecture rows, recursing into child courses. doInBackground runs
 * mapServerFileSizes and reports true to the CommunicationService once it returns, because
 * failures are logged inside and not passed on. The server answer is read as a map from product id
 * to size. Each lecture looks up its size by its upper-cased uId.
 */
package de.selvivo.android.module.course.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.Course;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.module.course.utils.CourseUtils;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class FilesSizesService extends AsyncTask<String, Integer, Boolean> {

    private static final String LOG_TAG = FilesSizesService.class.getSimpleName();

    private final Activity activity;
    private final CommunicationService<Boolean> communicationService;

    public FilesSizesService(
            CommunicationService<Boolean> communicationService,
            Activity activity) {

        this.activity = activity;
        this.communicationService = communicationService;
    }

    /**
     * A null argument array throws IllegalStateException; otherwise only the first argument, the
     * course uId, is read.
     */
    @Override
    protected Boolean doInBackground(String... params) {

        if (params == null) {

            throw new IllegalStateException();
        }

        mapServerFileSizes(params[0]);

        // true does not mean sizes were stored: an empty id list, a non-200 status or any caught
        // exception also end here.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

        communicationService.onRequestCompleted(aBoolean);
    }

    private void mapServerFileSizes(String uId) {

        try {

           JsonObject requestBody = new JsonObject();

           CourseUtils courseUtils = new CourseUtils();

           //get course
           try (Realm realm = Realm.getDefaultInstance()) {

                Course course = Course.getCourse(realm, uId);
                List<String> ids = courseUtils.getProductIds(course);

                // With no product ids the method returns before any request is sent.
                if(!ids.isEmpty()){

                    // collect the product ids
                    JsonArray jsonProducts = new JsonArray();

                    for(String productId : ids) {

                        jsonProducts.add(new JsonPrimitive(productId));
                    }

                    // The request body takes the form {"lectures":["id1","id2"]}.
                    requestBody.add("lectures", jsonProducts);
                }
                else {
                    return;
                }

                // request the file sizes
                RequestResponse response = HttpConnectionProvider.getInstance().executeHttpPost(
                        WSConfig.getApiRequestUriForPlatformBy(activity, "lectures/filesizes.json"),
                        requestBody.toString()
                );

                if (response != null) {

                    // Only a 200 answer is mapped; any other status leaves the stored sizes as
                    // they are.
                    if (response.getStatusCode() == 200) {

                        Gson gsonFileSizes = new Gson();
                        // The TypeToken keeps the generic Map<String, Integer> type so Gson can
                        // build the map, e.g. from {"L1":250}.
                        Type typeMapFileSizes = new TypeToken<Map<String, Integer>>(){}.getType();
                        Map<String, Integer> filesSizes = gsonFileSizes.fromJson(response.getResult(), typeMapFileSizes);

                        mapFilesSizes(course, filesSizes);
                    }
                }
            }

        } catch (Exception e) {

            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }
    }

    /**
     * Any exception thrown while mapping, such as a lecture uId absent from the map, propagates to
     * the catch in mapServerFileSizes and stops the remaining updates.
     */
    private void mapFilesSizes(Course course, Map<String, Integer> filesSizes) {

        try (Realm realm = Realm.getDefaultInstance()) {

            for (Lecture lecture: course.getLectures()) {

                // Each lecture is saved in its own transaction, so rows already written stay
                // written if a later lecture fails.
                realm.executeTransaction(r -> {

                    lecture.setProductId(lecture.getUId().toUpperCase());
                    // The lookup key is the upper-cased uId, and the server value is multiplied by
                    // 1000, e.g. 250 becomes 250000 on the lecture.
                    lecture.setFileSize(filesSizes.get(lecture.getUId().toUpperCase()) * 1000);
                    realm.copyToRealmOrUpdate(lecture);
                });
            }
        }

        try (Realm realm = Realm.getDefaultInstance()) {

            if(course.hasLectures()) {

                for (Lecture childLecture: course.getLectures()) {

                    realm.executeTransaction(r -> {

                        childLecture.setProductId(childLecture.getUId().toUpperCase());
                        childLecture.setFileSize(filesSizes.get(childLecture.getUId().toUpperCase()) * 1000);
                        realm.copyToRealmOrUpdate(childLecture);
                    });
                }
            }

            if(course.hasCourses()) {

                for (Course childCourse : course.getCourses()) {

                    // The recursion walks the course tree depth first and applies the same size
                    // map at every level.
                    mapFilesSizes(childCourse, filesSizes);
                }
            }
        }
    }
}
