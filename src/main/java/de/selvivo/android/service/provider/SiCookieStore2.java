/*
 * Persistent cookie store. Every add or remove goes both to an in-memory CookieStore, which
 * answers all lookups, and to the "cookies" preferences, with one entry per cookie keyed by name,
 * domain and path. The constructor reloads those entries into memory. Each entry holds the
 * cookie's fields joined by newlines, with the expiry saved as an absolute time so the remaining
 * lifetime can be recomputed on reload.
 */
package de.selvivo.android.service.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * A cookie store that keeps its cookies in the "cookies" preferences as well as in memory, so the
 * session survives a restart of the app. Expired cookies are dropped when the store is loaded.
 */
public class SiCookieStore2 implements CookieStore {

    private static final String PREFERENCES_NAME = "cookies";
    private static final String SEPARATOR = "\n";

    /**
     * A fresh CookieManager's store does the URI matching; this class only adds persistence.
     */
    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;

    public SiCookieStore2(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // The -1 limit keeps empty fields, so an entry splits into exactly 8 parts. A value
            // containing a newline gives more parts, and that entry is dropped.
            String[] fields = String.valueOf(entry.getValue()).split(SEPARATOR, -1);
            HttpCookie cookie = fields.length == 8 ? toCookie(fields) : null;
            if (cookie == null) {
                editor.remove(entry.getKey());
            } else {
                // An empty first field stands for a cookie saved with a null URI.
                store.add(fields[0].isEmpty() ? null : URI.create(fields[0]), cookie);
            }
        }
        editor.apply();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        // A max age of 0 is a deletion, so the saved entry is removed instead of written.
        if (cookie.getMaxAge() == 0) {
            preferences.edit().remove(keyOf(cookie)).apply();
        } else {
            preferences.edit().putString(keyOf(cookie), toLines(uri, cookie)).apply();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        preferences.edit().remove(keyOf(cookie)).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        preferences.edit().clear().apply();
        return store.removeAll();
    }

    /**
     * Two cookies with the same name but a different domain or path get separate entries, and
     * re-adding a cookie overwrites its entry.
     */
    private static String keyOf(HttpCookie cookie) {
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    /**
     * uri, name, value, domain, path, expiry time in ms (-1 for a session cookie), secure, version.
     */
    private static String toLines(URI uri, HttpCookie cookie) {
        // For example, a max age of 3600 added at time T is saved as T + 3,600,000 ms.
        long expiresAt = cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000;
        return TextUtils.join(SEPARATOR, new String[]{
                uri != null ? uri.toString() : "",
                cookie.getName(),
                cookie.getValue() != null ? cookie.getValue() : "",
                cookie.getDomain() != null ? cookie.getDomain() : "",
                cookie.getPath() != null ? cookie.getPath() : "",
                String.valueOf(expiresAt),
                String.valueOf(cookie.getSecure()),
                String.valueOf(cookie.getVersion())});
    }

    /**
     * @return The stored cookie, or null when it has expired.
     */
    private static HttpCookie toCookie(String[] fields) {
        long expiresAt = Long.parseLong(fields[5]);
        long maxAge = expiresAt < 0 ? -1 : (expiresAt - System.currentTimeMillis()) / 1000;
        // Reloading that entry at T + 600,000 gives 3000 s. Integer division makes less than a
        // second left count as expired, and session cookies (-1) always pass.
        if (expiresAt >= 0 && maxAge <= 0) {
            return null;
        }
        HttpCookie cookie = new HttpCookie(fields[1], fields[2]);
        cookie.setDomain(fields[3].isEmpty() ? null : fields[3]);
        cookie.setPath(fields[4].isEmpty() ? null : fields[4]);
        cookie.setMaxAge(maxAge);
        cookie.setSecure(Boolean.parseBoolean(fields[6]));
        cookie.setVersion(Integer.parseInt(fields[7]));
        return cookie;
    }
}
