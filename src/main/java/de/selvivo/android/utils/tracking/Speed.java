package de.selvivo.android.utils.tracking;

/**
 * Names a timed step: the page, the id of what it shows and the phase, e.g. "server_request".
 */
public class Speed {

    private final String page;
    private final String id;
    private final String phase;

    public Speed(String page, String id, String phase) {
        this.page = page;
        this.id = id;
        this.phase = phase;
    }

    @Override
    public String toString() {
        return page + " " + id + " " + phase;
    }
}
