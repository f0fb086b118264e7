/*
 * Checks how an authenticated string request on the app's request queue reacts to error codes from
 * the stub server. For each case it stores a uid, counts hits on a status route and sends the
 * request with server-error retry turned on. It then checks the hit count, any forced logout start
 * and the error's network response.
 */
package de.selvivo.android;

import static de.selvivo.android.StartTest.idleUntil;
import static de.selvivo.android.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.service.api.StringAuthRequest;
import de.selvivo.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: authenticated requests on the app's queue and the retry policy. */
@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final SelvivoApplication app = ApplicationProvider.getApplicationContext();
    private final List<Object> results = new ArrayList<>();

    /**
     * Both listeners append to results, so the first entry after the old size is either the
     * response or the error of this request.
     */
    private Object send(Request<?> request) throws InterruptedException {
        int before = results.size();
        app.component().requestQueue().add(request);
        idleUntil(() -> results.size() > before);
        return results.get(before);
    }

    @Test
    public void unauthorizedEndsInForcedLogoutForAStoredUserForbiddenEndsAndServerErrorsRetryOnce() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        stub.server().route("GET", "/status/{code}", false, c -> {
            hits.incrementAndGet();
            c.reply(Integer.parseInt(c.arg("code")), StubServer.error("status"));
        });
        // Each row is {HTTP code, stored uid, expected hits}: only 500 is hit twice, one retry;
        // 401 with a uid also starts a forced logout, 401 with an empty uid does not.
        Object[][] cases = {{401, "1001", 1}, {401, "", 1}, {403, "1001", 1}, {500, "1001", 2}};
        for (Object[] c : cases) {
            // commit writes before the request runs; an empty uid means no stored user.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_uid", (String) c[1]).commit();
            hits.set(0);
            StringAuthRequest request = new StringAuthRequest(Request.Method.GET, stub.baseUrl() + "status/" + c[0],
                    results::add, results::add);
            request.setShouldRetryServerErrors(true);
            VolleyError error = (VolleyError) send(request);

            assertEquals("HTTP " + c[0] + " uid " + c[1], c[2], hits.get());
            if ((int) c[0] == 401 && !"".equals(c[1])) {
                Intent logout = nextStarted();
                assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());
                assertTrue(logout.getBooleanExtra(LogoutActivity.IS_FORCED_LOGOUT, false));
            }
            // Once any expected logout is taken, no further start may remain, so 403, 500 and 401
            // without a uid start nothing.
            assertNull(shadowOf(app).peekNextStartedActivity());
            // Only the 500 case is expected to keep a network response with its code; the others
            // must have none.
            assertEquals(c[0].equals(500) ? Integer.valueOf(500) : null,
                    error.networkResponse == null ? null : error.networkResponse.statusCode);
        }
    }
}
