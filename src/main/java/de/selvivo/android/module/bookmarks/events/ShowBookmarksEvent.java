package de.selvivo.android.module.bookmarks.events;

/**
 * Asks the Home tab to open the bookmarks.
 */
public class ShowBookmarksEvent {
}
