/*
 * Times named steps through one shared instance: startFor records a nanosecond start per Speed,
 * and stopFor removes it and logs the elapsed milliseconds, both synchronized on that instance.
 */
package de.selvivo.android.utils;

import android.util.Log;

import de.selvivo.android.utils.tracking.Speed;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long the steps named by a {@link Speed} take and logs the result.
 */
public class Timer {

    private static final String LOG_TAG = Timer.class.getSimpleName();
    private static final Timer INSTANCE = new Timer();

    /**
     * Speed overrides neither equals nor hashCode, so stopFor must get the same object that
     * startFor got.
     */
    private final Map<Speed, Long> startTimes = new HashMap<>();

    public static Timer getInstance() {
        return INSTANCE;
    }

    public synchronized void startFor(Speed speed) {
        startTimes.put(speed, System.nanoTime());
    }

    public synchronized void stopFor(Speed speed) {
        Long start = startTimes.remove(speed);
        if (start != null) {
            // Integer division truncates, e.g. 2,700,000 ns logs as 2 ms; a stop without a start
            // logs nothing.
            Log.d(LOG_TAG, speed + ": " + (System.nanoTime() - start) / 1000000 + " ms");
        }
    }
}
