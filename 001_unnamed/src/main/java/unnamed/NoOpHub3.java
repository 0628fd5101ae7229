/*
 * Do-nothing implementation of MonitoringHub, shared through a single INSTANCE. Every capture
 * method returns the same io.sentry.protocol.v.b value, each void method ignores its arguments,
 * and getSpan, getTransaction and getRateLimiter return null. Forked scopes and transactions come
 * from NoOpScopesHandle and NoOpTransaction, and scope and logger come from static calls into
 * io.sentry. isNoOp and isHealthy report true while isEnabled reports false.
 */
package unnamed;

import io.sentry.e0;
import io.sentry.f0;
import io.sentry.protocol.c0;

@Deprecated
public final class NoOpHub3 implements MonitoringHub {
    
    public static final NoOpHub3 INSTANCE = new NoOpHub3();
    
    /**
     * Created once per instance from e0.empty(); getOptions returns this same object rather than
     * making one per call.
     */
    public final e0 options = e0.empty();

    @Override
    @Deprecated
    public MonitoringHub clone() {
        // clone hands back the shared INSTANCE rather than a copy, whichever instance it is called
        // on.
        return INSTANCE;
    }

    @Override
    public boolean isNoOp() {
        
        return true;
    }

    @Override
    public ScopesHandle forkedScopes(String name) {
        
        return NoOpScopesHandle.getInstance();
    }

    @Override
    public void close(boolean living) {}

    @Override
    public void endSession() {}

    @Override
    public boolean isHealthy() {
        
        return true;
    }

    @Override
    public TraceTransaction startTransaction(RequestConfig requestConfig, ResponseConfig responseConfig) {
        
        return NoOpTransaction.getInstance();
    }

    @Override
    public void flush(long timeoutMillis) {}

    @Override
    public io.sentry.protocol.v captureCheckIn(io.sentry.i payload) {
        
        // Every capture method returns this same value, whatever its arguments.
        return io.sentry.protocol.v.b;
    }

    @Override
    public io.sentry.protocol.v captureReplay(ReplayEvent askData, EventHint hint) {
        
        return io.sentry.protocol.v.b;
    }

    @Override
    public void addBreadcrumb(io.sentry.a breadcrumb, EventHint hint) {}

    @Override
    public io.sentry.protocol.v captureEvent(io.sentry.v transaction, EventHint hint) {
        
        return io.sentry.protocol.v.b;
    }

    @Override
    public io.sentry.protocol.v captureTransaction(c0 userFeedback, io.sentry.l0 scope, EventHint hint, io.sentry.k userExceptionHint) {
        
        return io.sentry.protocol.v.b;
    }

    @Override
    public io.sentry.protocol.v captureEnvelope(f0 transaction, EventHint hint) {
        
        return io.sentry.protocol.v.b;
    }

    @Override
    public io.sentry.protocol.v captureException(Throwable callData, EventHint hint, ScopeConfigurator commentCallData) {
        
        return io.sentry.protocol.v.b;
    }

    @Override
    public io.sentry.protocol.v captureMessage(String message, io.sentry.y level, ScopeConfigurator commentCallData) {
        
        return io.sentry.protocol.v.b;
    }

    @Override
    public io.sentry.e getScope() {
        
        return io.sentry.g.L();
    }

    @Override
    public io.sentry.logger.a logger() {
        
        return io.sentry.logger.f.b();
    }

    @Override
    public void addBreadcrumb(io.sentry.a breadcrumb) {}

    @Override
    public void configureScope(ScopeKind logEvent, ScopeConfigurator commentCallData) {}

    @Override
    public void setSpanContext(Throwable exception, TraceSpan crashedThread, String take) {}

    @Override
    public TraceSpan getSpan() {
        
        // Always null, so callers of getSpan must cope with there being no span.
        return null;
    }

    @Override
    public boolean isEnabled() {
        
        // Reports false even though isHealthy reports true.
        return false;
    }

    @Override
    public void startSession() {}

    @Deprecated
    public static NoOpHub3 getInstance() {
        
        return INSTANCE;
    }

    @Override
    public e0 getOptions() {
        
        return options;
    }

    @Override
    public io.sentry.transport.a0 getRateLimiter() {
        
        // Always null, so callers must cope with there being no rate limiter.
        return null;
    }

    @Override
    public TraceTransaction getTransaction() {
        
        // Always null: startTransaction hands out a transaction object, but none is ever recorded
        // as current.
        return null;
    }
}
