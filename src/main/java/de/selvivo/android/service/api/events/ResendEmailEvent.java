package de.selvivo.android.service.api.events;

/**
 * Posted when the server has sent the confirmation e-mail again.
 */
public class ResendEmailEvent {
}
