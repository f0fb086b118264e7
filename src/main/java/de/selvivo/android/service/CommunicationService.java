package de.selvivo.android.service;

/**
 * Receives the result of a background service call on the main thread.
 *
 * @param <T> Type of the result.
 */
public interface CommunicationService<T> {

    void onRequestCompleted(T result);
}
