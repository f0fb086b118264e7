/*
 * Supplies the app's shared objects to the dependency graph, all built from the one
 * SelvivoApplication passed to the constructor. Methods marked @Singleton yield one instance per
 * owning component; the rest build a new object, or fetch a system service, on every injection.
 * The RequestQueue provider installs a process-wide cookie handler before creating the queue. The
 * assignment and patient-notes data sources receive that same queue as a parameter, so their
 * requests share one cookie store.
 */
package de.selvivo.android;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;

import de.selvivo.android.app.core.repository.billing.BillingDataSource;
import de.selvivo.android.app.core.repository.billing.BillingRepository;
import de.selvivo.android.app.core.repository.lobby.AssignmentDataSource;
import de.selvivo.android.app.core.repository.lobby.AssignmentRepository;
import de.selvivo.android.app.core.repository.patientnotes.PatientNotesDataSource;
import de.selvivo.android.app.core.repository.patientnotes.PatientNotesRepository;
import de.selvivo.android.module.authentication.ConfirmAccountFragment;
import de.selvivo.android.module.authentication.MedicalConfirmAccountFragment;
import de.selvivo.android.service.provider.SiCookieStore2;
import de.selvivo.android.utils.ChartManager;
import de.selvivo.android.utils.PagerUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.inject.Inject;
import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Set once by the constructor and read by every provider that needs a Context or a system
     * service.
     */
    private SelvivoApplication app;

    public AppModule(SelvivoApplication application) {
        app = application;
    }

    @Provides
    public SelvivoApplication provideApplication() {
        return app;
    }

    @Provides
    public Context provideContext() {
        // Hands out the application context, whose lifetime matches the process, rather than the
        // application object itself, which provideApplication covers.
        return app.getApplicationContext();
    }

    @Provides
    public LocationManager provideLocationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    public ConnectivityManager provideConnectivityManager() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    public DownloadManager provideDownloadService() {
        return ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Provides
    @Singleton
    public FirebaseAnalytics provideFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(app.getApplicationContext());
    }

    @Provides
    public ChartManager provideChartManager() {
        return new ChartManager(app);
    }

    @Provides
    public Intent provideIntent() {
        // Unscoped: each injection point gets its own empty Intent, so changes made by one holder
        // are not seen by another; the same holds for the Bundle and list providers below.
        return new Intent();
    }

    @Provides
    public Bundle provideBundle() {
        return new Bundle();
    }

    @Provides
    @Inject
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    public ConfirmAccountFragment provideConfirmAccountFragment() {
        return new ConfirmAccountFragment();
    }

    @Provides
    public MedicalConfirmAccountFragment provideMedicalConfirmAccountFragment() {
        return new MedicalConfirmAccountFragment();
    }

    @Provides
    public List<String> provideArrayList() {
        return new ArrayList<>();
    }

    @Provides
    public List<Integer> provideArrayIntegerList() {
        return new ArrayList<>();
    }

    @Provides
    public List<Fragment> provideListFragment() {
        // Vector synchronizes each method call, unlike the ArrayList used for the two lists above.
        return new Vector<>();
    }

    @Provides
    public PagerUtils providePagerUtils() {
        return new PagerUtils();
    }

    @Singleton
    @Provides
    public RequestQueue provideRequestQueue() {
        SiCookieStore2 store = new SiCookieStore2(SelvivoApplication.getInstance());
        // CookieHandler.setDefault replaces the handler for the whole process, and
        // HttpURLConnection consults it, so requests the queue sends can read and store cookies
        // through SiCookieStore2 with every cookie accepted. This has to run before the queue is
        // built and sends anything.
        CookieHandler.setDefault(new CookieManager(store, CookiePolicy.ACCEPT_ALL));
        RequestQueue queue = Volley.newRequestQueue(app);
        Log.d("http", "Request queue");
        return queue;
    }

    @Singleton
    @Provides
    public AssignmentDataSource provideAssignmentRepository(RequestQueue queue) {
        return new AssignmentRepository(queue);
    }

    @Singleton
    @Provides
    public BillingDataSource provideBillingRepository(){
        return new BillingRepository();
    }

    @Singleton
    @Provides
    public PatientNotesDataSource providePatientNotesRepository(RequestQueue queue) {
        return new PatientNotesRepository(queue);
    }
}
