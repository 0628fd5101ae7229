/*
 * Do-nothing RequestContext shared through one static instance. Every capture method returns
 * SentryId.EMPTY_ID and every void method returns at once. The span, transaction and rate limiter
 * getters return null. isNoOp and isHealthy report true while isEnabled reports false. forkScopes
 * hands back the same shared instance, so forking creates no new state.
 */
package unnamed;

import io.sentry.SentryOptions;
import io.sentry.f0;
import io.sentry.protocol.c0;

public final class NoOpHub implements RequestContext {
    public static final NoOpHub instance = new NoOpHub();

    /**
     * LazyEvaluator delays SentryOptions.empty until getOptions first asks, and the same options
     * object is returned after that.
     */
    public final io.sentry.util.LazyEvaluator<SentryOptions> lazyOptions = new io.sentry.util.LazyEvaluator<>(() -> SentryOptions.empty());

    public static NoOpHub getInstance() {
        return instance;
    }


    @Override
    public boolean isNoOp() {
        return true;
    }

    @Override
    public boolean isHealthy() {
        return true;
    }

    @Override
    public void setSpanContext(Throwable throwable, SpanHandle span, String str) {
    }

    @Override
    public void addBreadcrumbWithHint(io.sentry.a breadcrumb, ResultData resultData) {
    }

    /**
     * The configurator is never called, so scope changes passed in have no effect.
     */
    @Override
    public void configureScope(ScopeKind scopeKind, ScopeConfigurator configurator) {
    }

    @Override
    public void close(boolean z) {
    }

    @Override
    public void startSession() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public SpanHandle getSpan() {
        return null;
    }

    @Override
    public void addBreadcrumb(io.sentry.a breadcrumb) {
    }

    @Override
    public void endSession() {
    }

    @Override
    public RequestContext forkScopes(String str) {
        return getInstance();
    }

    @Override
    public io.sentry.protocol.SentryId captureMessage(String str, io.sentry.y level, ScopeConfigurator configurator) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public io.sentry.protocol.SentryId captureEnvelope(io.sentry.i envelope) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public io.sentry.protocol.SentryId captureReplayEvent(f0 replayEvent, ResultData resultData) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public io.sentry.protocol.SentryId captureEvent(io.sentry.v event, ResultData resultData) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public io.sentry.protocol.SentryId captureTransaction(c0 transaction, io.sentry.l0 traceContext, ResultData resultData, io.sentry.k profilingData) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public io.sentry.protocol.SentryId captureDocument(JsonTree jsonTree, ResultData resultData) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public SessionHandle startTransaction(RequestConfig requestConfig,
                                                               ResponseConfig responseConfig) {
        // Unlike getTransaction, which returns null, this hands back the shared EmptyTransaction
        // instance.
        return EmptyTransaction.getInstance();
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
    @Deprecated
    public HubApi clone() {
        // clone returns the NoOpHub3 instance, not this object.
        return NoOpHub3.getInstance();
    }

    @Override
    public io.sentry.protocol.SentryId captureException(Throwable th, ResultData resultData, ScopeConfigurator configurator) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public void flush(long j) {
    }

    @Override
    public SentryOptions getOptions() {
        return this.lazyOptions.getValue();
    }

    @Override
    public io.sentry.transport.a0 getRateLimiter() {
        return null;
    }

    @Override
    public SessionHandle getTransaction() {
        return null;
    }
}
