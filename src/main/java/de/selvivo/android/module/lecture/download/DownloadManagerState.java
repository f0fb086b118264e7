package de.selvivo.android.module.lecture.download;

/**
 * State of a lecture download, as {@link DownloadFileProgressEvent} reports it.
 */
public enum DownloadManagerState {
    RUNNING,
    FINISHED
}
