package de.selvivo.android.module.home.events;

/**
 * Asks the Home tab to open the downloaded lectures.
 */
public class ShowDownloadedLecturesEvent {
}
