package de.selvivo.android.service.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents string request to the selvivo server with auth.
 */
public class StringAuthRequest extends StringRequest {
    /**
     * With 1 retry and multiplier 1, the retry timeout is 10000 + 10000 × 1 = 20000 ms.
     */
    private static final int API_TIMEOUT_MILLIS = 10000;

    /**
     * @param method        HTTP method.
     * @param url           Url for the request.
     * @param listener      Success listener.
     * @param errorListener Error listener.
     */
    public StringAuthRequest(int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // Responses are never stored in Volley's cache, so every send goes to the network.
        setShouldCache(false);
        // One policy for the request's life, so Volley's retries count against it.
        setRetryPolicy(new SelvivoRetryPolicy(API_TIMEOUT_MILLIS, 1, 1f));
    }

    @Override
    public Map<String,String> getHeaders() {
        // A new, empty, mutable map on every call. No headers are added here.
        return new HashMap<>();
    }
}
