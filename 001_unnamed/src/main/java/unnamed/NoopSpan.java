/*
 * A do-nothing span shared through one static INSTANCE. Every setter and finish overload ignores
 * its input, isNoOp returns true, and isFinished stays false even after finish. Each startChild
 * overload returns the same instance, so a whole tree of child spans collapses into one object.
 * Query methods return null or new placeholder objects built from fixed constants.
 */
package unnamed;

import io.sentry.i0;
import io.sentry.k0;

import java.util.List;

public final class NoopSpan implements Span {
    public static final NoopSpan INSTANCE = new NoopSpan();

    public static NoopSpan getInstance() {
        return INSTANCE;
    }

    @Override
    public void finish() {
    }

    @Override
    public void finish(k0 status) {
    }

    @Override
    public void finish(k0 status, Instant instant) {
    }

    @Override
    public Instant getStartTimestamp() {
        // Creates a new ElapsedTimestamp on every call instead of storing one, so repeated calls
        // return distinct objects; now behaves the same way.
        return new ElapsedTimestamp();
    }

    @Override
    public k0 getStatus() {
        return null;
    }

    @Override
    public TraceContext getTraceContext() {
        // A new TraceContext on each call, built from fixed constants with Boolean.FALSE as the
        // last argument.
        return new TraceContext(io.sentry.protocol.v.b, io.sentry.j0.b, Boolean.FALSE);
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public boolean isNoOp() {
        return true;
    }

    @Override
    public void setData(String str, Object obj) {
    }

    @Override
    public void setMeasurement(String str, Number number, MeasurementUnit measurementUnit) {
    }

    @Override
    public void setMeasurement(String str, Number number) {
    }

    @Override
    public void setOperation(String str) {
    }

    @Override
    public void setStatus(k0 status) {
    }

    @Override
    public void setThrowable(Throwable th) {
    }

    @Override
    public i0 toTraceHeader() {
        // Also rebuilt per call, with the literal operation "op" and null for the last two
        // arguments.
        return new i0(io.sentry.protocol.v.b, io.sentry.j0.b, "op", null, null);
    }

    @Override
    public Baggage getBaggageHeader(List<String> list) {
        return null;
    }

    @Override
    public Instant now() {
        return new ElapsedTimestamp();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Boolean isSampled() {
        return null;
    }

    @Override
    public Span startChild(String str) {
        return getInstance();
    }

    @Override
    public Span startChild(String str, String str2) {
        return getInstance();
    }

    @Override
    public Span startChildAt(String str, String str2, Instant instant, Instrumenter instrumenter) {
        return getInstance();
    }
}
