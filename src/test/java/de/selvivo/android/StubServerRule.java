package de.selvivo.android;

import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.stubserver.StubServer;

import io.realm.Realm;

import java.io.IOException;

import org.junit.rules.ExternalResource;

/** Starts the stub server, points the app at it and clears the default Realm store; stops the server after. */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        SelvivoApplication app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ws_base_url", server.baseUrl()).commit();
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Gets a session cookie into the app's cookie handler (installed with the request queue). */
    public void signIn(String user, String password) throws IOException {
        ((SelvivoApplication) ApplicationProvider.getApplicationContext()).component().requestQueue();
        HttpConnectionProvider.getInstance().executeHttpPost(WSConfig.getLoginUrl(),
                "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
    }
}
