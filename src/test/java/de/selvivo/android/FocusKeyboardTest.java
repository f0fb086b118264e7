/*
 * Checks on a Robolectric login screen that setFocusChanged on the username field ties the soft
 * keyboard to that field's focus: it opens when focus moves onto the field and closes when focus
 * leaves.
 */
package de.selvivo.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.selvivo.android.app.core.extentions.MarkRequiredInRedKt;
import de.selvivo.android.module.authentication.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

/** J31: a view marked with setFocusChanged() shows the keyboard on focus and hides it on blur. */
@RunWith(RobolectricTestRunner.class)
public class FocusKeyboardTest {

    @Test
    public void keyboardFollowsTheFocus() {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View username = screen.findViewById(R.id.login_username);
        View password = screen.findViewById(R.id.login_password);
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The listener is attached before any focus change, so the first request to the password
        // field shows that merely installing it does not open the keyboard.
        MarkRequiredInRedKt.setFocusChanged(username);
        password.requestFocus();
        assertFalse(keyboard.isSoftInputVisible());

        username.requestFocus();
        assertTrue(keyboard.isSoftInputVisible());
        // Moving focus back to the password field is the blur case, so the keyboard opened in the
        // previous step must close.
        password.requestFocus();
        assertFalse(keyboard.isSoftInputVisible());
    }
}
