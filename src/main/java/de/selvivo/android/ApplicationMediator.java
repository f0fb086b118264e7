/*
 * Routes navigation requests for the regular app: each method asks an injected view module for an
 * Intent and starts it from the application object, with no caller activity involved. Bundles
 * passed in go to the module unchanged, while settings, feedback and logout build their own Bundle
 * first. The confirmation screen is shown only after an asynchronous course-adding request
 * completes and the logged-in user is saved. Three entry points throw IllegalAccessError instead
 * of navigating.
 */
package de.selvivo.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.selvivo.android.model.User;
import de.selvivo.android.module.authentication.LoginActivity;
import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.module.authentication.RegisterActivity;
import de.selvivo.android.module.course.service.AddCoursesService;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.response.ResponseStatusCode;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.viewmodules.AuthenticationModule;
import de.selvivo.android.viewmodules.ConfirmationModule;
import de.selvivo.android.viewmodules.CourseModule;
import de.selvivo.android.viewmodules.HomeModule;
import de.selvivo.android.viewmodules.LectureModule;
import de.selvivo.android.viewmodules.LogoutModule;
import de.selvivo.android.viewmodules.OnbordingModule;
import de.selvivo.android.viewmodules.PaymentModule;
import de.selvivo.android.viewmodules.SearchModule;
import de.selvivo.android.viewmodules.SettingsModule;
import de.selvivo.android.viewmodules.UnlockContentModule;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

public class ApplicationMediator implements ModuleMediator {

    @Inject
     CourseModule courseModule;
    @Inject
     LectureModule lectureModule;
    @Inject
     AuthenticationModule authenticationModule;
    @Inject
     HomeModule homeModule;
    @Inject
     OnbordingModule onbordingModule;
    @Inject
     SettingsModule settingsModule;
    @Inject
     PaymentModule paymentModule;
    @Inject
     SelvivoApplication application;
    @Inject
     ConfirmationModule confirmationModule;
    @Inject
     SearchModule searchModule;
    @Inject
     LogoutModule logoutModule;
    @Inject
     UnlockContentModule unlockContentModule;
    @Inject
     AppSharedPreferences appSharedPreferences;

    @Inject
    public ApplicationMediator () {

    }


    @Override
    public void showAuthentication() {
        application.startActivity(authenticationModule.buildIntent());
    }

    @Override
    public void showMainScreen() {
        // Performed on every entry to the main screen, before the home intent is started.
        appSharedPreferences.migrateTrackingOptOutSettings(application);
        application.startActivity(homeModule.buildIntent());
    }

    @Override
    public void showOnbording(Bundle parameters) {
        application.startActivity(onbordingModule.buildIntent(parameters));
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
        // showFeedbackView writes the same key, so both routes go through one settings intent and
        // differ only in this value.
        b.putString("arg_fragment_intance", "settings");
        application.startActivity(settingsModule.buildIntent(b));
    }

    @Override
    public void showFeedbackView(Context context, String fragmentInstance) {
        Bundle b = new Bundle();
        // The context parameter is not used; the screen is started from the application object
        // like the other routes.
        b.putString("arg_fragment_intance", fragmentInstance);
        application.startActivity(settingsModule.buildIntent(b));
    }

    @Override
    public void openPaymentWall(Bundle parameters) {
        application.startActivity(paymentModule.buildIntent(parameters));
    }

    @Override
    public void showConfirmationScreen(Bundle parameters) {
        // When the Bundle has no "courses" list nothing happens: no request is sent and no screen
        // opens.
        if (parameters.getStringArrayList("courses") != null){
            AddCoursesService addCoursesService = new AddCoursesService(new CommunicationService<ResponseStatusCode>() {
                @Override
                public void onRequestCompleted(ResponseStatusCode result) {
                    User loggedInUser = application.getLoggedInUser();
                    loggedInUser.setHasActiveContent(true);
                    // try-with-resources closes the default Realm instance after the transaction
                    // ends, and the write sits inside executeTransaction because Realm only
                    // permits changes within a transaction.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(r -> {
                            realm.insertOrUpdate(loggedInUser);
                        });
                    }
                    // Started only after the user record is stored, so the confirmation screen
                    // opens after the save.
                    application.startActivity(confirmationModule.buildIntent());

                }
            }, application);
            // The course list is passed as the single element of the argument array given to
            // execute.
            addCoursesService.execute(new List[]{parameters.getStringArrayList("courses")});
        }

    }

    @Override
    public void showRegistration() {
        Intent registerAccount = new Intent(application, RegisterActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
        // showLogin sets the same flag.
        registerAccount.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(registerAccount);
    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(application, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    @Override
    public void openSearch(Bundle parameters) {
        application.startActivity(searchModule.buildIntent(parameters));
    }

    @Override
    public void unlockContent(Bundle parameters) {
        // Throws on every call; callers in this app must use the no-argument unlockContent.
        throw new IllegalAccessError("Selvivo DE can not access Free trial on demand yet.");
    }

    @Override
    public void unlockContent() {
        application.startActivity(unlockContentModule.buildIntent());
    }

    @Override
    public void showBookmatcherBookPage() {
        throw new IllegalAccessError("Selvivo regular app can not access Bookmatcher yet.");
    }

    @Override
    public void logout(boolean isForced) {
        Bundle b = new Bundle();
        // IS_FORCED_LOGOUT carries whether the logout was forced, for the logout screen to read.
        b.putBoolean(LogoutActivity.IS_FORCED_LOGOUT, isForced);
        application.startActivity(logoutModule.buildIntent(b));
    }

    @Override
    public void openBookmarkList(Bundle parameters) {
        throw new IllegalAccessError("Selvivo regular app can not access Bookmatcher yet.");
    }
}
