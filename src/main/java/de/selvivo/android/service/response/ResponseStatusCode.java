package de.selvivo.android.service.response;

/**
 * Outcome of a content request, as the services report it to their callers.
 */
public enum ResponseStatusCode {
    CONTENT_ACCESSIBLE,
    NO_CONTENT_ACCESSIBLE,
    NO_CONTENT_ACCESSIBLE_SERVER_ACCESS_BLOCKED,
    SERVER_INTERNAL_ERROR,
    NO_SERVER_RESPONSE
}
