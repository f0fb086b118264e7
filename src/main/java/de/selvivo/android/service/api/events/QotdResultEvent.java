package de.selvivo.android.service.api.events;

import de.selvivo.android.dao.model.home.Qotd;

/**
 * Result of the question-of-the-day request; the question is null when the request failed.
 */
public class QotdResultEvent {

    private final Qotd qotd;

    public QotdResultEvent(Qotd qotd) {
        this.qotd = qotd;
    }

    public Qotd getQOTD() {
        return qotd;
    }
}
