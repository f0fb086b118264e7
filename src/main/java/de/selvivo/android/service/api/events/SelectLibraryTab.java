package de.selvivo.android.service.api.events;

/**
 * Posted when a library category or catalog was chosen, to show the library tab.
 */
public class SelectLibraryTab {
}
