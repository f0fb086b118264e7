/*
 * onCreate runs a fixed order: publish the instance, initialise Realm, build and apply the Dagger
 * component, point Realm's default configuration at the stored user's file, then start Firebase
 * once. Other code reaches the application through getInstance(), so WSConfig and
 * BillingRepository depend on onCreate having run. getLoggedInUser reads from that default
 * database. Each track method packs its arguments into a Bundle and logs it as one Firebase
 * Analytics event.
 */
package de.selvivo.android;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.selvivo.android.model.User;
import de.selvivo.android.utils.AppSharedPreferences;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * Holds the Dagger component, opens the signed-in user's database and reports to Firebase
 * Analytics.
 */
public class SelvivoApplication extends Application {

    /**
     * Static handle set at the start of onCreate and null until then, for instance while content
     * providers are created before Application.onCreate.
     */
    private static SelvivoApplication instance;

    private AppComponent component;

    @Inject
    AppSharedPreferences preferences;

    public static SelvivoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Realm must be initialised before any configuration is set or database opened, so this
        // comes before setDefaultRealmForUser.
        Realm.init(this);
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Fills preferences, which the next line reads; without this call it would throw a
        // NullPointerException.
        component.inject(this);
        // With a uid of u1 the default database becomes selvivo_u1.realm, so every later
        // Realm.getDefaultInstance() opens that user's file.
        RealmConfig.setDefaultRealmForUser(preferences.getUserUid());
        // The process keeps one FirebaseApp, however many times an Application is created in it.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.firebase_application_id))
                    .setApiKey(getString(R.string.firebase_api_key))
                    .setProjectId(getString(R.string.firebase_project_id))
                    .build());
        }
    }

    public AppComponent component() {
        return component;
    }

    /**
     * The user whose uid is stored, or null when nobody is signed in.
     */
    public User getLoggedInUser() {
        String uid = preferences.getUserUid();
        // try-with-resources closes the Realm on return; copyFromRealm detaches the user so the
        // returned object stays readable after the close.
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = realm.where(User.class).equalTo("uId", uid).findFirst();
            return user == null ? null : realm.copyFromRealm(user);
        }
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which is reported as not connected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void trackView(String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        track(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * The category becomes the event name; action and label travel as parameters.
     */
    public void trackEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        track(category, params);
    }

    public void trackTransaction(int transactionId, String affiliation, double revenue, double tax,
                                 double shipping, String currency) {
        Bundle params = new Bundle();
        // The integer id is sent as text, e.g. 17 as "17".
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, String.valueOf(transactionId));
        params.putString(FirebaseAnalytics.Param.AFFILIATION, affiliation);
        params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        params.putDouble(FirebaseAnalytics.Param.TAX, tax);
        params.putDouble(FirebaseAnalytics.Param.SHIPPING, shipping);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        track(FirebaseAnalytics.Event.PURCHASE, params);
    }

    public void trackItem(int transactionId, String name, String sku, String category, double price,
                          int quantity, String currency) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, String.valueOf(transactionId));
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, sku);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        params.putDouble(FirebaseAnalytics.Param.PRICE, price);
        params.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        // Logged under a custom event name, one event per item, and tied to the PURCHASE event
        // only by the shared transaction id.
        track("transaction_item", params);
    }

    private void track(String event, Bundle params) {
        FirebaseAnalytics.getInstance(this).logEvent(event, params);
    }
}
