/*
 * Talks to the patient notes web service through Volley, carrying out each data source call as one
 * request added to the shared queue. Each method builds its URL from WSConfig and routes parse or
 * network errors to the failure handler. Replies become model objects, while writes report success
 * with no payload. Create and edit send the note under a "data" key; the list call expects the
 * list under "data", but the single-note call reads the note at the top level. Caching is turned
 * off on every request, so each call goes to the server.
 */
package de.selvivo.android.app.core.repository.patientnotes

import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.selvivo.android.app.core.data.patientnotes.PatientNote
import de.selvivo.android.app.core.data.patientnotes.PatientNoteData
import de.selvivo.android.config.WSConfig
import de.selvivo.android.service.api.AuthRequest
import org.json.JSONException
import org.json.JSONObject

class PatientNotesRepository(private val requestQueue: RequestQueue): PatientNotesDataSource {
    override fun getPatientNotes(successHandler: (List<PatientNote>) -> Unit, failureHandler: (Throwable) -> Unit) {

        val url = WSConfig.getPatientNotesUrl()
        Log.d(TAG, "Action get all patient notes API url : $url")

        val request = AuthRequest(Request.Method.GET,
            url,
            null,
            Response.Listener<JSONObject> { response ->
                try {
                    // getJSONArray throws JSONException when the reply has no "data" array, and
                    // the catch below sends that to failureHandler. The anonymous TypeToken keeps
                    // the List element type, so Gson builds PatientNote objects.
                    val notes: List<PatientNote> = Gson().fromJson(
                        response.getJSONArray("data").toString(),
                        object : TypeToken<List<PatientNote>>() {}.type
                    )
                    successHandler.invoke(notes)
                } catch (je: JSONException) {
                    failureHandler.invoke(je)
                }
            },
            Response.ErrorListener { error -> failureHandler.invoke(error) })

        // Keeps Volley from storing or reusing a cached reply, so a list fetched after an edit
        // reflects the server.
        request.setShouldCache(false)

        requestQueue.add(request)
    }

    override fun getPatientNote(id: Int, successHandler: (PatientNoteData) -> Unit, failureHandler: (Throwable) -> Unit) {
        val url = WSConfig.getPatientNoteUrl(id)
        Log.d(TAG, "Action get patient note API url : $url")

        val request = AuthRequest(Request.Method.GET,
            url,
            null,
            Response.Listener<JSONObject> { response ->
                try {
                    // Unlike the list call, the whole reply object is mapped to PatientNoteData
                    // rather than a "data" child.
                    val patientNoteData = Gson().fromJson(response.toString(), PatientNoteData::class.java)
                    successHandler.invoke(patientNoteData)
                } catch (je: JSONException) {
                    failureHandler.invoke(je)
                }
            },
            Response.ErrorListener { error -> failureHandler.invoke(error) })

        request.setShouldCache(false)

        requestQueue.add(request)
    }

    override fun savePatientNote(
        patientNoteData: PatientNoteData,
        successHandler: (PatientNoteData?) -> Unit,
        failureHandler: (Throwable) -> Unit
    ) {
        val url = WSConfig.getCreatePatientNotesUrl()
        Log.d(TAG, "Action create patient note API url : $url")

        var postBody: JSONObject = JSONObject()

        try {
            // Gson serializes the note, and the JSON string is parsed again into a JSONObject so
            // it can be nested under "data" in the request body.
            postBody.put("data", JSONObject(Gson().toJson(patientNoteData)))
        } catch (je: JSONException) {
            Log.d(TAG, "Error while building the patient note body : " + je.localizedMessage)
            failureHandler.invoke(je)
        }

        val request = AuthRequest(Request.Method.POST,
            url,
            postBody,
            Response.Listener { response ->
                try {
                    // The server reply is ignored; callers get null and must reload the note if
                    // they need the saved version.
                    successHandler.invoke(null)
                } catch (je: JSONException) {
                    failureHandler.invoke(je)
                }
            },
            Response.ErrorListener { error -> failureHandler.invoke(error) })
        request.setShouldCache(false)
        requestQueue.add(request)
    }

    override fun deletePatientNote(
            id: Int,
            successHandler: (Unit) -> Unit,
            failureHandler: (Throwable) -> Unit
    ) {

        val url = WSConfig.getPatientNoteUrl(id)
        Log.d(TAG, "Action delete patient note API url : $url")

        val request = AuthRequest(Request.Method.DELETE,
            url,
            null,
            Response.Listener<JSONObject> { response ->
                try {
                    // Success carries only Unit; the reply body is not read.
                    successHandler.invoke(Unit)
                } catch (je: JSONException) {
                    failureHandler.invoke(je)
                }
            },
            Response.ErrorListener { error -> failureHandler.invoke(error) })

        request.setShouldCache(false)
        requestQueue.add(request)
    }

    override fun editPatientNote(
            patientNoteData: PatientNoteData,
            successHandler: (PatientNoteData?) -> Unit,
            failureHandler: (Throwable) -> Unit
    ) {
        // The note's own id selects the URL, the same one used for fetching and deleting, and PUT
        // sends the update there.
        val url = WSConfig.getPatientNoteUrl(patientNoteData.id)
        Log.d(TAG, "Action edit patient note API url : $url")

        var postBody: JSONObject = JSONObject()

        try {
            postBody.put("data", JSONObject(Gson().toJson(patientNoteData)))
        } catch (je: JSONException) {
            Log.d(TAG, "Error while building the patient note body : " + je.localizedMessage)
            failureHandler.invoke(je)
        }

        val request = AuthRequest(Request.Method.PUT,
            url,
            postBody,
            Response.Listener { response ->
                try {
                    Log.d(TAG, "response for note ${patientNoteData.id}")
                    // As with create, the caller receives null rather than the updated note.
                    successHandler.invoke(null)
                } catch (je: JSONException) {
                    failureHandler.invoke(je)
                }
            },
            Response.ErrorListener { error -> failureHandler.invoke(error) })
        request.setShouldCache(false)
        requestQueue.add(request)
    }


    companion object {
        /**
         * Log tag, set to the class's simple name.
         */
        internal var TAG: String = PatientNotesRepository::class.java.simpleName
    }
}
