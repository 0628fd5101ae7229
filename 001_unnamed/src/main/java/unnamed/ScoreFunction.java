package unnamed;

/**
 * Strategy for scoring a single data set within a scoring context.
 */
public interface ScoreFunction {

    /**
     * Computes the score of {@code mutableDs} within {@code immutabilityContext}.
     */
    float compute(LineChartDataSet mutableDs, ScoringContext immutabilityContext);
}
