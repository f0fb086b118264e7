package de.selvivo.android.viewmodules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class ModuleIntents {

    private ModuleIntents() {
    }

    /**
     * An intent for the module's activity, started from the application context.
     */
    static Intent create(Context context, Class<?> activity, Bundle parameters) {
        Intent intent = new Intent(context, activity);
        if (parameters != null) {
            intent.putExtras(parameters);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
