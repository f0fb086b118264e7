/*
 * Routes navigation requests for the B2B variant of the app, sharing the ModuleMediator contract
 * with ApplicationMediator but supporting fewer flows. Course, lecture, settings, login, logout
 * and home screens start from the application object through injected view modules. Feedback goes
 * to an email client and registration to a web page. Onboarding, payment, confirmation, search,
 * content unlock, Bookmatcher and bookmark entry points throw instead of navigating, so callers in
 * this variant must not reach them.
 */
package de.selvivo.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import de.selvivo.android.module.authentication.LoginActivity;
import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.viewmodules.AuthenticationModule;
import de.selvivo.android.viewmodules.CourseModule;
import de.selvivo.android.viewmodules.HomeModule;
import de.selvivo.android.viewmodules.LectureModule;
import de.selvivo.android.viewmodules.LogoutModule;
import de.selvivo.android.viewmodules.SearchModule;
import de.selvivo.android.viewmodules.SettingsModule;

import javax.inject.Inject;

public class B2BMediator implements ModuleMediator {

    @Inject
     CourseModule courseModule;
    @Inject
     LectureModule lectureModule;
    @Inject
     AuthenticationModule authenticationModule;
    @Inject
     HomeModule homeModule;
    @Inject
     SettingsModule settingsModule;
    @Inject
     SelvivoApplication application;
    @Inject
     SearchModule searchModule;
    @Inject
     LogoutModule logoutModule;
    @Inject
     AppSharedPreferences appSharedPreferences;


    @Inject
    public B2BMediator() {

    }

    @Override
    public void showAuthentication() {
        application.startActivity(authenticationModule.buildIntent());
    }

    @Override
    public void showMainScreen() {
        // Sets the "check_offline" preference to true each time the main screen is entered, before
        // the home intent starts.
        appSharedPreferences.writePreference("check_offline", true);
        application.startActivity(homeModule.buildIntent());
    }

    @Override
    public void showOnbording(Bundle parameters) {
        throw new IllegalAccessError("B2B has no Onbording");
    }

    @Override
    public void openCourse(Bundle parameters) {
        application.startActivity(courseModule.buildIntent(parameters));
    }

    @Override
    public void openLecture(Bundle parameters) {
        application.startActivity(lectureModule.buildIntent(parameters));
    }

    @Override
    public void openSettings() {
        Bundle b = new Bundle();
        b.putString("arg_fragment_intance", "settings");
        application.startActivity(settingsModule.buildIntent(b));
    }

    @Override
    public void showFeedbackView(Context context, String fragmentInstance) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps; the recipient is the
        // institution_mail string resource.
        emailIntent.setData(Uri.parse("mailto:" + application.getString(R.string.institution_mail)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");

        try {
            // Started from the caller's context, unlike the other routes, which use the
            // application object.
            context.startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (ActivityNotFoundException ex) {
            // If no activity can take the intent, a short toast is shown instead of letting the
            // exception escape.
            Toast.makeText(context, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openPaymentWall(Bundle parameters) {
        throw new IllegalAccessError("B2B can not access Payment wall");
    }

    @Override
    public void showConfirmationScreen(Bundle parameters) {
        // Unlike the other unsupported routes, this throws IllegalArgumentException rather than
        // IllegalAccessError, which matters to any caller catching one of the two types.
        throw new IllegalArgumentException("no registration flow for b2b yet.");
    }

    @Override
    public void showRegistration() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(application.getResources().getString(R.string.ws_registration)));
        // Needed because the browser is started from the application object, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // resolveActivity returns null when no installed app can open the registration URL; in
        // that case a toast with no_browser_app_error is shown and nothing starts.
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            application.startActivity(intent);
        } else {
            Toast.makeText(application.getApplicationContext(),
                    application.getApplicationContext().getResources().getString(R.string.no_browser_app_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(application, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    @Override
    public void openSearch(Bundle parameters) {
        throw new IllegalAccessError("B2B can not access Search yet.");
    }

    @Override
    public void unlockContent(Bundle parameters) {
        // Both unlockContent overloads throw here, so this variant has no content-unlock route at
        // all.
        throw new IllegalAccessError("B2B can not access Search yet.");
    }

    @Override
    public void unlockContent() {
        throw new IllegalAccessError("B2B can not access Search yet.");
    }

    @Override
    public void showBookmatcherBookPage() {
        throw new IllegalAccessError("B2B can not access Bookmatcher yet.");
    }

    @Override
    public void logout(boolean isForced) {
        Bundle b = new Bundle();
        b.putBoolean(LogoutActivity.IS_FORCED_LOGOUT, isForced);
        application.startActivity(logoutModule.buildIntent(b));
    }

    @Override
    public void openBookmarkList(Bundle parameters) {
        throw new IllegalAccessError("App can not access Bookmarks yet.");
    }
}
