package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes a context through the queued handlers in order, then to a final callback.
 */
public class HandlerChain {

    public final ConcurrentLinkedQueue<ChainHandler> handlers = new ConcurrentLinkedQueue<>();

    public HandlerChain() {
    }

    /**
     * Runs the given handlers in order, starting with the first one.
     *
     * @param configList the handlers still to run
     * @param finalContext the context passed through the chain
     * @param successUnfulfilled called once no handlers are left
     */
    public final void dispatchFrom(final List<ChainHandler> configList, ChainContext finalContext, final ChainCallback successUnfulfilled) {
        // An empty list reaches the final callback at once, with the context unchanged.
        if (configList.size() == 0) {
            successUnfulfilled.proceed(finalContext);
        } else {
            // Only the head runs now; the rest run when it calls proceed. A handler that never
            // calls proceed ends the chain without the final callback.
            configList.get(0).handle(finalContext, new ChainCallback() {
                @Override
                public void proceed(ChainContext continueContext) {
                    // Each hop passes a subList view of the same snapshot, and a synchronous chain
                    // adds one nested call per handler.
                    HandlerChain.runFrom(HandlerChain.this, configList.subList(1, configList.size()), continueContext, successUnfulfilled);
                }
            });
        }
    }

    /**
     * The method to start chain dispatch from the initial handler.
     */
    public void dispatch(ChainContext context, ChainCallback successUnfulfilled) {
        // Snapshots the queue so handlers added later do not affect this dispatch.
        this.dispatchFrom(new ArrayList<>(this.handlers), context, successUnfulfilled);
    }

    public boolean wasHandled(ChainContext context) {
        final AtomicBoolean handled = new AtomicBoolean(false);
        this.dispatch(context, new ChainCallback() {
            @Override
            public void proceed(ChainContext finalContext) {
                handled.set(true);
            }
        });
        // Only synchronous completion counts: a handler that proceeds later, on another thread,
        // leaves this false.
        return handled.get();
    }

    public static void runFrom(HandlerChain chain, List configList, ChainContext continueContext, ChainCallback successUnfulfilled) {
        chain.dispatchFrom(configList, continueContext, successUnfulfilled);
    }
}
