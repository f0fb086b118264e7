package de.selvivo.android.utils;

import android.content.Context;

/**
 * Provided by AppModule; the app draws no charts yet.
 */
public class ChartManager {

    public ChartManager(Context context) {
    }
}
