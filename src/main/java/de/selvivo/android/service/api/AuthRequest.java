package de.selvivo.android.service.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * JSON request to the selvivo server. The session goes along as the cookie of the app's
 * CookieHandler, and the retry policy is the app's {@link SelvivoRetryPolicy}.
 */
public class AuthRequest extends JsonObjectRequest {

    private static final int API_TIMEOUT_MILLIS = 10000;

    public AuthRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        setRetryPolicy(new SelvivoRetryPolicy(API_TIMEOUT_MILLIS, 1, 1f));
    }
}
