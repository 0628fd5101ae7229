/*
 * Holds a Sentry trace ID, a span ID and an optional sampling decision, and renders them as a
 * traceparent header value.
 */
package unnamed;

import io.sentry.SpanId;
import io.sentry.protocol.SentryId;

public final class SentryTraceHeader {
    public final SpanId spanId;

    public final SentryId traceId;

    public final Boolean sampled;

    public SentryTraceHeader(SentryId traceId, SpanId spanId, Boolean sampled) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.sampled = sampled;
    }

    public String headerName() {
        return "traceparent";
    }

    /**
     * The value is version 00, the trace ID's and span ID's string forms, and the flags, joined by
     * dashes. The flags are "01" only when sampled is true and "00" when it is false or null, so
     * null gives "00-<trace>-<span>-00".
     */
    public String toHeaderValue() {
        final Boolean sampled = this.sampled;
        String format = "00-%s-%s-%s";
        String notSampled = "00";
        String maybeSample = notSampled;
        if (sampled != null) {
            boolean equals = sampled.booleanValue();
            if (equals) {
                maybeSample = "01";
            }
        }
        final Object[] args = new Object[3];
        args[0] = this.traceId;
        args[1] = this.spanId;
        args[2] = maybeSample;
        String header = String.format(format, args);
        return header;
    }
}
