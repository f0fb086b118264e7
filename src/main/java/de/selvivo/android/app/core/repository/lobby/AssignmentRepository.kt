/*
 * Fetches a test assignment with an authenticated GET and reads the JSON with a Gson set up for
 * the server's date format. Parse and network failures both reach failureHandler.
 */
package de.selvivo.android.app.core.repository.lobby

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import de.selvivo.android.app.core.data.lobby.TestAssignment
import de.selvivo.android.config.WSConfig
import de.selvivo.android.service.api.AuthRequest
import org.json.JSONObject

class AssignmentRepository(private val requestQueue: RequestQueue) : AssignmentDataSource {

    /**
     * The pattern carries no zone, so dates are read in the device's time zone.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

    override fun getTestAssignment(
        id: Int,
        successHandler: (TestAssignment) -> Unit,
        failureHandler: (Throwable) -> Unit
    ) {
        val request = AuthRequest(Request.Method.GET,
            WSConfig.getBaseUrl() + "test-assignments/" + id,
            null,
            Response.Listener<JSONObject> { response ->
                try {
                    // A malformed date or a type mismatch throws JsonParseException here; it goes
                    // to failureHandler instead of escaping the listener.
                    successHandler.invoke(gson.fromJson(response.toString(), TestAssignment::class.java))
                } catch (e: JsonParseException) {
                    failureHandler.invoke(e)
                }
            },
            Response.ErrorListener { error -> failureHandler.invoke(error) })
        // Caching is off, so each reload, such as LobbyViewModel's timed ones, gets the server's
        // current state.
        request.setShouldCache(false)
        requestQueue.add(request)
    }
}
