/*
 * Runs blocking GET and POST requests over HttpURLConnection and returns the status code with the
 * body text. One shared instance is created lazily. Building it first asks the component for the
 * request queue, so cookie handling is in place before any connection opens. IOExceptions from
 * connecting, writing or reading go straight to the caller.
 */
package de.selvivo.android.service.provider;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.service.response.RequestResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Synchronous HTTP calls for the background services. The session cookie travels through the
 * default CookieHandler, which HttpURLConnection uses by itself.
 */
public class HttpConnectionProvider {

    private static final int TIMEOUT_MILLIS = 10000;

    private static HttpConnectionProvider instance;

    private HttpConnectionProvider() {
        // Creating the request queue installs the app's CookieHandler (AppModule).
        SelvivoApplication.getInstance().component().requestQueue();
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized HttpConnectionProvider getInstance() {
        if (instance == null) {
            instance = new HttpConnectionProvider();
        }
        return instance;
    }

    public RequestResponse executeHttpGet(String url) throws IOException {
        return execute("GET", url, null);
    }

    public RequestResponse executeHttpPost(String url, String jsonBody) throws IOException {
        return execute("POST", url, jsonBody);
    }

    private RequestResponse execute(String method, String url, String jsonBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            // Only POST passes a body. setDoOutput must be set before getOutputStream may be
            // called.
            if (jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Asking for the code sends the request and reads the status line.
            int statusCode = connection.getResponseCode();
            // getInputStream throws for status 400 and above, so those responses read the error
            // stream instead; a 404, for example, returns its error body with code 404.
            InputStream body = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new RequestResponse(statusCode, read(body));
        } finally {
            // The connection is disconnected only after the body has been read.
            connection.disconnect();
        }
    }

    /**
     * @return The body as text, or null when there is none.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = body.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // An empty body becomes null, the same as no stream at all.
            return out.size() > 0 ? out.toString("UTF-8") : null;
        }
    }
}
