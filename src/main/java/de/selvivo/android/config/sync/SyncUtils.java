package de.selvivo.android.config.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

/**
 * Creates the local sync account and asks for syncs of it.
 */
public class SyncUtils {

    private static final String AUTHORITY = "de.selvivo.android.kalaidos.provider";

    private static Account account;

    /**
     * Adds the sync account (if it is new) and makes it syncable; later refreshes use it.
     *
     * @return Whether a new account was added.
     */
    public static boolean CreateSyncAccount(Context context, String accountName) {
        account = GenericAccountService.GetAccount(accountName);
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        if (accountManager.addAccountExplicitly(account, null, null)) {
            ContentResolver.setIsSyncable(account, AUTHORITY, 1);
            return true;
        }
        return false;
    }

    /**
     * Asks for an immediate sync of the last created account; does nothing before one exists.
     */
    public static void TriggerRefresh() {
        if (account == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, AUTHORITY, extras);
    }
}
