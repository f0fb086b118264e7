package de.selvivo.android.module.spaced_repetition;

/**
 * Asks the Home tab to open the spaced repetition overview for the given response.
 */
public class ShowHomeSpacedQuizOverviewEvent {

    private final SpacedRepetitionQuizOverviewResponse repQuizOverviewResponse;

    public ShowHomeSpacedQuizOverviewEvent(SpacedRepetitionQuizOverviewResponse repQuizOverviewResponse) {
        this.repQuizOverviewResponse = repQuizOverviewResponse;
    }

    public SpacedRepetitionQuizOverviewResponse getRepQuizOverviewResponse() {
        return repQuizOverviewResponse;
    }
}
