/*
 * Carries a required transaction context, an optional sample rate and a map of extras.
 */
package unnamed;

import io.sentry.util.Objects;

import java.util.Collections;
import java.util.Map;

public final class TransactionOptions {

    public final RequestConfig transactionContexts;

    public final Map<String, Object> extras;

    public final Double sampleRate;

    public TransactionOptions(
            final RequestConfig transactionContexts,
            final SamplingDecision samplingDecision,
            final Double sampleRate,
            final Map<String, Object> extras) {
        // A null transactionContexts stops construction with the message "transactionContexts is
        // required".
        this.transactionContexts =
                Objects.requireNonNull(transactionContexts, "transactionContexts is required");
        // sampleRate may be null and is stored as given.
        this.sampleRate = sampleRate;
        // A null extras becomes Collections.emptyMap(), which cannot be changed, so extras is
        // never null.
        this.extras = extras == null ? Collections.emptyMap() : extras;
    }

    public Double getSampleRate() {
        return this.sampleRate;
    }

    public RequestConfig getTransactionContexts() {
        return this.transactionContexts;
    }
}
