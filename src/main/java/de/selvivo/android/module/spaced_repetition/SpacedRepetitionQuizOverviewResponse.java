package de.selvivo.android.module.spaced_repetition;

import java.io.Serializable;

/**
 * The server's overview of a spaced repetition quiz.
 */
public class SpacedRepetitionQuizOverviewResponse implements Serializable {
}
