/*
 * A Volley retry policy that stops at once on HTTP 401 or 403 and otherwise leaves timeout growth
 * and retry counting to DefaultRetryPolicy. On a 401 it logs the user out through the "b2b"
 * ModuleMediator when a user uid is stored, and then throws. Both fields are injected in the
 * constructor, so the application component must exist before any instance is made.
 */
package de.selvivo.android.service.api;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class SelvivoRetryPolicy extends DefaultRetryPolicy {
    @Inject
    @Named("b2b")
    ModuleMediator moduleMediator;

    @Inject
    AppSharedPreferences preferences;

    public SelvivoRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
        // Must run before retry() is called, because the 401 branch reads both injected fields.
        SelvivoApplication.getInstance().component().inject(this);
    }

    /**
     * These three overrides only delegate to DefaultRetryPolicy and change nothing.
     */
    @Override
    public int getCurrentTimeout() {
        return super.getCurrentTimeout();
    }

    @Override
    public int getCurrentRetryCount() {
        return super.getCurrentRetryCount();
    }

    @Override
    public float getBackoffMultiplier() {
        return super.getBackoffMultiplier();
    }

    @Override
    public void retry(VolleyError error) throws VolleyError
    {
        // Don't retry on 401 errors!
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
            Log.d("401", "401 received - logging out the user");
            // An empty uid means no user is stored, so logout is skipped, but the request still
            // ends with an error.
            if (!"".equals(preferences.getUserUid())) {
                moduleMediator.logout(true);
            }

            // Throwing from retry ends Volley's retry loop for this request.
            throw new VolleyError("Client is not authorized, retry is pointless");
        }
        // Don't retry on 403 errors!
        else if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 403) {
            throw new VolleyError("Client is forbidden, retry is pointless");
        }
        else {
            // Adds one to the retry count, grows the timeout by timeout times multiplier, and
            // throws once the count passes the maximum. For example, 10000 ms, 1 retry and
            // multiplier 1 give a second attempt at 20000 ms, and the next failure throws.
            super.retry(error);
        }

    }
}
