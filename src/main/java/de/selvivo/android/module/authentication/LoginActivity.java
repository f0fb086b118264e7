/*
 * Sign-in screen: a button sends the typed username and password as a JSON POST through the app's
 * request queue. On success the response becomes a User, which is saved in the realm chosen for
 * that uid, stored as the current uid in preferences and migrated before the main screen opens and
 * this activity closes. On failure an error line tells a 401 rejection apart from every other
 * failure.
 */
package de.selvivo.android.module.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import de.selvivo.android.R;
import de.selvivo.android.RealmConfig;
import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.User;
import de.selvivo.android.realm.migration.SelvivoMigration;
import de.selvivo.android.ui.RequestedOrientationActivity;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Signs a user in with username and password. The server answers with the user and a session
 * cookie, which the request queue's cookie store keeps.
 */
public class LoginActivity extends RequestedOrientationActivity {

    private EditText usernameView;
    private EditText passwordView;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ((SelvivoApplication) getApplication()).component().inject(this);

        usernameView = findViewById(R.id.login_username);
        passwordView = findViewById(R.id.login_password);
        errorView = findViewById(R.id.login_error);
        findViewById(R.id.login_action_sign_in).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        // Hides any error from an earlier attempt before the new request goes out.
        errorView.setVisibility(View.GONE);
        Map<String, String> credentials = new HashMap<>();
        credentials.put("username", usernameView.getText().toString());
        credentials.put("password", passwordView.getText().toString());
        application.component().requestQueue().add(new JsonObjectRequest(Request.Method.POST,
                WSConfig.getLoginUrl(), new JSONObject(credentials), this::onSignedIn, this::onSignInFailed));
    }

    private void onSignedIn(JSONObject response) {
        User user = new Gson().fromJson(response.toString(), User.class);
        String uid = user.getUId();
        // Runs before Realm.getDefaultInstance, so whatever default configuration it sets for this
        // uid applies to the instance opened next.
        RealmConfig.setDefaultRealmForUser(uid);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.insertOrUpdate(user));
        }
        // Stored only after the user is in the realm, so a saved uid points at saved user data;
        // LogoutActivity overwrites this key again.
        preferences.writePreference("user_uid", uid);
        new SelvivoMigration().migrateForUserWithId(uid);

        moduleMediator.showMainScreen();
        finish();
    }

    private void onSignInFailed(VolleyError error) {
        // networkResponse is null when no HTTP answer arrived, such as on a timeout; e.g. status
        // 401 gives the wrong-credentials text, while 500 or no response gives the generic one.
        boolean rejected = error.networkResponse != null && error.networkResponse.statusCode == 401;
        errorView.setText(rejected ? R.string.message_login_wrong_credentials : R.string.message_login_failed);
        errorView.setVisibility(View.VISIBLE);
    }
}
