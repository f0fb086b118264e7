/*
 * Keeps the app's settings in the default shared preferences of the injected application, one
 * instance per injector. A single writer, writePreference, picks the typed put from the runtime
 * class of the value and saves asynchronously, while the typed getters read with a fallback. The
 * subscription entry is keyed per user by joining a prefix with the stored uid, so it needs the
 * uid to be stored first. A migration step turns an old opt-out flag into the current enabled
 * flag.
 */
package de.selvivo.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.selvivo.android.SelvivoApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, kept in the default shared preferences.
 */
@Singleton
public class AppSharedPreferences {

    /**
     * An empty uid stands for no signed-in user; getUserUid and hasUserAccess rely on that.
     */
    private static final String KEY_USER_UID = "user_uid";
    /**
     * Joined with a uid, e.g. uid 1001 gives the key purchases_subscription_1001.
     */
    private static final String KEY_SUBSCRIPTION_PREFIX = "purchases_subscription_";
    private static final String KEY_FAILED_PAYMENT_STATUS_CODE = "failed_payment_status_code";
    private static final String KEY_FAILED_PAYMENT_RETRY_COUNT = "failed_payment_retry_count";
    private static final String KEY_OPEN_QOTD_DEEPLINK = "open_qotd_deeplink";
    private static final String KEY_TRACKING_OPT_OUT = "tracking_opt_out";
    private static final String KEY_TRACKING_ENABLED = "analytics_tracking_enabled";

    private final SharedPreferences preferences;

    @Inject
    public AppSharedPreferences(SelvivoApplication application) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Stores a String, Boolean, Integer or Long under the key.
     */
    public void writePreference(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Null matches none of these instanceof checks and ends in the exception below; types such
        // as Float or Set are refused the same way.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        editor.apply();
    }

    /**
     * Reading a key that holds a value of another type makes SharedPreferences throw
     * ClassCastException.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * @return The signed-in user's uid, or "" when none is stored.
     */
    public String getUserUid() {
        return preferences.getString(KEY_USER_UID, "");
    }

    public boolean hasUserAccess() {
        return !getUserUid().isEmpty();
    }

    /**
     * Remembers the product the signed-in user has subscribed to.
     */
    public void setPurchasesSubscriptionPerUser(String productId) {
        // With no uid stored the key is the bare prefix, shared by every call made while signed
        // out.
        writePreference(KEY_SUBSCRIPTION_PREFIX + getUserUid(), productId);
    }

    public boolean hasUserRealSubscription(String userUid) {
        // A stored empty product id counts as no subscription.
        return !preferences.getString(KEY_SUBSCRIPTION_PREFIX + userUid, "").isEmpty();
    }

    public int getFailedPaymentStatusCode() {
        // Returns 0 when nothing has been stored.
        return preferences.getInt(KEY_FAILED_PAYMENT_STATUS_CODE, 0);
    }

    public void setFailedPaymentStatusCode(int statusCode) {
        writePreference(KEY_FAILED_PAYMENT_STATUS_CODE, statusCode);
    }

    public int getFailedPaymentRetryCount() {
        return preferences.getInt(KEY_FAILED_PAYMENT_RETRY_COUNT, 0);
    }

    public void setFailedPaymentRetryCount(int retryCount) {
        writePreference(KEY_FAILED_PAYMENT_RETRY_COUNT, retryCount);
    }

    public boolean getOpenQotdDeeplink() {
        return preferences.getBoolean(KEY_OPEN_QOTD_DEEPLINK, false);
    }

    public void setOpenQotdDeeplink(boolean open) {
        writePreference(KEY_OPEN_QOTD_DEEPLINK, open);
    }

    /**
     * Turns a legacy "tracking_opt_out" flag into the current "analytics_tracking_enabled" flag
     * and removes the legacy key, so this happens only once.
     */
    public void migrateTrackingOptOutSettings(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Example: a stored opt-out of true is written as enabled false; without the old key any
        // enabled value is left as it is.
        if (settings.contains(KEY_TRACKING_OPT_OUT)) {
            settings.edit()
                    .putBoolean(KEY_TRACKING_ENABLED, !settings.getBoolean(KEY_TRACKING_OPT_OUT, false))
                    .remove(KEY_TRACKING_OPT_OUT)
                    .apply();
        }
    }
}
