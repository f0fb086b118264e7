/*
 * Checks the e-mail confirmation screen after a full sign-in. Resending the confirmation shows a
 * progress bar, then a dialog, and increments the user's resend counter on the stub server.
 * Contacting support starts a mail chooser. When no activity can handle that intent, nothing is
 * started and a toast is shown instead.
 */
package de.selvivo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import de.selvivo.android.module.authentication.VerifyEmailOptionsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25: the signed-in user's confirmation screen resends the e-mail and opens the feedback route. */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void resendReachesTheServerAndContactSupportOpensTheMailChooser() throws Exception {
        // The signed-in user is stored by this step, and the screen shows that user's username in
        // its email field.
        StartTest.launchAndSignIn("anna", "anna-pass");
        ActivityController<VerifyEmailOptionsActivity> controller =
                Robolectric.buildActivity(VerifyEmailOptionsActivity.class).setup();
        VerifyEmailOptionsActivity screen = controller.get();
        assertEquals("anna", ((TextView) screen.findViewById(R.id.email)).getText().toString());

        screen.findViewById(R.id.action_resend_email).performClick();
        // The progress bar appears synchronously on click, before the server answers.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressbar).getVisibility());
        StartTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.message_resent_email_successfully, "anna"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());
        // The stub server counts resends per user, so one click gives exactly one.
        assertEquals(1, stub.server().find("users", "username", "anna").get("emailsResent").getAsInt());
        assertEquals(screen.getString(R.string.response_got_it),
                ((TextView) dialog.findViewById(android.R.id.button1)).getText().toString());

        screen.findViewById(R.id.action_contact_customer_support).performClick();
        Intent chooser = StartTest.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped intent is a mailto URI with the institution address from resources.
        assertEquals("mailto:" + screen.getString(R.string.institution_mail), mail.getDataString());

        // checkActivities(true) makes starting an intent that no installed activity resolves fail,
        // as on a device without a mail app. The screen then starts nothing and shows the toast.
        shadowOf(screen.getApplication()).checkActivities(true);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.action_contact_customer_support).performClick();
        assertNull(StartTest.nextStarted());
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
        controller.pause();
    }
}
