package de.selvivo.android.module.lecture.download;

/**
 * Posted on the EventBus when a lecture download progresses or ends.
 */
public class DownloadFileProgressEvent {

    private final String progress;
    private final DownloadManagerState state;

    public DownloadFileProgressEvent(String progress, DownloadManagerState state) {
        this.progress = progress;
        this.state = state;
    }

    public String getProgress() {
        return progress;
    }

    public DownloadManagerState getState() {
        return state;
    }
}
