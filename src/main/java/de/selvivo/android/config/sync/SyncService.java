/*
 * Service whose binder is the sync adapter's binder, which is how the system reaches
 * onPerformSync.
 */
package de.selvivo.android.config.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the {@link SyncAdapter} to the system's sync manager.
 */
public class SyncService extends Service {

    private SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built in onCreate, which the service lifecycle runs before onBind, so onBind never sees
        // null.
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
