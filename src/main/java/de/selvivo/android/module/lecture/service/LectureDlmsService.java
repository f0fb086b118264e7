/*
 * Downloads the learning materials of one lecture and stores them in Realm in place of the
 * previous set. doInBackground takes the lecture id as its first argument and requests
 * lectures/<id>/dlms. It maps the dlms array with Gson into LearnMaterial objects and hands them
 * to insertOrReplace. onPostExecute only reports completion with null, so readers take the
 * materials from Realm afterwards.
 */
package de.selvivo.android.module.lecture.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.LearnMaterial;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LectureDlmsService extends AsyncTask<String, Void, Void> {

    private static final String LOG_TAG = LectureDlmsService.class.getSimpleName();

    private final Context context;
    private CommunicationService<Void> communicationService;

    public LectureDlmsService(CommunicationService<Void> communicationService, Context context) {
        this.context = context;
        this.communicationService = communicationService;
    }

    @Override
    protected Void doInBackground(String... strings) {
        // Without an argument the id stays empty and the request path becomes lectures//dlms.
        String lectureOid = "";

        if (strings != null && strings.length > 0) {
            lectureOid = strings[0];
        }

        RequestResponse response = null;
        try {
            response = HttpConnectionProvider.getInstance().executeHttpGet(
                    WSConfig.getApiRequestUriForPlatformBy(context, String.format(Locale.US,
                            "lectures/%s/dlms", lectureOid)));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }
        if (response != null) {
            if (response.getStatusCode() == 200 && response.getResult() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    // A body lacking the dlms key keeps the stored materials, while an empty array
                    // removes them all.
                    if (jsonObject.has("dlms")) {
                        List<LearnMaterial> lm = new Gson().fromJson(jsonObject.
                                        get("dlms").toString(),
                                new TypeToken<List<LearnMaterial>>() {
                                }.getType());
                        if (lm != null) {
                            insertOrReplace(lm, lectureOid);
                        }
                    }

                } catch (JsonSyntaxException e) {
                    Log.e(LOG_TAG, "Can not parse the JSON response.", e);
                } catch (Exception e) {
                    // Also catches org.json parse errors and any exception from the Realm write,
                    // so completion is still reported.
                    Log.e(LOG_TAG, "Can not execute the service API call. " + e.getMessage(), e);
                }
            } else {
                Log.e(LOG_TAG, String.format(Locale.US, "User - No access. Title course: %s " +
                                "Status code: %s API reponse: %s",
                        lectureOid, response.getStatusCode(), response.getResult()));
            }
        }
        return null;
    }

    private void insertOrReplace(List<LearnMaterial> lms, String lectureId) {
        // The instance is opened for this worker thread and closed once the transaction has
        // finished.
        try (Realm realm = Realm.getDefaultInstance()) {
            final Lecture localLecture = Lecture.getLecture(realm, lectureId);

            realm.executeTransaction(realmL -> {
                // The old list is cleared only when present; if it is null, the new list is simply
                // attached.
                if (localLecture.getLearnMaterials() != null) {
                    localLecture.getLearnMaterials().deleteAllFromRealm();
                }

                RealmList<LearnMaterial> converter = new RealmList<>();

                for (LearnMaterial lm : lms) {
                    // No synchronized flag is set here; each material is inserted or overwritten
                    // by primary key, and its managed copy is collected.
                    converter.add(realmL.copyToRealmOrUpdate(lm));
                }
                // The deletion and the new links share one transaction, so an exception cancels
                // both and the previous materials remain.
                localLecture.setLearnMaterials(converter);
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
