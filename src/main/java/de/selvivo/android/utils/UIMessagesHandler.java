/*
 * Shows a message either as an alert dialog with a single OK button or as a short toast, and does
 * nothing when the context is null.
 */
package de.selvivo.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;

/**
 * Shows short messages to the user as an alert dialog or a toast.
 */
public class UIMessagesHandler {

    @Inject
    public UIMessagesHandler() {
    }

    public void setAlert(Context context, String message) {
        if (context == null) {
            return;
        }
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showToastMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
