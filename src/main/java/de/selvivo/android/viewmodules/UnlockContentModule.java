/*
 * Builds the intent for SubscriptionActivity, the activity PaymentModule also opens, but always
 * without extras; FLAG_ACTIVITY_NEW_TASK is added for starting outside an activity.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.app.presentation.billing.SubscriptionActivity;

import javax.inject.Inject;

public class UnlockContentModule {

    private final SelvivoApplication application;

    @Inject
    public UnlockContentModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent() {
        return ModuleIntents.create(application, SubscriptionActivity.class, null);
    }
}
