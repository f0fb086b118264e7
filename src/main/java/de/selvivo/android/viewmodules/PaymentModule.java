/*
 * Builds the intent for SubscriptionActivity from the injected application; a non-null bundle is
 * copied in as extras, and FLAG_ACTIVITY_NEW_TASK is added for starting outside an activity.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;
import android.os.Bundle;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.app.presentation.billing.SubscriptionActivity;

import javax.inject.Inject;

public class PaymentModule {

    private final SelvivoApplication application;

    @Inject
    public PaymentModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent(Bundle parameters) {
        return ModuleIntents.create(application, SubscriptionActivity.class, parameters);
    }
}
