/*
 * Starts the device's mail app with a new message to one address, and neither a null context nor a
 * missing mail app throws.
 */
package de.selvivo.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class IntentsHelper {

    private static final String LOG_TAG = IntentsHelper.class.getSimpleName();

    /**
     * Opens the user's e-mail app with a new message to the given address.
     */
    public static void openExternalEmailApplication(Context context, String emailAddress) {
        if (context == null) {
            return;
        }
        // The address is appended to mailto: as given, without encoding.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Logged only, so the caller gets no signal that nothing opened.
            Log.e(LOG_TAG, "No e-mail application installed.", e);
        }
    }
}
