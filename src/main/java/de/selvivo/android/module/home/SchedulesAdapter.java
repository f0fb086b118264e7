package de.selvivo.android.module.home;

/**
 * Adapter of the schedules cards; only its name is used, as a log tag.
 */
public class SchedulesAdapter {
}
