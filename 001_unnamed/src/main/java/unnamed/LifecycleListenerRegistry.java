/*
 * Keeps a set of LifecycleAware listeners in step with an androidx Lifecycle. It observes the
 * lifecycle from construction, passes each ON_START, ON_STOP and ON_DESTROY event to every
 * registered listener, and stops observing after destroy.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashSet;
import java.util.Set;

public final class LifecycleListenerRegistry implements ListenerRegistry, LifecycleObserver {
    public final Set<LifecycleAware> listeners = new HashSet<>();
    public final Lifecycle lifecycle;

    public LifecycleListenerRegistry(Lifecycle lifecycle2) {
        this.lifecycle = lifecycle2;
        lifecycle2.addObserver(this);
    }

    @Override
    public void register(LifecycleAware listener) {
        this.listeners.add(listener);
        // A new listener is told the current state at once: DESTROYED gives onDestroy, STARTED or
        // RESUMED gives onStart, and INITIALIZED or CREATED gives onStop. Registering the same
        // listener twice keeps one set entry but replays this callback each time.
        if (this.lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void unregister(LifecycleAware listener) {
        this.listeners.remove(listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        for (LifecycleAware listener : Snapshots.copyOf(this.listeners)) {
            listener.onDestroy();
        }
        // After this, later events from the lifecycle no longer reach the registry, though the
        // listener set is left as it is.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        for (LifecycleAware listener : Snapshots.copyOf(this.listeners)) {
            listener.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        for (LifecycleAware listener : Snapshots.copyOf(this.listeners)) {
            listener.onStop();
        }
    }
}
