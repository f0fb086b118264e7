package de.selvivo.android.config;

import android.content.Context;
import android.preference.PreferenceManager;

import de.selvivo.android.R;
import de.selvivo.android.SelvivoApplication;

/**
 * Builds the web service URLs from one base URL: the "ws_base_url" preference when it is set,
 * otherwise the R.string.ws_base_url resource. The base URL ends with "/".
 */
public class WSConfig {

    private static final String PREF_BASE_URL = "ws_base_url";

    public static String getBaseUrl() {
        Context context = SelvivoApplication.getInstance();
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_BASE_URL, null);
        return baseUrl != null ? baseUrl : context.getString(R.string.ws_base_url);
    }

    public static String getApiRequestUriForPlatformBy(Context context, String path) {
        return getBaseUrl() + path;
    }

    /**
     * Fills the single %s of a service path, e.g. ("lectures/%s", "42") gives "lectures/42".
     */
    public static String buildServiceURL(String format, String argument) {
        return String.format(format, argument);
    }

    public static String getLoginUrl() {
        return getBaseUrl() + "login";
    }

    public static String getPatientNotesUrl() {
        return getBaseUrl() + "patient-notes";
    }

    public static String getPatientNoteUrl(int id) {
        return getBaseUrl() + "patient-notes/" + id;
    }

    public static String getCreatePatientNotesUrl() {
        return getBaseUrl() + "patient-notes";
    }
}
