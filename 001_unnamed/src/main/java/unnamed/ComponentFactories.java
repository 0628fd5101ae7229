/*
 * Supplies the adapter factories and source factories for a component, given an executor. The base
 * class yields only an ExecutorAdapterFactory and no sources. DefaultComponentFactories puts a
 * SimpleAdapterFactory ahead of the ExecutorAdapterFactory and adds one DefaultSourceFactory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class ComponentFactories {
    public List<? extends Adapter.Factory> createFactories(Executor executor) {
        return Collections.singletonList(new ExecutorAdapterFactory(executor));
    }

    public List<? extends Source.Factory> createSources() {
        return Collections.emptyList();
    }

    public static final class DefaultComponentFactories extends ComponentFactories {
        @Override // unnamed.ComponentFactories
        public List<? extends Adapter.Factory> createFactories(Executor executor) {
            // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from this
            // result either.
            return Arrays.asList(new Adapter.Factory[]{new SimpleAdapterFactory(), new ExecutorAdapterFactory(executor)});
        }

        @Override // unnamed.ComponentFactories
        public List<? extends Source.Factory> createSources() {
            return Collections.singletonList(new DefaultSourceFactory());
        }
    }
}
