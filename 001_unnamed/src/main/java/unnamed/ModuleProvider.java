/*
 * Supplies TaskApi2 by passing a Retrofit from the provider into
 * DependencyModule.provideRetrofitService. The static provide does this with explicit arguments
 * and passes the result through Preconditions3.checkNotNullFromProvides before returning it.
 */
package unnamed;

import retrofit2.Retrofit;

public final class ModuleProvider implements TypedProvider<TaskApi2> {
    public final DependencyModule module;
    public final Provider2<Retrofit> dependencyProvider;

    public ModuleProvider(
            DependencyModule module,
            Provider2<Retrofit> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public TaskApi2 get() {
        // A new Retrofit is requested from dependencyProvider on every get call.
        return provide(module, dependencyProvider.get());
    }

    /**
     * Static factory doing the same as the constructor.
     */
    public static ModuleProvider create(
            DependencyModule module,
            Provider2<Retrofit> dependencyProvider) {
        return new ModuleProvider(module, dependencyProvider);
    }

    public static TaskApi2 provide(DependencyModule instance, Retrofit dependency) {
        return Preconditions3.checkNotNullFromProvides(instance.provideRetrofitService(dependency));
    }
}
