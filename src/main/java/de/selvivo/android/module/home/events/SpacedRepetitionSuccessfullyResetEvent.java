package de.selvivo.android.module.home.events;

/**
 * Posted once the spaced repetition progress has been reset.
 */
public class SpacedRepetitionSuccessfullyResetEvent {
}
