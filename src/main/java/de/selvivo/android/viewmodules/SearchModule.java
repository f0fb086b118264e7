/*
 * Builds the intent for SearchActivity from the injected application; a non-null bundle becomes
 * its extras, and FLAG_ACTIVITY_NEW_TASK lets it start outside an activity.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;
import android.os.Bundle;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.search.SearchActivity;

import javax.inject.Inject;

public class SearchModule {

    private final SelvivoApplication application;

    @Inject
    public SearchModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent(Bundle parameters) {
        return ModuleIntents.create(application, SearchActivity.class, parameters);
    }
}
