/*
 * Builds the intent that opens HomeMedActivity from the injected application, with no extras and
 * with FLAG_ACTIVITY_NEW_TASK for starting outside an activity.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.home.HomeMedActivity;

import javax.inject.Inject;

public class HomeModule {

    private final SelvivoApplication application;

    @Inject
    public HomeModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent() {
        return ModuleIntents.create(application, HomeMedActivity.class, null);
    }
}
