/*
 * Builds the intent for SliderActivity from the injected application; a non-null bundle becomes
 * its extras, and FLAG_ACTIVITY_NEW_TASK lets it start outside an activity.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;
import android.os.Bundle;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.authentication.SliderActivity;

import javax.inject.Inject;

public class OnbordingModule {

    private final SelvivoApplication application;

    @Inject
    public OnbordingModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent(Bundle parameters) {
        return ModuleIntents.create(application, SliderActivity.class, parameters);
    }
}
