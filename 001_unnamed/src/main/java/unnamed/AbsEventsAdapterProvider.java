/*
 * Supplies an AbsEventsAdapter by calling createAdapter on the PersonModule fixed at construction.
 * get goes through the static provide, so every get triggers a new createAdapter call and nothing
 * is cached here.
 */
package unnamed;

import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter;

public final class AbsEventsAdapterProvider implements TypedProvider<AbsEventsAdapter> {
    public final PersonModule module;

    public AbsEventsAdapterProvider(PersonModule module2) {
        this.module = module2;
    }

    public static AbsEventsAdapterProvider create(PersonModule module2) {
        return new AbsEventsAdapterProvider(module2);
    }

    public static AbsEventsAdapter provide(PersonModule instance) {
        return instance.createAdapter();
    }

    @Override
    public AbsEventsAdapter get() {
        return provide(this.module);
    }
}
