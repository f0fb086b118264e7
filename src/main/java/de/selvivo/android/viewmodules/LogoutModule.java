/*
 * Builds the intent for LogoutActivity from the injected application; a non-null bundle is copied
 * in as extras, and FLAG_ACTIVITY_NEW_TASK is added for starting outside an activity.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;
import android.os.Bundle;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.authentication.LogoutActivity;

import javax.inject.Inject;

public class LogoutModule {

    private final SelvivoApplication application;

    @Inject
    public LogoutModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent(Bundle parameters) {
        return ModuleIntents.create(application, LogoutActivity.class, parameters);
    }
}
