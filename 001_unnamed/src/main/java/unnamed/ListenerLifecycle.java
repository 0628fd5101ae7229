/*
 * Keeps a listener in the ListenerRegistry of the application context only between onStart and
 * onStop; onDestroy adds nothing.
 */
package unnamed;

import android.content.Context;

/**
 * Lifecycle observer which registers the supplied listener when started and unregisters it
 * when stopped.
 */
public final class ListenerLifecycle implements LifecycleObserver2 {
    public final LifecycleObserver2.Listener listener;
    public final Context appContext;

    public ListenerLifecycle(Context context, LifecycleObserver2.Listener listener) {
        // Only the application context is kept, so a passed Activity or other short-lived context
        // is not retained by this observer.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    public final void registerListener() {
        ListenerRegistry.get(appContext).register(listener);
    }

    /**
     * Removes the same listener object that registerListener added.
     */
    public final void unregisterListener() {
        ListenerRegistry.get(appContext).unregister(listener);
    }

    @Override
    public void onStart() {
        registerListener();
    }

    @Override
    public void onStop() {
        unregisterListener();
    }

    @Override
    public void onDestroy() {
        // Nothing to do.
    }
}
