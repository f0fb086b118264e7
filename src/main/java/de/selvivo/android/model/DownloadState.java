package de.selvivo.android.model;

/**
 * Download state of a lecture's video, stored by name on the lecture.
 */
public enum DownloadState {
    DOWNLOADING,
    PAUSED,
    COMPLETED
}
