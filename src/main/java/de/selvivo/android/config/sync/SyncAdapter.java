package de.selvivo.android.config.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sync adapter of the app's account. A sync tells the observers of {@link #CONTENT_URI} to reload.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public static final Uri CONTENT_URI = Uri.parse("content://de.selvivo.android.kalaidos.provider");

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        // syncToNetwork false: the change must not request another sync.
        getContext().getContentResolver().notifyChange(CONTENT_URI, null, false);
    }
}
