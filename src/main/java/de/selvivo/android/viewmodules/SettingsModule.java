/*
 * Builds the intent for SettingsActivity from the injected application; a non-null bundle is
 * copied in as extras, and FLAG_ACTIVITY_NEW_TASK is added for starting outside an activity.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;
import android.os.Bundle;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.settings.SettingsActivity;

import javax.inject.Inject;

public class SettingsModule {

    private final SelvivoApplication application;

    @Inject
    public SettingsModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent(Bundle parameters) {
        return ModuleIntents.create(application, SettingsActivity.class, parameters);
    }
}
