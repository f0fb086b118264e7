/*
 * The implementation a caller receives depends on the qualifier at its injection point.
 * MediatorModule binds the unqualified interface to ApplicationMediator and @Named("b2b") to
 * B2BMediator, which RestorePurchasesFragment asks for.
 */
package de.selvivo.android;

import android.content.Context;
import android.os.Bundle;

/**
 * Navigation between the app's modules. ApplicationMediator is the regular app's, B2BMediator the
 * B2B flavour's.
 */
public interface ModuleMediator {

    void showAuthentication();

    void showMainScreen();

    void showOnbording(Bundle parameters);

    void openCourse(Bundle parameters);

    void openLecture(Bundle parameters);

    void openSettings();

    void showFeedbackView(Context context, String fragmentInstance);

    void openPaymentWall(Bundle parameters);

    void showConfirmationScreen(Bundle parameters);

    void showRegistration();

    void showLogin();

    void openSearch(Bundle parameters);

    void unlockContent(Bundle parameters);

    void unlockContent();

    void showBookmatcherBookPage();

    void logout(boolean isForced);

    void openBookmarkList(Bundle parameters);
}
